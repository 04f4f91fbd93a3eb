/*
 * Builds a wire message by hand from unknown-field entries, parses it as CardProto.Card and checks
 * field presence, values, byte-identical re-serialisation, equality after a round trip and the
 * text format.
 */
package card.proto

import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardProtoTest {
    /**
     * A length-delimited field holding the UTF-8 bytes of text, the wire form of a string field.
     */
    private fun field(text: String) = UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8(text)).build()

    @Test
    fun cardKeepsWhichFieldsWereSetAcrossTheWire() {
        // Field 1 is sent but empty and field 5 holds "x"; the asserts read them as title and
        // extra_text.
        val wire = UnknownFieldSet.newBuilder().addField(1, field("")).addField(5, field("x")).build().toByteArray()

        val card = CardProto.Card.PARSER.parseFrom(wire)

        // An empty string that was on the wire still counts as set, while icon, never sent, does
        // not.
        assertTrue(card.hasTitle())
        assertEquals("", card.title)
        assertFalse(card.hasIcon())
        assertEquals("x", card.extraText)
        assertEquals(wire.toList(), card.toByteArray().toList())
        assertEquals(card, CardProto.Card.PARSER.parseFrom(card.toByteArray()))
        // Printing goes through the reflection table, which needs every field's accessors.
        assertEquals("title: \"\"\nextra_text: \"x\"\n", card.toString())
    }
}
