/*
 * Groups every TypeOperations method, and so isSameType, under one name.
 */
package types;

public interface Types extends TypeOperations {}
