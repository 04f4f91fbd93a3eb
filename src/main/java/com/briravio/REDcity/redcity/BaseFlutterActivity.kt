/*
 * Base Flutter host activity that owns one engine, created on first use from the application's
 * engine group and destroyed with the activity. provideFlutterEngine and onDestroy both go through
 * getEngine, so both use the same lazily built instance.
 */
package com.briravio.REDcity.redcity

import android.content.Context
import dart.DartRunner
import host.FlutterHostActivity
import injection.Injector
import app.util.Logger
import io.flutter.embedding.engine.FlutterEngine

abstract class BaseFlutterActivity : FlutterHostActivity(){
    companion object

    /**
     * Built at most once per activity instance, on the first getEngine call; the engine group
     * receives getInitialRoute() unchanged, while the navigation channel gets "/" when that is
     * null.
     */
    val engineLazy = lazy {
        Logger.logDebug("BaseFlutterEngine", "engineGroupEngine initialRoute:${getInitialRoute()} dartEntrypoint:${getDartEntrypointFunctionName()}")
        val entrypoint = DartRunner.Entrypoint(Injector.instance().loader().appBundlePath(), getDartEntrypointFunctionName())
        (application as RedCityApplication).engineGroup
            .createAndRunEngine(this, entrypoint, getInitialRoute()).also {
                it.navigationChannel.setInitialRoute(getInitialRoute() ?: "/")
            }
    }

    fun getEngine(): FlutterEngine = engineLazy.value


    override fun provideFlutterEngine(context: Context): FlutterEngine {
        return getEngine()
    }

    /**
     * getEngine here forces creation if nothing has touched the engine yet, and destruction
     * happens only after super.onDestroy has returned.
     */
    override fun onDestroy() {
        super.onDestroy()
        getEngine().destroy()
    }
}
