package app.reflect;

/**
 * A class or a type parameter, which a type can be classified by.
 */
public interface Classifier {
}
