package skin

import com.lorvodex.batman.app.AppContext

/** The skin's drawables that the push notifications use. */
object SkinResources {
    val defaultLargeIcon: Int get() = AppContext.mSmallIcon
}
