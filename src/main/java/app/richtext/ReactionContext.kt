/*
 * Bundles the settings handed to a reaction render; toString prints only ctx and clickable for
 * logs.
 */
package app.richtext

import contacts.ContactProto.ContactInfo

data class ReactionContext(
    val ctx: String,
    val currContactId: String,
    val clickable: Boolean,
    val contactSet: Set<ContactInfo>?
) {
    override fun toString(): String {
        return "{ctx:${ctx},clickable:${clickable}}"
    }
}
