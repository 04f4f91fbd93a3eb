package com.lorvodex.batman.bean

import android.text.TextUtils
import serialization.FieldName

//上新返回结果
class PostNoteResult(val result: Int = 0) {
    var data : IdBean = PostNoteResult.IdBean()
    /**
     * An empty top-level id falls back to the nested data.id, so either response shape yields an
     * id.
     */
    var id: String = ""
        get() = if (TextUtils.isEmpty(field)) data.id else field
    @FieldName("share_link")
    var shareLink: String = ""

    class IdBean {
        var id: String = ""
        @FieldName("has_red_packet")
        var hasRedPacket: Boolean = false
        @FieldName("red_packet_url")
        var redPacketUrl: String = ""
        @FieldName("template_id")
        var templateId: Int = 0
        @FieldName("fstatus")
        var fstatus: String = ""
    }
}
