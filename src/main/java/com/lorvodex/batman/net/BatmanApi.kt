/*
 * Builds one shared XYRetrofit client for the Edith gateway the first time it is needed, and
 * creates service proxies from it. The client carries device id, language, version and platform
 * arguments. Its user agent adds screen size, version name and code, manufacturer, model and
 * network type. It takes its base address from PushConfig.httpEnv and checks every parsed reply
 * with EdithServerErrorChecker. If mClientRetrofit has been assigned, getEdithApi uses it instead,
 * so it must be set before services are created.
 */
package com.lorvodex.batman.net

import utils.DeviceIdUtils
import utils.AppInfoUtils
import utils.ScreenUtils
import android.os.Build
import com.lorvodex.batman.PushConfig
import com.lorvodex.batman.app.AppContext
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYRetrofit
import com.lorvodex.skynet.client.XYRetrofitBuilder
import com.lorvodex.skynet.gateway.edith.XYEdithCallAdapterFactory
import com.lorvodex.skynet.gateway.edith.XYEdithJsonConverterFactory
import com.lorvodex.skynet.utils.NetStateHolder

object BatmanApi {
    internal const val URL = "https://www.api.example/" //线上环境
    internal const val BETA_URL = "http://www.beta.api.example/"
    internal const val SIT_URL = "http://www.sit.api.example/"

    /**
     * Built lazily on the first getEdithApi call that falls through to it, so
     * AppContext.sApplication and PushConfig.httpEnv must be ready by then; later changes to
     * httpEnv are not picked up.
     */
    private val mXYRetrofit: XYRetrofit by lazy {
        val xyOkHttpClientBuilder = XYOkHttpClientBuilder()
        val argumentsLoader = ArgumentsLoader()
        argumentsLoader.deviceId = DeviceIdUtils.getDeviceId()
        argumentsLoader.languageCode = "zh"
        argumentsLoader.versionName = AppInfoUtils.getVersionName(AppContext.sApplication)
        argumentsLoader.platform = "android"
        val client = xyOkHttpClientBuilder.argumentsLoader(argumentsLoader).userAgent(
                System.getProperty("http.agent")
                        + " " + "Resolution/" + ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight() + " Version/" + AppInfoUtils.getVersionName(AppContext.sApplication) + " Build/" + AppInfoUtils.getVersionCode(AppContext.sApplication) + " Device/(" + Build.MANUFACTURER + ";" + Build.MODEL + ") NetType/" + NetStateHolder.getNetType(AppContext.sApplication)
        ).build()

        // httpEnv 1 selects BETA_URL, 2 selects SIT_URL, and any other value, such as 0, selects
        // the production URL.
        val baseUrl = when {
            PushConfig.httpEnv == 1 -> BETA_URL
            PushConfig.httpEnv == 2 -> SIT_URL
            else -> URL
        }
        XYRetrofitBuilder().baseUrl(baseUrl)
                .addCallAdapterFactory(XYEdithCallAdapterFactory())
                .addConverterFactory(XYEdithJsonConverterFactory())
                .supportSpecialGsonConvert(true)
                .addGsonRespInterceptor(EdithServerErrorChecker())
                .callFactory(client).build()
    }

    /**
     * Optional replacement client; when non-null it takes precedence over the lazily built default
     * for every service created afterwards.
     */
    var mClientRetrofit: XYRetrofit? = null

    /**
     * Services that were already created keep whichever client was in effect when they were made.
     */
    fun <T> getEdithApi(serviceClazz: Class<T>): T {
        return mClientRetrofit?.create(serviceClazz)
                ?: mXYRetrofit.create(serviceClazz)
    }
}
