@file:JvmName("TypeNameCache")

package naming

import app.reflect.Member
import ids.IdProvider

/** Caches the names computed per member. */
@JvmField
val names: MutableMap<Member, String> = IdProvider.newNameMap()

/** Retrieves the name associated with the member, computing it when not cached. */
fun Member.getName(): String {
    // A miss falls through to computeName, which stores the result so later lookups for this
    // member hit the map.
    return names[this] ?: computeName()
}

/** Computes and caches the name associated with the member. */
fun Member.computeName(): String {
    val name = IdProvider.computeId(this)
    names[this] = name
    return name
}
