/*
 * Keeps a process-wide registry of XYRetrofit clients by string key and builds service proxies
 * from them. Clients must be registered with putXYRetrofit before the getters run. A missing key
 * makes getXYRetrofit, and so every getService variant, throw IllegalStateException. The map is a
 * plain HashMap in the companion object, shared by all callers.
 */
package com.lorvodex.skynet

import com.lorvodex.skynet.client.XYRetrofit

class Skynet {
    companion object {
        @JvmStatic
        @Throws(IllegalStateException::class)
        fun <T> getService(service: Class<T>): T {
            // Shortcut for the client under "main"; getServiceV2 does the same for "edith".
            return getService(RETROFIT_FOR_MAIN_SERVER, service)
        }

        @JvmStatic
        @Throws(IllegalStateException::class)
        fun <T> getService(retrofitClientKey : String, service: Class<T>): T {
            val retrofit = getXYRetrofit(retrofitClientKey)
            return retrofit.create(service)
        }

        @JvmStatic
        @Throws(IllegalStateException::class)
        fun <T> getServiceV2(service: Class<T>): T {
            val retrofit = getXYRetrofit(RETROFIT_FOR_MAIN_EDITH)
            return retrofit.create(service)
        }

        @JvmStatic
        @Throws(IllegalStateException::class)
        fun getXYRetrofit(retrofitClientKey : String): XYRetrofit {
            // For a key that was never put, checkNotNull throws IllegalStateException with a
            // message such as "edith retrofitClient is absent.".
            return checkNotNull(retrofitMap[retrofitClientKey]) {
                "$retrofitClientKey retrofitClient is absent."
            }
        }

        /**
         * True once putXYRetrofit has stored a client under "edith".
         */
        fun isRetrofitClientV2Inited() = retrofitMap[RETROFIT_FOR_MAIN_EDITH] != null

        fun isXYRetrofitClientSet(retrofitClientKey : String) = retrofitMap[retrofitClientKey] != null

        fun isXYRetrofitClientSet() = retrofitMap[RETROFIT_FOR_MAIN_SERVER] != null

        @JvmStatic
        fun putXYRetrofit(retrofitClientKey : String, retrofit : XYRetrofit) {
            // Replaces any client already stored under the same key, so later lookups return the
            // new one.
            retrofitMap[retrofitClientKey] = retrofit
        }

        /**
         * for official main server, retrofitClientKey = 'main'
         */
        const val RETROFIT_FOR_MAIN_SERVER = "main"

        /**
         * for edith mainServer, retrofitClientKey = 'edith'
         */
        const val RETROFIT_FOR_MAIN_EDITH = "edith"

        /**
         * for experiment framework, retrofitClientKey = 'abtest_skynet'
         */
        const val RETROFIT_FOR_EXPERIMENT = "abtest_skynet"

        /**
         * for other domain, retrofitClientKey = 'retrofit_for_other_domain'
         */
        const val RETROFIT_FOR_OTHER_DOMAIN = "retrofit_for_other_domain"
        const val RETROFIT_FOR_THIRD_PART = "retrofit_for_third_part"

        /**
         * for webView send, retrofitClientKey = 'retrofit_for_webview_send'
         */
        const val RETROFIT_FOR_WEBVIEW_SEND = "retrofit_for_webview_send"

        /**
         * okhttp for ReactNative
         */
        const val OKHTTP_FOR_RN  = "okhttp_for_rn"

        /**
         * retrofit 参数校验是否打开
         */
        var debugable: Boolean = false

        /**
         * Starts empty, so every lookup fails until putXYRetrofit has been called for that key.
         */
        private val retrofitMap = HashMap<String, XYRetrofit>()
    }

}
