package com.lorvodex.skynet.gateway.edith

import com.lorvodex.skynet.call.XYAbsCall

/** A call on the Edith gateway whose observable gives the envelope's data. */
abstract class XYEdithCall<T> : XYAbsCall<BaseResponse<T>, T>()
