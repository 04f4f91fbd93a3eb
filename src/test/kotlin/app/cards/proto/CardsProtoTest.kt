/*
 * Checks the CardsProto wire format by building protobuf bytes by hand with UnknownFieldSet and
 * comparing them with what the generated classes parse or emit. It covers a map field, a repeated
 * string field and a round trip of a repeated message list.
 */
package app.cards.proto

import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import org.junit.Assert.assertEquals
import org.junit.Test

class CardsProtoTest {
    /**
     * Wraps raw bytes as a length-delimited field, the wire form that strings, bytes and embedded
     * messages share.
     */
    private fun bytes(value: ByteArray) = UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFrom(value)).build()
    private fun text(value: String) = bytes(value.toByteArray())
    private fun message(vararg fields: Pair<Int, UnknownFieldSet.Field>) =
        UnknownFieldSet.newBuilder().apply { fields.forEach { (n, f) -> addField(n, f) } }.build().toByteArray()

    @Test
    fun mapsListsAndIdListsCrossTheWire() {
        val schema = message(1 to text("s1"), 2 to text("{}"))
        // A map entry is an embedded message with the key as field 1 and the value as field 2, and
        // the outer message carries that entry under field 1.
        val schemas = CardsProto.Schemas.parseFrom(message(1 to bytes(message(1 to text("s1"), 2 to bytes(schema)))))
        assertEquals("{}", (schemas.schemasMap["s1"] as CardsProto.Schema).schemaData)

        val ids = CardsProto.SchemaIdsList.newBuilder().addIds("a").addIds("b").build()
        // Each repeated id gets its own tag and length prefix, so the list is as long as two
        // one-id messages: 3 + 3 = 6 bytes.
        assertEquals(message(1 to text("a")).size + message(1 to text("b")).size, ids.toByteArray().size)

        val list = CardsProto.ListRequest.newBuilder().addList(CardsProto.KeyValue.newBuilder().setKey("k").setValue("v").build()).build()
        val back = CardsProto.ListResponse.parseFrom(list.toByteArray())
        assertEquals(list.toByteArray().toList(), back.toByteArray().toList())
    }
}
