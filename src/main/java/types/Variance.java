/*
 * Lists three variances, each keeping a display text used by toString.
 */
package types;

public enum Variance {
  IN("in"),
  OUT("out"),
  INV(""),
  ;

  private final String presentation;

  Variance(String presentation) {
    this.presentation = presentation;
  }

    /**
     * Returns a new array in declaration order on each call.
     */
    public static final Variance[] allValues() {
        return new Variance[]{IN, OUT, INV};
    }

    /**
     * Prints the display text, not the constant name, so INV prints as an empty string.
     */
    @Override
    public String toString() {
    return presentation;
  }
}
