package app.config3

import app.reflection.TypeRef

/**
 * Concrete subclass fixing TypeRef's type argument to Any, same as B, C, D.
 */
class ObjectTypeTokenA : TypeRef<Any>()
