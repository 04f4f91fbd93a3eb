package app.asr

import app.sdk.SdkClient
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import route.RouteProto
import rpc.RpcProto.CallMethod

/**
 * Speech to text of a voice message: the server transcribes the uploaded file at a url, asked
 * through the IM SDK's API call.
 */
object SpeechRecognizer : KoinComponent {
    private const val PATH = "/api/asr/recognize"

    /** The text ("" when nothing was said), or null when the server did not transcribe it. */
    suspend fun recognize(url: String): String? = runCatching {
        val request = RouteProto.ApiRequest.newBuilder().setMethod("POST").setUrl(PATH)
            .putHeaders("Content-Type", "application/json")
            .setBody(JSONObject().put("url", url).toString()).build()
        val response = get<SdkClient>().call(CallMethod.CALL_METHOD_API_REQUEST, request) { RouteProto.ApiResponse.parseFrom(it) }
        if (response?.code == 200) JSONObject(response.body).optString("text", null) else null
    }.getOrNull()

    private val running = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    fun isAsrRunning(url: String): Boolean = url in running

    /** Recognizes [url] and hands the text (null on failure) to [onResult]; one run per url at a time. */
    suspend fun transcribe(url: String, onResult: suspend (String?) -> Unit) {
        if (!running.add(url)) return
        try { onResult(recognize(url)) } finally { running.remove(url) }
    }
}
