/*
 * Marks class types as one kind of ReferenceType, adding no methods.
 */
package types;

public interface ClassType extends ReferenceType {}
