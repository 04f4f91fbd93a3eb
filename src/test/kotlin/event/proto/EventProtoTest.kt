/*
 * Checks protobuf merging for EventReport by concatenating two serialised reports and parsing them
 * as one. The context fields combine: app name, build version and mode come from the first report,
 * and user id from the second. The event, set only in the first report, comes through equal to the
 * original.
 */
package event.proto

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EventProtoTest {
    @Test
    fun reportCrossesTheWireAndAContextReadAgainIsMerged() {
        val event = EventProto.Event.newBuilder().setEventName("click").setEventSeq(3).setEventTime(1_700_000_000_123L)
            .putAllEventData(mapOf("k" to "v", "page" to "chat")).build()
        val first = EventProto.EventReport.newBuilder()
            .setContext(EventProto.Context.newBuilder().setAppName("app").setBuildVersion(7).setAppMode(2).build())
            .setEvent(event).build()
        val second = EventProto.EventReport.newBuilder()
            .setContext(EventProto.Context.newBuilder().setUserId("u1").build()).build()

        // Parsing concatenated bytes merges the messages, as protobuf does for repeated
        // occurrences of a singular message field.
        val back = EventProto.EventReport.PARSER.parseFrom(first.toByteArray() + second.toByteArray()) as EventProto.EventReport

        assertEquals("app", back.getContext().getAppName())
        assertEquals(7, back.getContext().getBuildVersion())
        assertEquals(2, back.getContext().getAppMode())
        assertEquals("u1", back.getContext().getUserId())
        assertTrue(back.getEvent().equalsEvent(event))
    }
}
