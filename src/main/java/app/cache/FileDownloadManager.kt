/*
 * Wraps an SdkClient, injected lazily through Koin, in suspend calls that check whether a file
 * exists, start a download and query its status. Each call logs and returns null when it throws.
 * Every accepted download gets a fresh UUID, sent as its progress id and linked both ways to the
 * caller's task id. Pushes on the global callback are matched by that UUID to downloadFile's
 * callback, or through the task id to a listener added later.
 */
package app.cache

import app.di.DiComponent
import app.sdk.PushListener
import app.sdk.SdkClient
import app.util.Logger
import java.util.UUID
import org.koin.java.KoinJavaComponent
import java.util.concurrent.ConcurrentHashMap
import push.PushProto.DownloadProgress
import push.PushProto.PushCommand
import push.PushProto.PushMessage
import route.RouteProto.CheckFileExistRequest
import route.RouteProto.CheckFileExistResponse
import route.RouteProto.DownloadFileRequest
import route.RouteProto.DownloadFileResponse
import route.RouteProto.GetFileDownloadStatusRequest
import route.RouteProto.GetFileDownloadStatusResponse
import rpc.RpcProto.CallMethod

class FileDownloadManager : DiComponent {
    companion object {
        private const val TAG = "FileDownloadService"
    }

    /**
     * The init block resolves this at construction, so an SdkClient binding must already exist in
     * Koin.
     */
    private val downloadService: Lazy<SdkClient> = KoinJavaComponent.inject(SdkClient::class.java)

    /**
     * Keyed by the per-download UUID, it holds the callback passed to downloadFile until
     * removeDownloadContext drops it.
     */
    private val progressCallbacks: ConcurrentHashMap<String, (DownloadProgress) -> Unit> = ConcurrentHashMap()
    /**
     * These two maps form a two-way link between the UUID and the task id. downloadFile checks the
     * reverse map to reject a task id it already holds.
     */
    private val uuidToTaskId: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private val taskIdToUuid: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Keyed by task id rather than UUID, and filled only by setOnProgressListener.
     */
    private val progressListeners: ConcurrentHashMap<String, (DownloadProgress) -> Unit> = ConcurrentHashMap()
    private val progressHandler = object : PushListener {
        // The push id is the UUID sent as onProgressId, and its data holds the DownloadProgress
        // bytes. The direct callback runs first, then any listener for the mapped task id; an
        // unknown id is only logged.
        override fun onPush(req: ByteArray) {
            val downloadProgress = PushMessage.parseFrom(req)
            val callback = progressCallbacks[downloadProgress.id]
            val ret = DownloadProgress.parseFrom(downloadProgress.data)
            Logger.logDebug(TAG, "onProgress id:${downloadProgress.id} progress:${ret.progress}")
            callback?.invoke(ret)
            uuidToTaskId[downloadProgress.id]?.let { taskId ->
                progressListeners[taskId]?.invoke(ret)
            }
        }
    }

    /**
     * Stateless parsers handed to SdkClient.call to turn reply bytes into typed responses;
     * parseFrom throws on malformed bytes.
     */
    private object CheckFileExistParser : Function1<ByteArray, CheckFileExistResponse> {
        override fun invoke(data: ByteArray): CheckFileExistResponse {
            val checkFileExistResp = CheckFileExistResponse.parseFrom(data)
            return checkFileExistResp
        }
    }

    private object DownloadFileParser : Function1<ByteArray, DownloadFileResponse> {
        override fun invoke(data: ByteArray): DownloadFileResponse {
            val downloadFileResp = DownloadFileResponse.parseFrom(data)
            return downloadFileResp
        }
    }

    private object FileDownloadStatusParser : Function1<ByteArray, GetFileDownloadStatusResponse> {
        override fun invoke(data: ByteArray): GetFileDownloadStatusResponse {
            val fileDownloadStatusResp = GetFileDownloadStatusResponse.parseFrom(data)
            return fileDownloadStatusResp
        }
    }

    init {
        // Registered once per instance, so progress for downloads started through this manager
        // reaches progressHandler.
        getDownloadService().addListener(PushCommand.GLOBAL_CALLBACK, progressHandler)
    }

    suspend fun checkFileExist(
        uri: String,
    ): CheckFileExistResponse? {
        // Any exception from the call is logged and becomes a null return.
        val localPath: CheckFileExistResponse? =
            runCatching {
                getDownloadService().call(
                    CallMethod.CALL_METHOD_CHECK_FILE_EXIST,
                    CheckFileExistRequest
                        .newBuilder()
                        .setUri(uri)
                        .build(),
                    CheckFileExistParser,
                )
            }.onFailure {
                Logger.logErrorWithCause(
                    TAG,
                    "check file exist failed",
                    it,
                )
            }.getOrNull()

        Logger.logInfo(
            TAG,
            "checkIsFileExist uri:${uri} localPath:${localPath?.localPath}",
        )

        return localPath
    }

    suspend fun downloadFile(
        taskId: String,
        uri: String,
        dstFilePath: String,
        onProgress: (DownloadProgress) -> Unit,
    ): DownloadFileResponse? {
        // The callback and mappings are stored before the call, so progress pushes that arrive
        // while it is suspended can already be routed.
        val onProgressId = UUID.randomUUID().toString()
        progressCallbacks.put(onProgressId, onProgress)
        uuidToTaskId.put(onProgressId, taskId)

        // Example: a second downloadFile("t1", ...) finds t1 already mapped, removes the entries
        // it just added for its own UUID, and returns null without calling the service.
        if (taskIdToUuid.putIfAbsent(taskId, onProgressId) != null) {
            progressCallbacks.remove(onProgressId)
            uuidToTaskId.remove(onProgressId)
            Logger.logWarning(
                TAG,
                "downloadFile break taskId:${taskId} duplicate download",
            )
            return null
        }

        taskIdToUuid.put(taskId, onProgressId)

        Logger.logInfo(
            TAG,
            "downloadFile taskId:${taskId} onProgressId:${onProgressId} dstFilePath:${dstFilePath} uri:${uri}",
        )

        // The UUID travels as onProgressId, which is the value progressHandler matches pushes
        // against.
        val downloadFileResp: DownloadFileResponse? =
            runCatching {
                getDownloadService().call(
                    CallMethod.CALL_METHOD_DOWNLOAD_FILE,
                    DownloadFileRequest
                        .newBuilder()
                        .setTaskId(taskId)
                        .setUri(uri)
                        .setDstFilePath(dstFilePath)
                        .setOnProgressId(onProgressId)
                        .build(),
                    DownloadFileParser,
                )
            }.onFailure {
                Logger.logErrorWithCause(
                    TAG,
                    "download file failed",
                    it,
                )
            }.getOrNull()

        return downloadFileResp
    }

    suspend fun getFileDownloadStatus(
        taskId: String,
    ): GetFileDownloadStatusResponse? {
        val fileDownloadStatusResp: GetFileDownloadStatusResponse? =
            runCatching {
                getDownloadService().call(
                    CallMethod.CALL_METHOD_GET_FILE_DOWNLOAD_STATUS,
                    GetFileDownloadStatusRequest
                        .newBuilder()
                        .setTaskId(taskId)
                        .build(),
                    FileDownloadStatusParser,
                )
            }.onFailure {
                Logger.logErrorWithCause(
                    TAG,
                    "get file download status failed",
                    it,
                )
            }.getOrNull()

        // Safe calls keep this log line working when the call failed and the response is null.
        val downloadStatus = fileDownloadStatusResp?.downloadStatus?.id
        val status = fileDownloadStatusResp?.downloadStatus?.status
        val progress = fileDownloadStatusResp?.downloadStatus?.progress
        Logger.logInfo(
            TAG,
            "getFileDownloadStatus taskId:${taskId} downloadStatus:(id:${downloadStatus},status:${status},progress:${progress})",
        )

        return fileDownloadStatusResp
    }

    fun getDownloadService(): SdkClient = downloadService.value

    /**
     * Only the direct callback is dropped; both id mappings stay. The task therefore still counts
     * as a duplicate for downloadFile, and setOnProgressListener can now attach a listener to it.
     */
    fun removeDownloadContext(taskId: String) {
        val onProgressId = taskIdToUuid[taskId]
        if (onProgressId == null) {
            return
        }
        Logger.logInfo(
            TAG,
            "removeDownloadContext taskId:${taskId}",
        )

        progressCallbacks.remove(onProgressId)
    }

    fun removeOnProgressListener(
        taskId: String,
    ) {
        Logger.logInfo(
            TAG,
            "removeOnProgressListener taskId:${taskId}",
        )

        progressListeners.remove(taskId)
    }

    /**
     * Attaches a listener only to a task that downloadFile registered and whose direct callback is
     * gone, as after removeDownloadContext. Otherwise it returns silently.
     */
    fun setOnProgressListener(
        taskId: String,
        onProgress: (DownloadProgress) -> Unit,
    ) {
        val onProgressId = taskIdToUuid[taskId]
        if (onProgressId.isNullOrBlank()) {
            return
        }

        val callback = progressCallbacks[onProgressId]
        if (callback != null) {
            return
        }

        Logger.logInfo(
            TAG,
            "setOnProgressListener taskId:${taskId}",
        )

        progressListeners.put(taskId, onProgress)
    }
}
