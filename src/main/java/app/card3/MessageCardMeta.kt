/*
 * Gson-filled metadata giving a card's type, data-source type, entity id and entity schema id.
 * Only the two ids can be read from outside, and no field can be set from outside. Equality and
 * hashing use all four fields, so two instances match only when every field, null included, is
 * equal.
 */
package app.card3

import com.google.gson.annotations.SerializedName

class MessageCardMeta {
    @SerializedName("type")
    private var type: Int? = null

    @SerializedName("dataSourceType")
    private var dataSourceType: Int? = null

    @SerializedName("entityId")
    var entityId: String? = null
        private set

    @SerializedName("entitySchemaId")
    var entitySchemaId: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageCardMeta) return false

        if (type != other.type) return false
        if (dataSourceType != other.dataSourceType) return false
        if (entityId != other.entityId) return false
        if (entitySchemaId != other.entitySchemaId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with a multiplier of 31, and a null field counts as 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (dataSourceType?.hashCode() ?: 0)
        result = 31 * result + (entityId?.hashCode() ?: 0)
        result = 31 * result + (entitySchemaId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageCardMeta(type=$type, dataSourceType=$dataSourceType, entityId=$entityId, schemaId=$entitySchemaId)"
    }
}
