/*
 * An annotated type described by its classifier and its list of type arguments.
 */
package app.reflect;

import java.util.List;

public interface Type2 extends Annotated {
    Classifier getClassifier();

    List getArguments();
}
