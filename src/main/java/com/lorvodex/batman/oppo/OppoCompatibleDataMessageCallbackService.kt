/*
 * Subclasses the Heytap compatible data-message callback service and passes each data message
 * straight to the base implementation with nothing added.
 */
package com.lorvodex.batman.oppo

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService

class OppoCompatibleDataMessageCallbackService : CompatibleDataMessageCallbackService() {

    override fun processMessage(context: Context?, dataMessage: DataMessage?) {
        super.processMessage(context, dataMessage)
    }

}
