/*
 * Collects the queries the type model offers on its nodes, extending TypeEquality so implementers
 * also supply isSameType. The methods take the BaseType, TypeNode, ReferenceType,
 * ParameterizedType2, TypeVariable, Symbol and Scope forms. They split into boolean predicates,
 * conversions from one form to another, and lookups that return symbols, scopes, lists or bounds.
 * The interface holds no state, so any order of calls is up to the implementation.
 */
package types;

import flow.FlowAnalysis;

import java.util.Collection;
import java.util.List;

/**
 * Interface for operations on type nodes.
 */
public interface TypeOperations extends TypeEquality {

  boolean isSameReference(ReferenceType a, ReferenceType b);

  TypeNode erasureOf(BaseType t);

  List supertypeList(ReferenceType t);

  boolean isAnnotated(BaseType t);

  boolean isAbstract(ReferenceType t);

  Collection members(TypeNode t);

  boolean isFunctionalType(TypeNode t);

  boolean isArray(BaseType t);

  /**
   * Takes a zero-based position in a SymbolList. sizeOfSymbols gives the count for the same list.
   */
  Symbol elementAt(SymbolList l, int i);

  boolean isDerived(BaseType t);

  TypeNode asTypeNode(BaseType t);

  BaseType unwrapParameterized(ParameterizedType2 t);

  boolean isValidTypeParameter(TypeNode t);

  List typeArgumentsOf(BaseType t);

  /**
   * Returns one of the Variance constants IN, OUT or INV, as varianceOfSymbol does for a symbol.
   */
  Variance varianceOfScope(Scope s);

  boolean isGeneric(BaseType t);

  Variance varianceOfSymbol(Symbol s);

  boolean isCompound(ReferenceType t);

  /**
   * Links types to the flow analysis by returning its nested FlowState.
   */
  FlowAnalysis.FlowState flowStateOf(TypeNode t);

  boolean isNumeric(TypeNode t);

  boolean isParameterized(BaseType t);

  /**
   * Takes one of the three BoundKind constants and returns a TypeNode, leaving the original
   * unchanged or not as the implementation decides.
   */
  TypeNode withBoundKind(TypeNode t, BoundKind k);

  BaseType ownerOf(Symbol s);

  Bound boundOf(TypeVariable t);

  Symbol elementTypeSymbolOf(BaseType t);

  boolean isComparable(TypeNode t);

  boolean isTypeVariable(BaseType t);

  boolean isEnumOrSubtypeOf(ReferenceType t);

  Scope variableScope(ReferenceType t);

  boolean isWellFormed(TypeNode t);

  Symbol classSymbolOf(ClassType t);

  TypeNode boxedOf(TypeVariable t);

  List relatedTypes(TypeNode t, ReferenceType r);

  TypeNode typeNodeOf(BaseType t);

  /**
   * Looks up a member of a type by an int index, matching scopeAt and symbolOfParameter.
   */
  Symbol resolveMember(TypeNode t, int i);

  ReferenceType referenceOf(TypeNode t);

  boolean isVarargs(ParameterizedType2 t);

  TypeNode withFlags(TypeNode t, boolean f);

  boolean isNullable(BaseType t);

  TypeNode boundTypeOf(TypeVariable t);

  Scope scopeAt(ReferenceType t, int i);

  ParameterizedType2 asParameterized(TypeNode t);

  boolean isBoxed(BaseType t);

  Collection allSymbolsOfScope(ReferenceType t);

  boolean isPrimitive(BaseType t);

  boolean isReifiable(ReferenceType t);

  BaseType withNullable(BaseType t, boolean n);

  SymbolList symbolListOf(TypeNode t);

  List argumentsOfScope(Scope s);

  boolean isThrowableType(ReferenceType t);

  TypeNode supertypeOf(TypeNode t);

  boolean isSealed(ParameterizedType2 t);

  BaseType intersectionType(List l);

  int rankOf(BaseType t);

  TypeVariable typeVariableOf(BaseType t);

  boolean isStatic(Symbol s);

  boolean isLocal(ReferenceType t);

  boolean isRaw(TypeNode t);

  Symbol symbolOfParameter(BaseType t, int n);

  int sizeOfSymbols(SymbolList l);

  Warning warningOfBoundedTypeVariable(TypeVariable t);

  ReferenceType referenceTypeOf(BaseType t);

  int depthOfReference(ReferenceType t);

  BoundKind boundKindOfParameter(ParameterizedType2 t);

  ClassType classTypeOfParameterized(ParameterizedType2 t);

  BaseType upperBound(BaseType t);

  CapturedType capturedTypeOf(TypeNode t);

  boolean isUnknownType(BaseType t);

  boolean isDefinite(TypeNode t);

  boolean isThrowable(ReferenceType t);

  boolean isInScope(Scope s, ReferenceType t);

  TypeNode upperBoundOfCaptured(CapturedType t);

}
