package app.reflect;

/**
 * A declared element: a class, a callable or a property.
 */
public interface Declaration {
}
