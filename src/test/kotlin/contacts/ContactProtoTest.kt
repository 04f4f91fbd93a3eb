/*
 * Checks that two generated contact message classes parse and re-serialise. ContactInfo is built
 * from hand-made wire bytes, and an Account from the app.contacts package goes through a builder
 * round trip and its account-type enum.
 */
package contacts

import com.google.protobuf.ByteString
import com.google.protobuf.UnknownFieldSet
import org.junit.Assert.assertEquals
import org.junit.Test

class ContactProtoTest {
    @Test
    fun generatedContactMessagesLoadAndRoundTrip() {
        // Builds the wire form by hand: fields 1 and 4, each a length-delimited UTF-8 string, in
        // field-number order so the re-serialised bytes can match exactly.
        val wire = UnknownFieldSet.newBuilder()
            .addField(1, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("c-1")).build())
            .addField(4, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("Ann")).build())
            .build().toByteArray()
        val info = ContactProto.ContactInfo.parseFrom(wire)
        assertEquals("c-1", info.contactId)
        assertEquals("Ann", info.displayName)
        assertEquals(wire.toList(), info.toByteArray().toList())

        val account = app.contacts.ContactProto.Account.newBuilder().setAccountType(12).setShowOrder(3).setVisible(true).build()
        val back = app.contacts.ContactProto.Account.parseFrom(account.toByteArray())
        assertEquals(account, back)
        assertEquals(12, back.accountTypeValue)
        assertEquals("ACCOUNT_TYPE_PERSONAL_BOT", app.contacts.ContactProto.AccountType.forNumber(12)!!.valueDescriptor.name)
    }
}
