// Stand-ins for the type-model interfaces of the obfuscated third-party type-checker fragment in
// src/main/java/types (no registry serves it): only the names its files use, no members.
package types

interface BaseType

interface ReferenceType

interface Symbol

interface SymbolList

interface Scope

interface Bound

interface TypeVariable

interface Warning
