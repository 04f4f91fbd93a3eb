/*
 * Holds the reply to posting a note: a result value, a share link and a nested IdBean with the id,
 * red-packet, template and status fields.
 */
package com.lorvodex.batman.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

//上新返回结果
class PostNoteResult(val result: Int = 0) {
    var data : IdBean = PostNoteResult.IdBean()
    /**
     * The id getter returns data.id whenever this field is empty, so setting only data.id is
     * enough for callers reading id.
     */
    var id: String = ""
        get() = if (TextUtils.isEmpty(field)) data.id else field
    @SerializedName("share_link")
    var shareLink: String = ""

    class IdBean {
        var id: String = ""
        @SerializedName("has_red_packet")
        var hasRedPacket: Boolean = false
        @SerializedName("red_packet_url")
        var redPacketUrl: String = ""
        @SerializedName("template_id")
        var templateId: Int = 0
        @SerializedName("fstatus")
        var fstatus: String = ""
    }
}
