/*
 * Returns unbuilt protobuf builders. buildIdRequest sets a key given by the caller, and
 * buildUuidRequest sets a fresh random UUID as the id on every call.
 */
package app.chat.message

import app.proto.MessageProto
import java.util.UUID

object RequestBuilder {
    fun buildIdRequest(typ: String, id: String) =
        MessageProto.Block.newBuilder()
            .setKey(id)
            .setType(typ)

    fun buildUuidRequest(typ: String) =
        MessageProto.Column2.newBuilder()
            .setId(UUID.randomUUID().toString())
            .setType(typ)
}
