// Stand-in for the Yoga layout engine's enums (com.facebook.yoga). Yoga itself needs its native library,
// so the Litho stand-in (com.facebook.litho) lays components out with Android views and reads these.
package com.facebook.yoga

enum class YogaEdge { LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL }

enum class YogaAlign { AUTO, FLEX_START, CENTER, FLEX_END, STRETCH, BASELINE, SPACE_BETWEEN, SPACE_AROUND }

enum class YogaJustify { FLEX_START, CENTER, FLEX_END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }

enum class YogaWrap { NO_WRAP, WRAP, WRAP_REVERSE }

enum class YogaPositionType { STATIC, RELATIVE, ABSOLUTE }

enum class YogaGutter { COLUMN, ROW, ALL }

enum class YogaFlexDirection { COLUMN, COLUMN_REVERSE, ROW, ROW_REVERSE }

enum class YogaErrata { NONE, STRETCH_FLEX_BASIS, ALL, CLASSIC }
