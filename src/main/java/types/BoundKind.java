/*
 * Lists three kinds of bound, and allValues returns them in declaration order.
 */
package types;

public enum BoundKind {
  FOR_SUBTYPING,

  FOR_INCORPORATION,

  FROM_EXPRESSION;


    /**
     * Builds a new array on each call, so callers may change it without affecting others.
     */
    public static final BoundKind[] allValues() {
        return new BoundKind[]{FOR_SUBTYPING, FOR_INCORPORATION, FROM_EXPRESSION};
    }

}
