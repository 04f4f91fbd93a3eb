/*
 * Exercises the network layer through a PushTestBed, whose server queues replies and whose callsTo
 * lists the requests sent to a path. A token registration is checked for its common-parameter
 * header, user-agent and form fields, and a failed envelope must surface as ServerError. A typed
 * notice call must return its data and, once the server stops, report its failure to the test's
 * ErrorHandler. The test also checks that a client builder's event listener sees its calls and
 * that duplicate form fields survive the merge of common parameters.
 */
package com.lorvodex.skynet

import android.app.Application
import com.lorvodex.batman.PushTestBed
import com.lorvodex.batman.bean.CommonResultBean
import com.lorvodex.batman.net.PushModel
import com.lorvodex.skynet.client.ArgumentsLoader
import com.lorvodex.skynet.client.XYOkHttpClientBuilder
import com.lorvodex.skynet.client.XYOkHttpEventListener
import com.lorvodex.skynet.utils.ApiCommonParamsUtil
import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.error.ErrorHandler
import com.lorvodex.skynet.utils.ServerError
import noticeapi.NoticeService
import noticeapi.ScreenNotice
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig

@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class EdithGatewayTest {
    /**
     * Holds every throwable the error handler receives, in order; only the notice test reads it.
     */
    private val handled = mutableListOf<Throwable>()
    private val bed = PushTestBed(object : ErrorHandler {
        override fun error(error: Throwable, config: Config) {
            handled += error
        }
    })

    @After
    fun tearDown() = bed.close()

    @Test
    fun aRequestGoesThroughTheInterceptorsAndComesBackUnwrapped() {
        var result: CommonResultBean? = null
        PushModel().registerToken(bed.app, JSONArray("""[{"token_type":2,"token":"t1"}]"""))
            .subscribe({ result = it }, { throw it })
        // Waits with bed.await until the success callback has set result; any error is rethrown
        // from the error callback.
        bed.await { result != null }

        // single() also asserts that exactly one register call was made.
        val call = bed.callsTo("/api/sns/v2/device/register").single()
        assertTrue(call.headers["xy-common-params"]!!.contains("deviceId=dev-1"))
        assertTrue(call.headers["xy-common-params"]!!.contains("platform=android"))
        // The user-agent header is expected to be present but empty.
        assertEquals("", call.headers["user-agent"])
        assertEquals("u42", call.fields["user_id"])
        // The converter hands back the envelope's data, not the envelope.
        assertEquals("redcity:" + call.fields["device_id"], result!!.id)
    }

    @Test
    fun aFailedEnvelopeBecomesServerError() {
        var error: Throwable? = null
        // With an empty token array, the request is expected to fail with code 400 and the message
        // no tokens.
        PushModel().registerToken(bed.app, JSONArray()).subscribe({}, { error = it })
        bed.await { error != null }

        val serverError = error as ServerError
        assertEquals(400, serverError.code)
        assertEquals("no tokens", serverError.msg)
    }

    @Test
    fun anEdithCallGivesTheTypedDataAndReportsErrorsToTheHandler() {
        // Queues the notice JSON for the next screen-notice call; badge arrives as the string 3,
        // not a number.
        bed.server.queueNotice(JSONObject("""{"title":"Hi","message":"Body","extras":{"badge":"3","track_key":"k1"}}"""))
        var notice: ScreenNotice? = null
        NoticeService().postScreenNotice("screen_on").toObservable().subscribe({ notice = it }, { throw it })
        bed.await { notice != null }
        assertEquals("Hi", notice!!.title)
        assertEquals("3", notice!!.extras!!.badge)
        assertEquals("screen_on", bed.callsTo("/api/sns/v1/notice/screen").single().fields["reason"])

        // Once the server stops, the next call fails. noErrorToast is set on this call, and the
        // test expects the throwable that reached the subscriber to have been passed exactly once
        // to the ErrorHandler.
        bed.server.stop()
        var failed: Throwable? = null
        NoticeService().postScreenNotice("usb").noErrorToast().toObservable().subscribe({}, { failed = it })
        bed.await { failed != null }
        assertEquals(listOf(failed), handled)
    }

    @Test
    fun aListenerSetOnTheClientBuilderHearsItsCalls() {
        val started = mutableListOf<Call>()
        val client = XYOkHttpClientBuilder().eventListener(object : XYOkHttpEventListener() {
            override fun callStart(call: Call) {
                started += call
            }
        }).build()
        // Targets the bed's server, so the call completes and callStart fires exactly once for it.
        val call = client.newCall(Request.Builder().url(bed.server.baseUrl()).build())
        call.execute().close()
        assertEquals(listOf(call), started)
    }

    @Test
    fun aFormFieldSentTwiceKeepsBothValuesWhenTheCommonParametersJoinTheBody() {
        val form = FormBody.Builder().add("id", "1").add("id", "2").build()
        val request = Request.Builder().url(bed.server.baseUrl()).post(form).build()
        // setApiCommonParams returns a request whose body is expected to be a FormBody holding the
        // original fields plus the common ones.
        val body = ApiCommonParamsUtil.setApiCommonParams(request, ArgumentsLoader().apply { deviceId = "dev-1" }).body() as FormBody
        val fields = (0 until body.size()).map { body.name(it) to body.value(it) }
        // Both id values are expected in their original order; a merge keyed by field name would
        // reduce them to one.
        assertEquals(listOf("id" to "1", "id" to "2"), fields.filter { it.first == "id" })
        assertTrue("deviceId" to "dev-1" in fields)
    }
}
