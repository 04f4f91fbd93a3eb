package start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * Plays the Dart side and the user against the app under Robolectric, one script step a line:
 *   start [action] [json extras]        launch the manifest's launcher activity (again) with an action
 *   call <channel> <method> [json]      a method call from Dart; its reply is printed
 *   send <channel> <json>               a message from Dart; its reply is printed
 *   reply <json>                        answer the oldest message that the app sent and awaits a reply for
 *   pref <key> <json>                   a FlutterSharedPreferences value, as Dart stores it ("flutter." + key)
 *   location <lat> <lon>                the device's location fix
 *   network on|off                      the device's network (without one the SDK's sends fail)
 *   tap <id> | longpress <id> | type <id> <text> | back    the user, on the native screen on top
 *   wait <ms>                           let the main looper's clock and the app's worker threads run
 * It prints every reply, every message the app sends to Flutter and every activity the app starts (and
 * starts it); with an output folder it writes a PNG and the view tree of the top screen after each step.
 */
class Session(private val out: File?, private val print: (String) -> Unit = ::println) {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val awaitingReply = ArrayDeque<BinaryMessenger.Reply>()
    private val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private var shots = 0

    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        // A device has its Android id from the first boot on.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString().replace("-", "").take(16))
        // Android sets the app's native library folder; here the one that holds the native stand-ins.
        app.applicationInfo.nativeLibraryDir = File(System.getProperty("java.library.path").split(File.pathSeparator)[0]).absolutePath
        // Android creates the manifest's providers as the app starts, Robolectric only once one is used: androidx.startup's, which no one uses, is made here.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.filter { it.name == "androidx.startup.InitializationProvider" }?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        BinaryMessenger.dartSide = BinaryMessenger.DartSide { channel, message, reply ->
            print("flutter <- $channel: ${gson.toJson(message)}")
            if (reply != null) awaitingReply.addLast(reply)
        }
    }

    fun run(lines: Sequence<String>) = lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::step)

    fun step(line: String) {
        print("> $line")
        val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (command) {
            "start" -> rest.split(' ', limit = 2).let { start(it[0].ifEmpty { null }, it.getOrNull(1)?.let(::parse) as Map<*, *>?) }
            "call" -> rest.split(' ', limit = 3).let { fromDart(it[0], MethodCall(it[1], it.getOrNull(2)?.let(::parse))) }
            "send" -> rest.split(' ', limit = 2).let { fromDart(it[0], parse(it[1])) }
            "reply" -> awaitingReply.removeFirstOrNull()?.reply(parse(rest)) ?: print("nothing awaits a reply")
            "pref" -> rest.split(' ', limit = 2).let { setPref(it[0], parse(it[1])) }
            "location" -> rest.split(' ').let { (lat, lon) ->
                shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
                    Location(LocationManager.GPS_PROVIDER).apply { latitude = lat.toDouble(); longitude = lon.toDouble() })
            }
            "network" -> shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(if (rest == "off") null
                else ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            "tap" -> view(rest)?.performClick()
            "longpress" -> view(rest)?.performLongClick()
            "type" -> rest.split(' ', limit = 2).let { (view(it[0]) as? EditText)?.append(it.getOrElse(1) { "" }) }
            // Robolectric's back finishes without the activity's own finish(); a device calls it when nothing handles back.
            "back" -> top?.let { a -> if ((a as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) a.onBackPressed() else a.finish() }
            // The SDK's worker and the list's differ run on threads of their own, in real time.
            "wait" -> repeat((rest.toLong() / 50).toInt().coerceAtLeast(1)) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS) }
            else -> print("unknown step: $command")
        }
        settle()
    }

    /** Starts the launcher activity that the manifest names, as Android does. */
    fun start(action: String? = null, extras: Map<*, *>? = null) {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, 0).firstOrNull()?.activityInfo
            ?: return print("no launcher activity in the manifest")
        val intent = Intent(action ?: Intent.ACTION_MAIN).setClassName(app, info.name)
        extras?.forEach { (k, v) -> intent.putExtra(k.toString(), v?.toString()) }
        launch(intent)
        settle()
    }

    private fun fromDart(channel: String, message: Any?) {
        val messenger = (top as? host.FlutterHostActivity)?.flutterEngine?.dartExecutor?.binaryMessenger
            ?: return print("no Flutter screen on top")
        val handled = messenger.fromDart(channel, message) { print("reply <- $channel: ${gson.toJson(it)}") }
        if (!handled) print("no handler on $channel")
    }

    private fun setPref(key: String, value: Any?) {
        val name = if (key.startsWith("flutter.")) key else "flutter.$key"
        val editor = app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
        when (value) {
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putLong(name, value.toLong())
            is Long -> editor.putLong(name, value)
            is Double -> editor.putFloat(name, value.toFloat())
            null -> editor.remove(name)
            else -> editor.putString(name, value.toString())
        }
        editor.commit()
    }

    private fun view(idName: String): View? {
        val activity = top ?: return null.also { print("no screen") }
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return (if (id != 0) activity.findViewById<View>(id) else null) ?: null.also { print("no view $idName") }
    }

    /** Runs what is due on the main looper, then follows the activities that were started or finished. */
    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            val started = top?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity
            val finished = top?.isFinishing == true
            if (started == null && !finished) return shot()
            if (finished) finishTop()
            if (started != null) {
                print("started ${started.component?.className ?: started.action} ${started.extras?.keySet()?.associateWith { started.extras?.get(it) } ?: emptyMap<String, Any?>()}")
                if (started.component?.packageName == app.packageName) launch(started)
            }
        }
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val previous = stack.lastOrNull()
        previous?.pause()
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
        previous?.stop()
    }

    private fun finishTop() {
        val done = stack.removeLast()
        val finished = done.get()
        done.pause()
        stack.lastOrNull()?.let { below ->
            shadowOf(below.get()).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
            below.restart().resume()
        }
        done.stop().destroy()
        print("finished ${finished.javaClass.name}")
    }

    private fun shot() {
        val activity = top ?: return
        val dir = out ?: return
        dir.mkdirs()
        val name = "%02d-%s".format(++shots, activity.javaClass.simpleName)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(tree(root, ""))
    }

    private fun tree(view: View, indent: String): String {
        val id = if (view.id ushr 24 in 1..0x7f) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { tree(g.getChildAt(it), "$indent  ") } } ?: ""
        return "$indent${view.javaClass.simpleName}$id$text$shown\n$children"
    }

    /** JSON as Dart's codec would hand it over: whole numbers in Int range as Int. */
    private fun parse(json: String): Any? = ints(gson.fromJson(json, Any::class.java))

    private fun ints(value: Any?): Any? = when (value) {
        is Long -> if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else value
        is Map<*, *> -> value.mapValues { ints(it.value) }
        is List<*> -> value.map(::ints)
        else -> value
    }
}
