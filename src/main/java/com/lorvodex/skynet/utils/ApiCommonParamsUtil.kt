/*
 * Adds a provider's common parameters to an OkHttp request, and always also sets them, URL-encoded
 * and joined, in one header. setApiCommonParams picks the target by method and body type. GET and
 * DELETE get query parameters, form and multipart bodies get extra fields, and other requests keep
 * their body. Before anything is added, query names (and form field names) are checked against the
 * provider's keys, and a clash throws in debug builds. Each table entry's value is a function that
 * is called again at every write, so the header and the body read it separately.
 */
package com.lorvodex.skynet.utils

import com.lorvodex.skynet.Skynet
import com.lorvodex.skynet.args.ApiCommonParametersProvider
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MultipartBody
import okhttp3.Request
import java.net.URLEncoder

object ApiCommonParamsUtil {

    /**
     * Name of the header that carries the merged common parameters.
     */
    var XY_COMMON_PARAMS = "xy-common-params"
        private set

    private fun addCommonParameters(
        argumentsLoader: ApiCommonParametersProvider,
        newRequestBuilder: Request.Builder
    ) {
        // header() replaces any earlier value under this name rather than adding a second one.
        newRequestBuilder.header(XY_COMMON_PARAMS, mergeCommonParametersToString(argumentsLoader))
    }

    private fun addParamForMultipartBody(
        oldRequest: Request,
        argumentsLoader: ApiCommonParametersProvider
    ): Request.Builder {
        // Only reached when the body is a MultipartBody, so the cast holds.
        val multipartBody = oldRequest.body() as MultipartBody
        val multipartBuilder = MultipartBody.Builder().setType(multipartBody.type())
        // The original parts are copied first, so the common fields follow them, and the builder
        // keeps the old body's multipart type.
        for (part in multipartBody.parts()) {
            multipartBuilder.addPart(part)
        }
        // Only the URL's query names are checked here; the copied part names are not passed to the
        // check.
        checkNotAllowField(
            oldRequest.url(),
            oldRequest.url().queryParameterNames().toList(),
            argumentsLoader
        )
        for (entry in argumentsLoader.getParameterTable()) {
            multipartBuilder.addFormDataPart(entry.key, entry.value())
        }
        return oldRequest.newBuilder().method(oldRequest.method(), multipartBuilder.build())
    }

    private fun addParamsForFormBody(
        oldRequest: Request,
        argumentsLoader: ApiCommonParametersProvider
    ): Request.Builder {
        val oldFormBody = oldRequest.body() as FormBody
        // Keyed by name, so a repeated form field keeps all its values, in order. Insertion order
        // is kept, and common parameters end up after the original fields.
        val map = mutableMapOf<String, List<String>>()
        for (index in 0 until oldFormBody.size()) {
            map[oldFormBody.name(index)] = map[oldFormBody.name(index)].orEmpty() + oldFormBody.value(index)
        }
        checkNotAllowField(
            oldRequest.url(),
            oldRequest.url().queryParameterNames().toList(),
            argumentsLoader
        )
        checkNotAllowField(oldRequest.url(), map.keys.toList(), argumentsLoader)
        for (entry in argumentsLoader.getParameterTable()) {
            // In release builds, where the check above does not throw, a clashing field is
            // replaced by one common value. For example, field token=[a,b] becomes token=[c].
            map[entry.key] = listOf(entry.value())
        }
        val formBuilder = FormBody.Builder()
        for (entry in map.entries) {
            entry.value.forEach { formBuilder.add(entry.key, it) }
        }
        return oldRequest.newBuilder().method(oldRequest.method(), formBuilder.build())
    }

    private fun addParamsForQueryString(
        oldRequest: Request,
        argumentsLoader: ApiCommonParametersProvider
    ): Request.Builder {
        checkNotAllowField(
            oldRequest.url(),
            oldRequest.url().queryParameterNames().toList(),
            argumentsLoader
        )

        val urlBuilder = oldRequest.url().newBuilder()
        for (entry in argumentsLoader.getParameterTable()) {
            // addQueryParameter appends. So in release builds, a name already in the query appears
            // twice; for example, ?id=1 becomes ?id=1&id=2.
            urlBuilder.addQueryParameter(entry.key, entry.value())
        }
        return oldRequest.newBuilder().url(urlBuilder.build())
    }

    /**
     * In debug builds, rejects request fields that the common parameters would add themselves.
     */
    private fun checkNotAllowField(url: HttpUrl, params: List<String>?, apiCommonParametersProvider: ApiCommonParametersProvider) {
        // Does nothing when the list is null or Skynet.debugable is false, so release builds never
        // throw here.
        if (params != null && Skynet.debugable) {
            val set = HashSet<String>()
            set.addAll(apiCommonParametersProvider.getParameterTable().keys)
            for (key in params) {
                if (set.contains(key)) {
                    throw java.lang.IllegalArgumentException("网络库会自动添加该字段`$key` ,url:$url")
                }
            }
        }
    }

    /**
     * Builds key=value pairs joined by '&'. Only the values are encoded, with the platform-default
     * charset of the one-argument URLEncoder.encode; keys go in as they are. For example, a→"x y"
     * and b→"1" give "a=x+y&b=1", and an empty table gives "".
     */
    fun mergeCommonParametersToString(argumentsLoader: ApiCommonParametersProvider): String {
        val buffer = StringBuffer()
        for (entry in argumentsLoader.getParameterTable()) {
            buffer.append(entry.key + "=" + URLEncoder.encode(entry.value()) + "&")
        }
        // trimEnd drops the '&' left after the last pair.
        return buffer.toString().trimEnd('&')
    }

    /**
     * Builds and returns a new Request from the input. When addToQueryOrBody is false, only the
     * header is added.
     */
    fun setApiCommonParams(
        request: Request,
        argumentsLoader: ApiCommonParametersProvider,
        addToQueryOrBody: Boolean = true
    ): Request {
        val oldBody = request.body()
        val oldRequestMethod = request.method()
        val newRequestBuilder =
            if (addToQueryOrBody) {
                when {
                    // Methods are compared exactly, so only GET and DELETE take the query path,
                    // whatever body they carry.
                    oldRequestMethod == "GET" || oldRequestMethod == "DELETE" -> addParamsForQueryString(
                        request,
                        argumentsLoader
                    )
                    // A POST with, say, a JSON body matches neither body type, so it falls through
                    // to an unchanged copy and gets only the header.
                    oldBody is FormBody -> addParamsForFormBody(request, argumentsLoader)
                    oldBody is MultipartBody -> addParamForMultipartBody(request, argumentsLoader)
                    else -> request.newBuilder()
                }
            } else {
                request.newBuilder()
            }

        // Runs on every branch, so the header is present even when the query or body already
        // received the parameters.
        addCommonParameters(argumentsLoader, newRequestBuilder)
        return newRequestBuilder.build()
    }
}
