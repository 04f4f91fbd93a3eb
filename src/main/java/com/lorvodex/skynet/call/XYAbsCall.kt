/*
 * Base for the fluent call builder. Each setter changes one field and returns this, so calls
 * chain. Subclasses read the fields when building the observable.
 */
package com.lorvodex.skynet.call

import com.lorvodex.skynet.error.Config
import com.lorvodex.skynet.retry.RetrySetting

abstract class XYAbsCall<BaseResponse, Data> : XYCall<BaseResponse, Data> {
    /**
     * Stays null until mapToData is called; a subclass has to check it before use.
     */
    var mapToData: ((BaseResponse) -> Data)? = null//把BaseResponse转换成Data
    var needRunOnWorkThread: Boolean = true

    var priority: XYPriority = XYPriority.MIDDLE

    /**
     * One Config per call, so the toast switches set here apply only to this call.
     */
    val errorConfig = Config()

    override fun mapToData(function: (BaseResponse) -> Data): XYCall<BaseResponse, Data> {
        this.mapToData = function
        return this
    }

    override fun taskPriority(priority: XYPriority): XYCall<BaseResponse, Data> {
        this.priority = priority
        return this
    }

    /**
     * Clears all three toast flags; the single-flag methods below each clear one, and none turns a
     * flag back on.
     */
    override fun noErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.httpErrorToastEnable = false
        errorConfig.serverErrorToastEnable = false
        errorConfig.netErrorToastEnable = false
        return this
    }

    override fun noNetErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.netErrorToastEnable = false
        return this
    }

    override fun noServerErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.serverErrorToastEnable = false
        return this
    }

    override fun noHttpErrorToast(): XYCall<BaseResponse, Data> {
        errorConfig.httpErrorToastEnable = false
        return this
    }

    override fun noSubscribeOnWorkThread(): XYCall<BaseResponse, Data> {
        needRunOnWorkThread = false
        return this
    }

    /**
     * The base ignores the setting; XYCallBodyImpl overrides it to forward the setting to its
     * observable.
     */
    override fun setRetry(retrySetting: RetrySetting): XYCall<BaseResponse, Data> {
        return this
    }

}
