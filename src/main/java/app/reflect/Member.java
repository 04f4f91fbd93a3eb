/*
 * A classifier that can test whether an object is an instance of it and report its simple and
 * qualified names.
 */
package app.reflect;

public interface Member extends Declaration, Annotated, Classifier {
    boolean isInstanceOf(Object obj);

    String getSimpleName();

    String getQualifiedName();
}
