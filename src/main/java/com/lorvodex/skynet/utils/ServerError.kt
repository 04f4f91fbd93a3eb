package com.lorvodex.skynet.utils

import com.lorvodex.skynet.base.XhsResponse
import java.io.IOException

/** The server answered, but its envelope says the request failed. */
class ServerError(val code: Int, val msg: String?, val response: XhsResponse? = null) :
    IOException("ServerError(code=$code, msg=$msg)")
