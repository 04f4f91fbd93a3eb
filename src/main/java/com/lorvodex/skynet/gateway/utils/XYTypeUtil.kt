package com.lorvodex.skynet.gateway.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object XYTypeUtil {
    /** The class of a type, e.g. BaseResponse for BaseResponse<Foo>. */
    fun getRawType(type: Type): Class<*> = TypeToken.get(type).rawType
}
