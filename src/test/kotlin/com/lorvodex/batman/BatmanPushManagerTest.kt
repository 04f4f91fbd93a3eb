/*
 * Runs BatmanPushManager against PushTestBed's local push server with the device maker forced to
 * Xiaomi. setUp calls initPush and waits until the server holds a device and PushSettings reports
 * it bound, so each test starts from exactly one registration. The tests check that registration's
 * fields, revoking, skipping an unchanged token, and revoking when notifications are off.
 */
package com.lorvodex.batman

import V9.AppContext2
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.lorvodex.batman.bean.PushType
import com.xiaomi.mipush.sdk.MiPushClient
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.ThreadPoolExecutor

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatmanPushManagerTest {
    private lateinit var bed: PushTestBed

    @Before
    fun setUp() {
        // MANUFACTURER is static final, so it is written by reflection. It is set before initPush,
        // and the manager picks PushType.XIAOMI from it.
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "Xiaomi")
        bed = PushTestBed()
        BatmanPushManager.initPush(bed.app, bed.callback)
        // Registered, and the reply handled: the device counts as bound.
        bed.await { bed.server.devices.isNotEmpty() && PushSettings.isBind }
    }

    @After
    fun tearDown() {
        bed.close()
        // The app picks its maker's push service once a process: a later test's app starts on a device of no maker.
        BatmanPushManager.mFactoryPushService = null
    }

    private val registrations get() = bed.callsTo("/api/sns/v2/device/register")

    @Test
    fun initPushPicksTheVendorAndRegistersItsToken() {
        assertEquals(PushType.XIAOMI, BatmanPushManager.getPushServiceType())
        assertTrue(PushType.XIAOMI in bed.callback.channels)
        val manager = bed.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This is the id HostCallback.createPushChannel creates, so finding it shows the callback
        // ran.
        assertNotNull(manager.getNotificationChannel("138132"))

        val call = registrations.single()
        // tokens is sent as a JSON array string, and its first entry holds the token and its type
        // number.
        val token = JSONArray(call.fields["tokens"]).getJSONObject(0)
        assertEquals(PushType.XIAOMI.typeNum, token.getInt("token_type"))
        assertEquals(MiPushClient.getRegId(bed.app), token.getString("token"))
        assertEquals(BatmanPushManager.getCurrentPushToken(), token.getString("token"))
        assertEquals("xiaomi", call.fields["device_type"])
        assertEquals("android", call.fields["device_plat_type"])
    }

    @Test
    fun unregisterTokenRevokesTheDevice() {
        BatmanPushManager.unregisterToken()
        bed.await { bed.server.devices.isEmpty() }
        val revoke = bed.callsTo("/api/sns/v1/device/revoke").single()
        assertEquals("DELETE", revoke.method)
        // u42 is the user that HostCallback.getAccountInfo returns.
        assertEquals("u42", revoke.fields["user_id"])
    }

    @Test
    fun aBoundUnchangedTokenIsNotSentAgainButAUserChangeIs() {
        // The test watches AppContext2's executor, read by reflection, to tell when
        // registerToken's work is done.
        val tasks = ReflectionHelpers.getField<ThreadPoolExecutor>(AppContext2, "executor")
        bed.await { tasks.activeCount == 0 }
        // The test waits for idle first and then for the completed count to grow. That way the
        // count of one below is checked after the call ran, not before it.
        val done = tasks.completedTaskCount
        BatmanPushManager.registerToken(false, false)
        bed.await { tasks.completedTaskCount > done }
        assertEquals(1, registrations.size)
        assertTrue(PushSettings.isNotificationEnabled)

        BatmanPushManager.registerToken(true, false)
        // With true as the first argument, the same token is sent again as a second register call.
        bed.await { registrations.size == 2 }
    }

    @Test
    fun disabledNotificationsOnABoundDeviceRevokeIt() {
        val manager = bed.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(false)
        // With notifications off, the bound device is revoked and no new registration is sent.
        BatmanPushManager.registerToken(false, true)
        bed.await { bed.server.devices.isEmpty() }
        assertEquals(1, registrations.size)
    }
}
