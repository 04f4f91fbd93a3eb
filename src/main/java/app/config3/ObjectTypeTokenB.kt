package app.config3

import com.google.gson.reflect.TypeToken

/**
 * Concrete subclass fixing TypeRef's type argument to Any, same as A, C, D.
 */
class ObjectTypeTokenB : TypeToken<Any>()
