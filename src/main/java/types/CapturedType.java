/*
 * Marks captured types as one kind of TypeNode, adding no methods.
 */
package types;

public interface CapturedType extends TypeNode {}
