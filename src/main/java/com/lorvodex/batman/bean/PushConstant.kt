/*
 * Collects the payload keys, notification channel and id, broadcast actions and fallback texts
 * used when handling push messages.
 */
package com.lorvodex.batman.bean

import com.lorvodex.batman.app.AppContext

object PushConstant {
    // 推送到达数据
    const val PUSH_SOURCE = "source"
    const val PUSH_PAYLOAD = "payload"
    const val PUSH_TRACK_CATEGORY_ID = "cid"
    const val PUSH_TRACK_PROP_ID = "prop_id"
    const val PUSH_TRACK_KEY = "c"
    const val PUSH_LINK = "link"
    const val PUSH_TRACK_LABEL = "label"

    // android 8.0消息通道
    val CHANNEL_ID = AppContext.mPackageName + "APP"
    const val CHANNEL_NAME = "消息推送"

    // 通知栏点击/按钮跳转参数
    const val NOTIFICATION_FOLDED = "notification_folded"

    // 通知栏id
    const val NOTIFICATION_LAYER_ID = 51

    // 系统通知栏按钮
    val BROADCAST_BUTTON_ACTION = AppContext.mPackageName + ".BROADCAST_BUTTON_ACTION"
    val BROADCAST_DELETE_ACTION = AppContext.mPackageName + ".BROADCAST_DELETE_ACTION"

    // 后端标题内容缺失时候默认填充
    const val PUSH_FALLBACK_TITLE = "提示"
    const val PUSH_FALLBACK_MESSAGE = "快打开看看吧~"
}
