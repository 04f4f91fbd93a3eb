package com.lorvodex.batman.bean

/**
 * The push channels; [type] names a channel in the stored settings and [typeNum] is the server's token_type.
 */
enum class PushType(val type: String, val typeNum: Int) {
    HUAWEI("huawei", 1),
    XIAOMI("xiaomi", 2),
    OPPO("oppo", 3),
    VIVO("vivo", 4),
    HONOR("honor", 5),
    MEIZU("meizu", 6),
    JPUSH("jpush", 7),
    FCM("fcm", 8),
    GETUI("getui", 9),
    UNKNOW("unknow", 0)
}
