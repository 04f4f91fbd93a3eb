/*
 * Holds one reaction entry: who reacted, their avatar and name, and when.
 */
package app.chat

data class MessageReactionOperator(
    val contactId: String,
    val userAvatarUrl: String,
    val userName: String,
    val operatorTime: String
)
