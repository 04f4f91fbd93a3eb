/*
 * Sends the reason for a screen or power change as the form field "reason" in a POST, and types
 * the reply as ScreenNotice. NoticeService gets the NoticeApi implementation from BatmanApi on
 * each call and returns the resulting XYEdithCall as it is.
 */
package noticeapi

import com.google.gson.annotations.SerializedName
import com.lorvodex.batman.net.BatmanApi
import com.lorvodex.skynet.gateway.edith.XYEdithCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Asks the push server for the notice to show when the screen or power state changes.
 */
class NoticeService {
    fun postScreenNotice(reason: String): XYEdithCall<ScreenNotice> =
        BatmanApi.getEdithApi(NoticeApi::class.java).postScreenNotice(reason)
}

interface NoticeApi {
    @POST("/api/sns/v1/notice/screen")
    @FormUrlEncoded
    fun postScreenNotice(@Field("reason") reason: String): XYEdithCall<ScreenNotice>
}

class ScreenNotice {
    var title: String? = null
    var message: String? = null
    var extras: Extras? = null

    /**
     * Every field is nullable and defaults to null, so keys absent from the JSON stay null; three
     * fields are read from snake_case keys through SerializedName.
     */
    class Extras {
        var image: String? = null
        @SerializedName("track_key")
        var trackKey: String? = null
        var link: String? = null
        @SerializedName("need_folded")
        var needFolded: Boolean? = null
        var badge: String? = null
        var label: String? = null
        var cid: String? = null
        @SerializedName("prop_id")
        var propId: String? = null
    }
}
