package com.briravio.REDcity.redcity

import android.content.Context
import dart.DartRunner
import host.FlutterHostActivity
import injection.Injector
import app.util.Logger

abstract class BaseFlutterActivity : FlutterHostActivity(){
    companion object

    /**
     * The engine is created on first access from the application's engine group. A null initial
     * route defaults to "/".
     */
    val engineLazy = lazy {
        Logger.logDebug("BaseFlutterEngine", "engineGroupEngine initialRoute:${initialRoute()} dartEntrypoint:${dartEntrypoint()}")
        val entrypoint = DartRunner.Entrypoint(Injector.instance().loader().appBundlePath(), dartEntrypoint())
        (application as RedCityApplication).engineGroup
            .a(this, entrypoint, initialRoute()).also {
                it.o().setInitialRoute(initialRoute() ?: "/")
            }
    }

    fun getEngine(): io.flutter.embedding.engine.a_2 = engineLazy.value


    override fun provideFlutterEngine(context: Context): io.flutter.embedding.engine.a_2 {
        return getEngine()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the engine here creates it if it was never accessed before.
        getEngine().g()
    }
}
