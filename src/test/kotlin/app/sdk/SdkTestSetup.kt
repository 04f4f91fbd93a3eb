package app.sdk

import android.content.Context
import app.di.AppModule
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.config.AppInfo
import app.config.Endpoints
import app.config.LoggerConfig
import app.config.RequestConfig
import app.config.StorageConfig
import uniffi.sdk.initSdk

/** Starts Koin with the app's module and the SDK stand-in with a loopback IM host, as the app's launcher does. */
fun startKoinAndSdk(context: Context) {
    startKoin { androidContext(context.applicationContext); modules(AppModule.module) }
    initTestSdk(context)
}

/** Starts the SDK stand-in with a loopback IM host (the app has started Koin). */
fun initTestSdk(context: Context) {
    runBlocking {
        val dir = context.filesDir.canonicalPath
        initSdk("me", StorageConfig("$dir/db", "$dir/dl", null), AppInfo("1.0", "dev", 1, null, null),
            LoggerConfig("trace", false, "$dir/log", listOf()),
            RequestConfig("c=1", Endpoints("http://127.0.0.1:1", "", "", ""), null))
    }
}
