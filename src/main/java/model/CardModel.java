package model;

/**
 * The model of one card, as a CardHolder holds it.
 */
public class CardModel {
}
