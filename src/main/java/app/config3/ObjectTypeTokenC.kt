package app.config3

import com.google.gson.reflect.TypeToken

/**
 * Concrete subclass fixing TypeToken's type argument to Any, same as A, B, D.
 */
class ObjectTypeTokenC : TypeToken<Any>()
