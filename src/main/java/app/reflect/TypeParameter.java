/*
 * A type-parameter classifier with a name, upper bounds and a variance.
 */
package app.reflect;

import java.util.List;

import types.Variance;

public interface TypeParameter extends Classifier {
    String getName();

    List getUpperBounds();

    Variance getVariance();
}
