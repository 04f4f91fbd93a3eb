package app.arcview

import app.util.Logger
import kotlin.math.asin
import kotlin.math.sqrt

/** Circle arithmetic of the overlay's arc buttons. */
object ArcGeometry {
    /** The angle, in degrees, that a chord of length [chord] spans on a circle of radius [radius]. */
    fun sweepDegrees(radius: Float, chord: Float): Float =
        Math.toDegrees(2 * asin((chord / (2 * radius)).toDouble())).toFloat()

    /** The height of the arc's ends over its top, for a chord of [width] centred [yOffset] below the circle's top. */
    fun edgeHeight(radius: Float, width: Float, yOffset: Float): Float =
        yOffset - radius + sqrt(radius * radius - (width / 2) * (width / 2))

    fun debugLog(message: String) {
        Logger.logVerbose("ArcGeometry", message)
    }
}
