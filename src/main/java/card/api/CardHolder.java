package card.api;

import element.SourceElement;

import model.CardModel;

/**
 * A source element that holds a single CardModel.
 */
public interface CardHolder extends SourceElement {

  CardModel getCardModel();
}
