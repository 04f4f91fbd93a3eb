/*
 * Bridges app code to the native uniffi sdk for request calls and server pushes. request
 * serializes a CallRequest holding the method, passes it with the request bytes to invoke, and
 * decodes any non-empty reply with the caller's parser. init registers one native push listener
 * for each of ten fixed PushCommands. Each listener looks up the handlers map when a payload
 * arrives and forwards the payload to every PushListener added for that command. The handlers map
 * is shared between the callers of addHandler and removeHandler and these push callbacks.
 */
package app.sdk

import android.util.Log
import rpc.RpcProto.CallMethod
import rpc.RpcProto.CallRequest
import app.config.PushCallback
import push.PushProto.PushCommand
import push.PushProto.PushRequest
import app.util.Logger
import com.google.protobuf.AbstractMessage
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import uniffi.sdk.invoke as invokeSdk
import uniffi.sdk.listen

class SdkClientImpl : SdkClient {
    companion object {
        private const val TAG = "SdkClient"
    }

    /**
     * Gates both init, whose compareAndSet lets registration run once per instance, and request,
     * which refuses to call native code while false.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Removal and addition both swap in a new list.
     */
    private val handlers: MutableMap<PushCommand, MutableList<PushListener>> = ConcurrentHashMap()

    /**
     * Logs the flag on every call at debug level.
     */
    override fun isInitialized(): Boolean {
        return initialized.get().also {
            Logger.logDebug(SdkClientImpl.TAG, "isSdkInitialized $it")
        }
    }

    /**
     * Filters by inequality, so every entry equal to the handler is dropped, including one added
     * twice. An unknown command only logs and returns, and a command whose last listener is
     * removed keeps an empty list.
     */
    override fun removeHandler(cmd: PushCommand, handler: PushListener) {
        val listeners = handlers[cmd]
        if (listeners == null) {
            Log.i(TAG, "")
            return
        }
        val list = listeners.filter { it != handler }
        handlers[cmd] = list.toMutableList()
    }

    override fun addHandler(cmd: PushCommand, handler: PushListener) {
        // Copies the current list before adding, so a push callback already iterating the old list
        // never sees it change underneath. Duplicates are kept: adding the same listener twice
        // makes it receive each payload twice.
        val list = (handlers[cmd] ?: mutableListOf()).toMutableList()
        list.add(handler)
        handlers[cmd] = list
    }

    override suspend fun <T : AbstractMessage> request(
        callMethod: CallMethod,
        requestV: AbstractMessage?,
        resV: ((ByteArray) -> T)?,
    ): T? {
        // Before init this returns null without touching native code.
        val isInited = initialized.get()
        if (!isInited) {
            Logger.logVerbose(TAG, "asyncRequest ${callMethod.name} failed")
            return null
        }
        // The method travels as a serialized CallRequest; a null request message is sent as an
        // empty byte array.
        val method = CallRequest.newBuilder().setMethod(callMethod).build().toByteArray()
        val reqBytes = requestV?.toByteArray() ?: byteArrayOf()
        val respBytes: ByteArray? = invokeSdk(method, reqBytes, byteArrayOf())
        // A null reply and an empty reply both yield null. Protobuf serializes a message whose
        // fields all hold defaults to zero bytes, so such a reply also comes back as null rather
        // than as a parsed message.
        return if (respBytes == null || respBytes.isEmpty()) {
            Logger.logInfo(TAG, "asyncRequest respBytes is null method:$callMethod")
            null
        } else {
            // Without a parser the call still runs, but its reply is discarded and null is
            // returned.
            resV?.invoke(respBytes)
        }
    }

    /**
     * Each block below repeats one pattern: serialize a PushRequest for one command and hand
     * native code a callback for it. Ten commands are covered.
     */
    private fun registerPushReceivers() {
        Logger.logInfo(TAG, "registerSdkClientPushReceiverInner")
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.FEED_ITEM).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    // The map is read when each payload arrives, not at registration, so listeners
                    // added after init still receive pushes. If no list exists, the payload is
                    // dropped.
                    val listeners = handlers[PushCommand.FEED_ITEM]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.NEW_CHAT_MESSAGE).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.NEW_CHAT_MESSAGE]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
        //更新消息
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.UPDATE_CHAT_MESSAGE).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.UPDATE_CHAT_MESSAGE]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.ACCOUNT_INFO).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.ACCOUNT_INFO]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.CHAT_MEMBER).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.CHAT_MEMBER]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }

        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.SYNC).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.SYNC]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }

        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.GLOBAL_CALLBACK).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.GLOBAL_CALLBACK]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.CARD_SCHEMA).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.CARD_SCHEMA]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }

        // Same dispatch as above; a command not listed here never gets a native listener, so
        // handlers added for it never run.
        run {
            val reqAddr = PushRequest.newBuilder().setCmd(PushCommand.CARD).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.CARD]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }

        run {
            val reqAddr =
                PushRequest.newBuilder().setCmd(PushCommand.GLOBAL_INBOX_CONTROL_MESSAGE).build().toByteArray()
            listen(reqAddr, object : PushCallback {
                override fun onPayload(payload: ByteArray) {
                    val listeners = handlers[PushCommand.GLOBAL_INBOX_CONTROL_MESSAGE]
                    listeners?.forEach {
                        it.onPush(payload)
                    }
                }
            })
        }
    }

    override fun init() {
        Logger.logInfo(TAG, "init")
        // The flag turns true before registration finishes, so isInitialized and request can see
        // true while listeners are still being registered. A second init is a no-op, so no command
        // is registered twice.
        if (initialized.compareAndSet(false, true)) {
            registerPushReceivers()
        }
    }
}
