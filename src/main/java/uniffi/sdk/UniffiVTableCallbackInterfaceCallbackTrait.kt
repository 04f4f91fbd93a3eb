/*
 * Lays out the callback table for JNA as a trigger function field followed by a uniffiFree
 * function field. Both fields start as null.
 */
package uniffi.sdk

import com.sun.jna.Structure

@Structure.FieldOrder("trigger", "uniffiFree")
open class UniffiVTableCallbackInterfaceCallbackTrait(
    @JvmField public var trigger: UniffiCallbackInterfaceCallbackTraitMethod0? = null,
    @JvmField public var uniffiFree: UniffiCallbackInterfaceFree? = null,
) : Structure() {
    /**
     * Assigns both function fields from another instance, and UniffiByValue passes the same table
     * by value.
     */
    internal fun uniffiSetValue(other: UniffiVTableCallbackInterfaceCallbackTrait) {
        trigger = other.trigger
        uniffiFree = other.uniffiFree
    }

    class UniffiByValue(
        trigger: UniffiCallbackInterfaceCallbackTraitMethod0? = null,
        uniffiFree: UniffiCallbackInterfaceFree? = null,
    ) : UniffiVTableCallbackInterfaceCallbackTrait(trigger, uniffiFree),
        Structure.ByValue
}
