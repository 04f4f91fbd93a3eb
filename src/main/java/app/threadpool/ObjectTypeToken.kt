/*
 * Gson type token for deserializing into an untyped object.
 */
package app.threadpool

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
