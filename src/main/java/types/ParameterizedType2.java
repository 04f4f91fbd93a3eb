/*
 * Marks parameterized types as a TypeNode subtype, adding no methods.
 */
package types;

public interface ParameterizedType2 extends TypeNode {}
