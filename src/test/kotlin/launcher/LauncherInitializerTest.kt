/*
 * Checks LauncherInitializer.initSdk against a Koin graph built from AppModule. With a stored
 * session it should answer the launcher message, leave the SDK client initialised and record the
 * current account. On failure it should answer a JSON with errMsg. setUp prepares crash reporting,
 * the app version, the device id and the Flutter environment key before each test.
 */
package launcher

import android.app.Application
import android.content.Context
import android.provider.Settings
import app.account.AccountService
import app.di.AppModule
import app.sdk.SdkClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import xcrash.XCrash

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherInitializerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Names the Flutter-side preferences file; the tests write the session and the SDK host and
     * port keys here.
     */
    private val flutterPrefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        startKoin { androidContext(context); modules(AppModule.module) }
        XCrash.init(context)
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "2.1.0"
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        flutterPrefs.edit().putLong("flutter.envRadioKey", 0L).commit()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun initSdkFromFlutterPrefsInitsTheClientAndSavesTheContact() = runBlocking {
        flutterPrefs.edit().putString("flutter.sessionEdithUser", """{"userId":"u1","accessToken":"tok","email":"u1@corp"}""").commit()

        val result = LauncherInitializer.initSdk(context)

        assertEquals("""{"messageType":"launcherMessageType"}""", result)
        assertTrue(GlobalContext.get().get<SdkClient>().isInitialized())
        val account = GlobalContext.get().get<AccountService>().getCurrentAccount()!!
        assertEquals("u1", account.userId)
        // The SDK was started under the account's email and answers it as the contact id.
        assertEquals("u1@corp", account.contactId)
    }

    @Test
    fun failuresAnswerWithErrMsg() = runBlocking {
        // No session has been written yet in this test, so the first call is expected to fail with
        // account invalid.
        assertTrue(LauncherInitializer.initSdk(context).contains("account invalid"))

        flutterPrefs.edit().putString("flutter.sessionEdithUser", """{"userId":"u2","accessToken":"t"}""")
            .putString("flutter.hostForSdk", "127.0.0.1").putString("flutter.portForSdk", "80x").commit()
        val badPort = LauncherInitializer.initSdk(context)
        // 80x cannot be parsed as an integer. The expected errMsg is the NumberFormatException
        // text for it, with its quotes escaped inside the JSON.
        assertTrue(badPort, badPort.contains("\"errMsg\":\"For input string: \\\"80x\\\"\""))
    }
}
