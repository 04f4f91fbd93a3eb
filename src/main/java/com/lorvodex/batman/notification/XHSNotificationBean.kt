package com.lorvodex.batman.notification

import com.lorvodex.batman.bean.PushType

/**
 * needFolded decides queueing in XHSNotificationHolder, the shared id 51 and the PendingIntent
 * request codes.
 */
internal data class XHSNotificationBean(
        val title: String, // 标题
        val message: String,// 内容
        val imageUrl: String,// 图片
        val payload: String,// id 回调字段，click 回调的时候上报用
        val link: String,// 携带的uri
        val needFolded: Boolean,// 是否折叠
        val badgeNumber: Int = 0,// 角标数字,默认是0
        val label: String,
        val category: String,
        val prop: String,
        val pushType: PushType // 推送方式
)
