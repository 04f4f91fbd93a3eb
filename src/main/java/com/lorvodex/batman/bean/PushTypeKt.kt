/*
 * Maps a push type string to its PushType constant, and lists six vendor push types.
 */
@file:JvmName("PushTypeKt")

package com.lorvodex.batman.bean

/**
 * Leaves out JPUSH, FCM and GETUI, keeping only the six listed vendors.
 */
val pushList = listOf(PushType.HONOR, PushType.HUAWEI, PushType.MEIZU, PushType.VIVO, PushType.XIAOMI, PushType.OPPO)

fun convertType2PushType(type: String?): PushType {
    var mType: PushType = PushType.HUAWEI
    // Every branch reassigns mType, so its HUAWEI start value is never returned; a string matching
    // none of the nine types gives UNKNOW.
    when (type) {
        PushType.HUAWEI.type -> mType = PushType.HUAWEI
        PushType.OPPO.type -> mType = PushType.OPPO
        PushType.VIVO.type -> mType = PushType.VIVO
        PushType.XIAOMI.type -> mType = PushType.XIAOMI
        PushType.JPUSH.type -> mType = PushType.JPUSH
        PushType.FCM.type -> mType = PushType.FCM
        PushType.GETUI.type -> mType = PushType.GETUI
        PushType.HONOR.type -> mType = PushType.HONOR
        PushType.MEIZU.type -> mType = PushType.MEIZU
        else -> mType = PushType.UNKNOW
    }
    return mType
}
