package com.lorvodex.skynet.annotations

/** A request's task priority; [num] orders it on the Skynet executor (higher runs first). */
enum class Priority(val num: Int) {
    LOW(0),
    MIDDLE(5),
    HIGH(10)
}
