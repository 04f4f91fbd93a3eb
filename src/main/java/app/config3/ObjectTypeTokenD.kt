package app.config3

import app.reflection.TypeRef

/**
 * Concrete subclass fixing TypeRef's type argument to Any, same as A, B, C.
 */
class ObjectTypeTokenD : TypeRef<Any>()
