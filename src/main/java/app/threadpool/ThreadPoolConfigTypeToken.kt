/*
 * Gson type token for deserializing a ThreadPoolGlobalConfig.
 */
package app.threadpool

import com.google.gson.reflect.TypeToken

class ThreadPoolConfigTypeToken : TypeToken<ThreadPoolGlobalConfig>()
