/*
 * Holds a server reply whose id falls back to data.id when its own field is empty, and whose
 * result can be redirected onto code.
 */
package com.lorvodex.batman.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

//与后台约定的默认的返回内容(上新后台)
class CommonResultBean {
    var code: Int = 0
    var success: Boolean = false
    var msg: String = ""
    var data : PostNoteResult.IdBean = PostNoteResult.IdBean()
    val toast: String = ""
    var id: String = ""
        get() = if (TextUtils.isEmpty(field)) data.id else field

    @SerializedName("user_exists")
    var userExists: Boolean = false
    /**
     * With useEdithServer set, reads and writes of result go to code and skip the backing field;
     * e.g. code 200 makes result read 200.
     */
    var result: Int = 0
        get() = if (useEdithServer) code else field
        set(value) {
            if (useEdithServer) code = value else field = value
        }
    var useEdithServer: Boolean = false//是否以code字段代替result
    var enable: Boolean = false
    var gscore: Int = 0
}
