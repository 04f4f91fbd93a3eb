/*
 * Sets out one check that decides whether two TypeNode values are the same type.
 */
package types;

public interface TypeEquality {

    boolean isSameType(TypeNode e, TypeNode f);

}
