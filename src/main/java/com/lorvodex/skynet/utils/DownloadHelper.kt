/*
 * Downloads a URL to a file path with OkHttp and reports whole-percent progress through RxJava.
 * downloadFileObservable(client, url, path) does the work inside a Flowable on the io scheduler.
 * It makes a blocking call, deletes any existing file, streams the body in 8092-byte reads and
 * emits the percentage each time it changes. The downloadFile overloads observe that Flowable on
 * the Android main thread with a ProgressSubscriber, and the overloads without a client share one
 * lazily built client. syncDownloadFile returns the raw Response instead.
 */
package com.lorvodex.skynet.utils

import android.annotation.SuppressLint
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.reactivestreams.Subscription

object DownloadHelper {

    /**
     * Built on first use and shared by every overload that takes no client; the connect, read and
     * write timeouts are 10, 20 and 40 seconds.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().addReferer()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .build()
    }

    fun downloadFile(url: String, path: String) {
        // Fire-and-forget: progress values, errors and completion are all ignored.
        downloadFile(client, url, path, object : ProgressSubscriber() {
            override fun onNext(t: Int) {
            }
        })
    }

    fun downloadFileObservable(url: String, path: String):Flowable<Int> {
        return downloadFileObservable(client, url, path)
    }

    @Throws(IOException::class)
    fun syncDownloadFile(url: String):Response {
        val request = Request.Builder().get().url(url).build()
        return client.newCall(request).execute()
    }

    fun downloadFile(url: String, path: String, subscribe: ProgressSubscriber) {
        downloadFile(client, url, path, subscribe)
    }

    @SuppressLint("CheckResult")
    fun downloadFileObservable(downloadClient: OkHttpClient, url: String, path: String):Flowable<Int> {
        // DROP discards progress values the downstream has not requested. subscribeOn moves the
        // whole body, including the blocking call and the file writes, onto Schedulers.io().
        return  Flowable.create<Int>({ emitter ->
            val request = Request.Builder().get().url(url).build()
            try {
                // An IOException from the call or from reading is caught at the end and wrapped in
                // a RuntimeException.
                val response = downloadClient.newCall(request).execute()
                val outputFile = File(path)
                // The old file is deleted before the status is checked, so a failed response still
                // removes it.
                if (outputFile.exists()) {
                    outputFile.delete()
                }
                if (!outputFile.parentFile.exists()) {
                    outputFile.parentFile.mkdirs()
                }
                if (!outputFile.parentFile.isDirectory) {
                    if (!emitter.isCancelled) {
                        emitter.onError(RuntimeException("can not save image to a directory"))
                    }
                }
                // Only a response with a body and a 2xx code is written; any other response is
                // closed and reported as an error.
                if (response.body() !== null && response.isSuccessful) {
                    // contentLength is -1 when the length is unknown. In that case no progress is
                    // emitted and only onComplete follows.
                    val fileSize = response.body()!!.contentLength()
                    val buf = ByteArray(8092)
                    var `is`: InputStream? = null
                    var outputStream: FileOutputStream? = null
                    try {
                        `is` = response.body()!!.byteStream()
                        var count: Int
                        var downloadedSize: Long = 0
                        var preProgress = -1
                        outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(outputFile), outputFile)
                        while (true) {
                            count = `is`!!.read(buf)
                            if (count == -1) break
                            outputStream!!.write(buf, 0, count)
                            downloadedSize += count.toLong()
                            if (fileSize > 0) {
                                // Whole percent, emitted only when it changes. For example, with
                                // fileSize 20000 and reads that fill the buffer, it emits 40, then
                                // 80, then 100 after the last 3816 bytes.
                                val progress = (downloadedSize * 100 / fileSize).toInt()
                                if (progress != preProgress) {
                                    // Each emission checks isCancelled, so nothing is sent after
                                    // the subscriber cancels.
                                    if (!emitter.isCancelled) {
                                        emitter.onNext(progress)
                                    }
                                    preProgress = progress
                                }
                            }
                        }
                        if (!emitter.isCancelled) {
                            emitter.onComplete()
                        }
                    } finally {
                        // Runs even when a read or write throws. Closing the body's byte stream
                        // also closes the response body.
                        if (null != `is`) {
                            `is`.close()
                        }
                        if (null != outputStream) {
                            outputStream.close()
                        }
                    }
                } else {
                    response.close()
                    if (!emitter.isCancelled) {
                        emitter.onError(RuntimeException("get response fail."))
                    }
                }
            } catch (ex: IOException) {
                if (!emitter.isCancelled) {
                    emitter.onError(RuntimeException(ex))
                }
            }

        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
         }

    fun downloadFile(client: OkHttpClient, url: String, path: String, subscribe: ProgressSubscriber) {
        // observeOn delivers every callback of the subscriber on the Android main thread.
        downloadFileObservable(client, url, path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe)

    }

    /**
     * Base subscriber in which only onNext has to be written; onError and onComplete do nothing
     * unless overridden.
     */
    abstract class ProgressSubscriber : FlowableSubscriber<Int> {
        override fun onSubscribe(s: Subscription) {
            // Requests an unbounded amount, so this subscriber never holds back progress values.
            s.request(Long.MAX_VALUE)
        }

        abstract override fun onNext(t: Int)
        override fun onError(throwable: Throwable) {}
        override fun onComplete() {}
    }
}
