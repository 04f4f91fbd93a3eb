package app.config3

import com.google.gson.reflect.TypeToken

/**
 * Concrete subclass fixing TypeRef's type argument to Any, same as A, B, D.
 */
class ObjectTypeTokenC : TypeToken<Any>()
