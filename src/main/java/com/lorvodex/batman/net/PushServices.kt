/*
 * Declares the Retrofit endpoints for push device registration, revocation, delivery feedback and
 * badge clearing. Each endpoint returns an RxJava Observable of CommonResultBean. The paths begin
 * with a slash, so Retrofit resolves them against the host of BatmanApi's base URL and drops any
 * path that URL carries.
 */
package com.lorvodex.batman.net

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import com.lorvodex.batman.bean.CommonResultBean
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject

interface PushServices {
    /**
     * Form-encoded POST; non-string fields such as the tokens JSONArray and the timestamp become
     * form strings through the configured converters, or through toString if none applies.
     */
    @POST("/api/sns/v2/device/register")
    @FormUrlEncoded
    fun registerDeviceForPushV2(@Field("project_id") projectId: String,
                                @Field("user_id") userId: String,
                                @Field("device_id") deviceId: String,
                                @Field("device_type") deviceType: String,
                                @Field("device_plat_type") devicePlatType: String,
                                @Field("device_info") deviceInfo: String,
                                @Field("build") build: String,
                                @Field("tokens") tokensArray: JSONArray,
                                @Field("timestamp") timesTamp: Long): Observable<CommonResultBean>

    @POST("/api/sns/v1/feedback/client")
    @FormUrlEncoded
    fun pushFeedBack(@Field("event_id") eventId: String, @Field("user_id") userId: String,
                     @Field("project_id") projectId: String,
                     @Field("device_id") deviceId: String,
                     @Field("call_back_type") callbackType: Long,
                     @Field("call_back_at") callbackAt: Long,
                     @Field("device_callback_id") deviceCallbackId: String?,
                     @Field("token") token: String?,
                     @Field("token_type") tokenType: Int,
                     @Field("result") result: Boolean?,
                     @Field("failed_reason") failedReason: String?,
                     @Field("call_back_response") callbackResponse: String,
                     @Field("extra") extra: JSONObject?): Observable<CommonResultBean>

    /**
     * Sent with no body and no parameters.
     */
    @POST("/api/push/badge/clear")
    fun cleanBadge(): Observable<CommonResultBean>

    /**
     * DELETE has no form body here, so every identifier travels as a query parameter.
     */
    @DELETE("/api/sns/v1/device/revoke")
    fun unregisterDeviceForPush(@Query("project_id") projectId: String,
                                @Query("user_id") userId: String,
                                @Query("device_id") deviceId: String,
                                @Query("timestamp") timesTamp: Long): Observable<CommonResultBean>
}
