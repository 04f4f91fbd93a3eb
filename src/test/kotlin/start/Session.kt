package start

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import app.proto.MessageProto
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import improto.ImMemeProto
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File

/**
 * Plays the Dart side and the user against the app under Robolectric, one script step a line:
 *   start [action] [json extras]        launch the manifest's launcher activity (again); with an action as a shortcut does (a new, cleared task)
 *   call <channel> <method> [json]      a method call from Dart; its reply is printed
 *   send <channel> <json>               a message from Dart; its reply is printed
 *   reply <json>                        answer the oldest message that the app sent and awaits a reply for
 *   pref <key> <json>                   a FlutterSharedPreferences value, as Dart stores it ("flutter." + key)
 *   location <lat> <lon>                the device's location fix
 *   network on|off                      the device's network (without one the SDK's sends fail)
 *   tap <id> | longpress <id> | type <id> <text> | back    the user, on the native screen on top (a tap touches a shown view)
 *   wait <ms>                           let the main looper's clock and the app's worker threads run
 *   taptext <text> | longpresstext <text>   the shown view with that text, on the top screen or its dialogs and popups
 *   hold <id> <ms> [left|right]         press and hold a view (sliding to that side before letting go); the microphone hears
 *   permission grant|deny               the user's answer to the newest runtime permission request, in the system's dialog
 *   media <file>...                     files of this machine into the device's gallery (its media store)
 *   keyboard <dp>                       the soft keyboard shows with that height (0: hides)
 *   device <maker>                      the device's maker, e.g. Xiaomi (before the app starts: the first steps of a script)
 *   place <lat> <lon> <address>         the device's geocoder knows the address of that place
 *   peer <chatId> <peerId> text <text> | voice <url> <s> | image <url> | sticker <url> | card <json> | recall
 *                                       another account acts in a chat: the IM server delivers it through the SDK's push
 *   sync <chatId> <peerId> text <text> | ...   the same message, arriving by the SDK's sync with the server
 *   inbox <json>                        an inbox control push of the IM server, e.g. a meeting invite
 * It prints every reply, every message the app sends to Flutter and every activity the app starts (and
 * starts it); with an output folder it writes a PNG and the view tree of the top screen after each step.
 * A start of a running singleTask activity goes to it (onNewIntent), unless it clears the task (FLAG_ACTIVITY_CLEAR_TASK). What the main thread throws goes to its
 * uncaught-exception handler, as on a device; then the process is gone: the step throws [ProcessDied].
 */
class Session(private val out: File?, private val print: (String) -> Unit = ::println) {
    // The app starts when first needed (at once, unless the test has a lazy application): a "device" step may come first.
    private val app: Application by lazy { RuntimeEnvironment.getApplication().also(::boot) }
    private val media by lazy { Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY) }
    private val answered = HashSet<Any>()
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val awaitingReply = ArrayDeque<BinaryMessenger.Reply>()
    private val gson: Gson = GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
    private var shots = 0
    private var died = false

    val top: Activity? get() = stack.lastOrNull()?.get()

    init {
        BinaryMessenger.dartSide = BinaryMessenger.DartSide { channel, message, reply ->
            print("flutter <- $channel: ${gson.toJson(message)}")
            if (reply != null) awaitingReply.addLast(reply)
        }
    }

    fun run(lines: Sequence<String>) = lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach(::step)

    fun step(line: String) = asProcess { play(line) }

    private fun play(line: String) {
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
            "tap" -> hold(rest, 0, null)
            "longpress" -> view(rest)?.performLongClick()
            "type" -> rest.split(' ', limit = 2).let { (view(it[0]) as? EditText)?.append(it.getOrElse(1) { "" }) }
            // Robolectric's back finishes without the activity's own finish(); a device calls it when nothing handles back.
            "back" -> top?.let { a -> if ((a as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.hasEnabledCallbacks() == true) a.onBackPressed() else a.finish() }
            // The SDK's worker and the list's differ run on threads of their own, in real time.
            "wait" -> pass(rest.toLong())
            "taptext" -> viewWithText(rest)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it.isClickable }?.performClick() }
            "longpresstext" -> viewWithText(rest)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable }?.performLongClick() }
            "hold" -> rest.split(' ').let { hold(it[0], it[1].toLong(), it.getOrNull(2)) }
            "permission" -> answerPermission(rest == "grant")
            "media" -> rest.split(' ').filter { it.isNotEmpty() }.forEach { print("gallery ${media.take(File(it))}") }
            "keyboard" -> keyboard(rest.toInt())
            "device" -> { ShadowBuild.setManufacturer(rest); ShadowBuild.setBrand(rest) }
            "place" -> rest.split(' ', limit = 3).let { (lat, lon, address) -> DeviceGeocoder.know(lat.toDouble(), lon.toDouble(), address) }
            "peer", "sync" -> rest.split(' ', limit = 4).let { fromPeer(it[0], it[1], it[2], it.getOrElse(3) { "" }, command == "sync") }
            "inbox" -> serving { (uniffi.sdk.UniffiLib.instance as uniffi.sdk.InMemorySdk).inboxControl(rest) }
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
        // One with an action comes as an app shortcut does: in a new task that clears the running one.
        if (action != null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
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
        // Of several (a list's rows), the first one shown.
        fun shown(v: View): View? = if (!v.isShown) null else if (v.id == id) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it)) } }
        return (if (id != 0) shown(activity.window.decorView) ?: activity.findViewById<View>(id) else null) ?: null.also { print("no view $idName") }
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
                print("started ${started.component?.className ?: started.action} ${started.extras?.keySet()?.associateWith { started.extras?.get(it).let { v -> (v as? Array<*>)?.contentToString() ?: v } } ?: emptyMap<String, Any?>()}")
                if (started.component?.packageName == app.packageName) launch(started)
            }
        }
    }

    private fun launch(intent: Intent) {
        // A start that clears the task finishes the task's activities; the started one is created anew.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.lastOrNull()?.pause()
            while (stack.isNotEmpty()) stack.removeLast().let { it.stop().destroy(); print("finished ${it.get().javaClass.name}") }
        }
        if (toRunningTask(intent)) return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        val previous = stack.lastOrNull()
        previous?.pause()
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
        // The window manager shows the new screen's window (Robolectric's leaves it hidden, and views in a hidden window
        // don't show what they load, e.g. Fresco's pictures in a panel opened later).
        stack.last().get().window.decorView.viewRootImpl?.dispatchAppVisibility(true)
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

    /** What the device holds from its first boot on (its Android id, its media store), in place once the app is first reached. */
    private fun boot(app: Application) {
        // A device has its Android id from the first boot on.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, java.util.UUID.randomUUID().toString().replace("-", "").take(16))
        // Android sets the app's native library folder; here the one that holds the native stand-ins.
        app.applicationInfo.nativeLibraryDir = File(System.getProperty("java.library.path").split(File.pathSeparator)[0]).absolutePath
        // Android creates the manifest's providers as the app starts, Robolectric only once one is used: androidx.startup's, which no one uses, is made here.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.filter { it.name == "androidx.startup.InitializationProvider" }?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        media
    }

    /** The app's process is gone: what killed it is the cause. */
    class ProcessDied(cause: Throwable) : RuntimeException("the app's process died: $cause", cause)

    /**
     * Runs [work] on the main thread as the app's process: what it throws goes to the thread's uncaught-exception
     * handler (the default one that the app's crash reporters installed), and then the process is gone.
     */
    private fun asProcess(work: () -> Unit) {
        try {
            work()
        } catch (e: ProcessDied) {
            throw e
        } catch (e: Throwable) {
            val thread = Thread.currentThread()
            print("${thread.name} threw $e")
            thread.uncaughtExceptionHandler.uncaughtException(thread, e)
            print("the app's process died")
            died = true
            throw ProcessDied(e)
        }
    }

    /** A running singleTask activity takes a start of itself (onNewIntent) with the screens above it closed, as Android does. */
    private fun toRunningTask(intent: Intent): Boolean {
        val info = runCatching { app.packageManager.getActivityInfo(intent.component!!, 0) }.getOrNull() ?: return false
        val running = stack.lastOrNull { it.get().javaClass.name == info.name }
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK || running == null) return false
        val covered = running !== stack.last()
        while (stack.last() !== running) {
            val done = stack.removeLast()
            done.pause().stop().destroy()
            print("finished ${done.get().javaClass.name}")
        }
        if (covered) running.restart() else running.pause()
        running.newIntent(intent)
        running.resume()
        print("new intent to ${info.name}")
        return true
    }

    /** The shown view whose text is [text] in the newest window over the top screen (its dialogs and popups) or that screen. */
    private fun viewWithText(text: String): View? {
        val windows = WindowManagerGlobal.getInstance().windowViews
        val above = windows.subList(windows.indexOf(top?.window?.decorView).coerceAtLeast(0), windows.size)
        fun find(v: View): View? = if (!v.isShown) null else if ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return above.asReversed().firstNotNullOfOrNull(::find) ?: null.also { print("no view shows $text") }
    }

    /**
     * A finger on the middle of [idName] for [ms] (a tap: 0), sliding half-way through to the [side] (left or right) of the
     * screen, then let go: it reaches only a shown view, and what a touch focuses (an editor) takes the focus.
     */
    private fun hold(idName: String, ms: Long, side: String?) {
        val v = view(idName) ?: return
        if (!v.isShown) return print("$idName is not shown")
        val root = v.rootView
        val at = IntArray(2).also(v::getLocationInWindow)
        val down = SystemClock.uptimeMillis()
        var x = at[0] + v.width / 2f
        var y = at[1] + v.height / 2f
        fun touch(action: Int) = root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        pass(ms) { tick ->
            if (side != null && tick == (ms / 100).toInt()) {
                x = root.width * (if (side == "left") 0.25f else 0.75f)
                y = root.height * 0.4f
                touch(MotionEvent.ACTION_MOVE)
            }
        }
        touch(MotionEvent.ACTION_UP)
    }

    /** Lets [ms] pass in steps of 50 ms ([each] before each): the main looper's clock and, in real time, the app's worker threads run. */
    private fun pass(ms: Long, each: (Int) -> Unit = {}) = repeat((ms / 50).toInt().coerceAtLeast(1)) { tick ->
        each(tick)
        Thread.sleep(50)
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** Lets the app run (`wait 50` steps, at most [ms] of them; once its process died, only time) until [done] holds; fails if it never does. */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean) {
        repeat((ms / 50).toInt()) { if (done()) return; if (died) Thread.sleep(50) else step("wait 50") }
        if (!done()) throw AssertionError("not reached within $ms ms")
    }

    /** The texts of the shown text views under [view]. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The user answers the newest runtime permission request that is unanswered, in the system's dialog over the screen. */
    private fun answerPermission(grant: Boolean) {
        val asking = stack.lastOrNull { shadowOf(it.get()).lastRequestedPermission?.let { r -> r !in answered } == true }
            ?: return print("no permission request")
        val request = shadowOf(asking.get()).lastRequestedPermission
        answered += request
        val permissions = request.requestedPermissions
        if (grant) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        print("permission ${permissions.joinToString()} ${if (grant) "granted" else "denied"}")
        // The system's dialog covered the screen: it pauses, gets the answer, and resumes.
        val resumed = asking === stack.last()
        if (resumed) asking.pause()
        val results = IntArray(permissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        asking.get().onRequestPermissionsResult(request.requestCode, permissions, results)
        if (resumed) asking.resume()
    }

    /** [peerId]'s message of [kind] with [args] in [chatId], or its recall, through the IM server (the SDK stand-in). */
    private fun fromPeer(chatId: String, peerId: String, kind: String, args: String, synced: Boolean) {
        val server = uniffi.sdk.UniffiLib.instance as uniffi.sdk.InMemorySdk
        if (kind == "recall") return serving { server.recallByPeer(chatId, peerId) }
        val content = MessageProto.Content.newBuilder()
        val cards = HashMap<String, String>()
        val (type, digest) = when (kind) {
            "text" -> content.setPlainText(MessageProto.Title.newBuilder().setText(args)).let { ImMemeProto.MessageType.MESSAGE_TYPE_TEXT to args }
            "voice" -> args.split(' ').let { (url, seconds) ->
                val name = url.substringAfterLast('/')
                content.setVoice(MessageProto.VoiceMessage.newBuilder().setUrl(url).setKey(name.substringBeforeLast('.'))
                    .setExt(name.substringAfterLast('.', "")).setDuration(seconds.toInt()))
                ImMemeProto.MessageType.MESSAGE_TYPE_VOICE to "[语音]"
            }
            // A picture the peer uploaded: the server knows its size; its original is at [args].
            "image" -> (javax.imageio.ImageIO.read(java.net.URL(args)) ?: return print("no picture at $args")).let { picture ->
                val name = args.substringAfterLast('/')
                content.setImage(MessageProto.ImageMessage.newBuilder().setUrl(args).setWidth(picture.width).setHeight(picture.height)
                    .setExt(name.substringAfterLast('.', "")).setKey(name.substringBeforeLast('.')))
                ImMemeProto.MessageType.MESSAGE_TYPE_IMAGE to "[图片]"
            }
            "sticker" -> content.setSticker(MessageProto.StickerMessage.newBuilder().setUrl(args).setExt(args.substringAfterLast('.', "")))
                .let { ImMemeProto.MessageType.MESSAGE_TYPE_STICKER to "[表情]" }
            // {"schema":{…},"data":{…}}: the server keeps both in the device's card store, named in the card's meta.
            "card" -> com.google.gson.JsonParser.parseString(args).asJsonObject.let { card ->
                val id = java.util.UUID.randomUUID().toString()
                cards["s-$id"] = card["schema"].toString()
                cards["e-$id"] = card["data"].toString()
                content.setCard(MessageProto.CardContent.newBuilder().setName("{\"entityId\":\"e-$id\",\"entitySchemaId\":\"s-$id\"}"))
                ImMemeProto.MessageType.MESSAGE_TYPE_CARD to "[卡片]"
            }
            else -> return print("unknown message kind: $kind")
        }
        serving { server.fromPeer(chatId, peerId, type, content.build().toByteString(), digest, cards, synced) }
    }

    /** What the IM server refuses (e.g. while no SDK is signed in) is the script's mistake, not the app's. */
    private fun serving(work: () -> Unit) = try { work() } catch (e: java.util.concurrent.ExecutionException) { print("the IM server refused: ${e.cause}") }

    /** The soft keyboard takes [dp] off the bottom of the top screen's window (0: it hides), and the window lays out again. */
    private fun keyboard(dp: Int) {
        val decor = top?.window?.decorView ?: return print("no screen")
        val px = (dp * decor.resources.displayMetrics.density).toInt()
        val insets = decor.viewRootImpl.insetsController
        val state = android.view.InsetsState(insets.state, true)
        state.getOrCreateSource(android.view.InsetsSource.ID_IME, android.view.WindowInsets.Type.ime())
            .setFrame(0, decor.height - px, decor.width, decor.height).setVisible(px > 0)
        insets.onStateChanged(state)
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
