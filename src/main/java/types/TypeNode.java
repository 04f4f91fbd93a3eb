/*
 * Serves as the root type interface for type nodes, extending BaseType and adding no methods.
 */
package types;

public interface TypeNode extends BaseType {}
