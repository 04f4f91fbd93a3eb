package app.sdk

import com.google.protobuf.AbstractMessage
import push.PushProto.PushCommand
import rpc.RpcProto.CallMethod

/**
 * A push handler: gets the payload of each push of the command it was added for.
 */
fun interface PushListener {
    fun onPush(payload: ByteArray)
}

/**
 * The IM SDK as the app calls it: a request by CallMethod with a protobuf body, and push handlers
 * by PushCommand. The other names below are the forms that callers use for the same calls.
 */
interface SdkClient {
    fun isInitialized(): Boolean

    fun init()

    fun addHandler(cmd: PushCommand, handler: PushListener)

    fun removeHandler(cmd: PushCommand, handler: PushListener)

    suspend fun <T : AbstractMessage> request(
        callMethod: CallMethod,
        requestV: AbstractMessage?,
        resV: ((ByteArray) -> T)?,
    ): T?

    suspend fun <R : AbstractMessage?, T : AbstractMessage> call(callMethod: CallMethod, request: R, parser: ((ByteArray) -> T)?): T? =
        request(callMethod, request, parser)

    /** A call whose answer is not read. */
    suspend fun call(callMethod: CallMethod, request: AbstractMessage?, parser: Nothing?): Unit {
        request<AbstractMessage>(callMethod, request, null)
    }

    suspend fun <R : AbstractMessage?, T : AbstractMessage> callMethod(callMethod: CallMethod, request: R, parser: ((ByteArray) -> T)?): T? =
        request(callMethod, request, parser)

    fun registerListener(cmd: PushCommand, handler: PushListener) = addHandler(cmd, handler)

    fun addListener(cmd: PushCommand, handler: PushListener) = addHandler(cmd, handler)

    fun addPushListener(cmd: PushCommand, handler: PushListener) = addHandler(cmd, handler)

    fun unregister(cmd: PushCommand, handler: PushListener) = removeHandler(cmd, handler)
}
