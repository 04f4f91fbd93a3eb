// Stand-in for the generic base class of the library fragments placeholder/PlaceholderObjectA and B,
// which only bind its type argument.
package base

abstract class GenericBase<T>
