package com.lorvodex.skynet.gateway.jarvis

import com.lorvodex.skynet.call.XYAbsCall

/** A call on the Jarvis gateway whose observable gives the envelope's data. */
abstract class XYJarvisCall<T> : XYAbsCall<BaseResponse<T>, T>()
