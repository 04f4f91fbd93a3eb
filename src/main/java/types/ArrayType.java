/*
 * Marks array types as one kind of ReferenceType, adding no methods.
 */
package types;

public interface ArrayType extends ReferenceType {}
