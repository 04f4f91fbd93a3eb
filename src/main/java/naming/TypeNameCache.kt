@file:JvmName("TypeNameCache")

package naming

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

/** Caches the names computed per member. */
@JvmField
val names: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

/** Retrieves the name associated with the member, computing it when not cached. */
fun KClass<*>.getName(): String {
    // A miss falls through to computeName, which stores the result so later lookups for this
    // member hit the map.
    return names[this] ?: computeName()
}

/** Computes and caches the name associated with the member. */
fun KClass<*>.computeName(): String {
    val name = KoinPlatformTools.getClassName(this)
    names[this] = name
    return name
}
