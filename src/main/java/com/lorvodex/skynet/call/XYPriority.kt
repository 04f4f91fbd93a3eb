package com.lorvodex.skynet.call

/** A request's task priority; [num] orders it on the Skynet executor (higher runs first). */
enum class XYPriority(val num: Int) {
    LOW(0),
    MIDDLE(5),
    HIGH(10)
}
