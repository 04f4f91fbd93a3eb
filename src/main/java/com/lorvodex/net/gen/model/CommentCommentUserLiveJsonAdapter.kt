/*
 * Converts CommentCommentUserLive to and from a JSON object. fromJson reads each known key into a
 * nullable local, using primitive int and boolean adapters for the four required fields and a
 * nullable String adapter for the rest. Unknown keys are skipped. After the closing brace, each
 * required local is checked in declaration order before the model is built. toJson writes all
 * eight keys in the order of the options table.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentCommentUserLiveJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUserLive>() {
    /**
     * Indices 0 through 3 are the required fields and 4 through 7 the optional strings. The
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "live_status",
        "has_red_packet",
        "has_goods",
        "has_draw",
        "room_id",
        "user_id",
        "live_link",
        "start_time"
    )

    /**
     * Primitive int adapter used only for live_status, which may be neither null nor absent.
     */
    private var intAdapter: JsonAdapter<Int>? = moshi.adapter(Int::class.java, emptySet())
    /**
     * One primitive boolean adapter is shared by has_red_packet, has_goods and has_draw.
     */
    private var booleanAdapter: JsonAdapter<Boolean>? = moshi.adapter(Boolean::class.java, emptySet())
    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<CommentCommentUserLive>? = null

    override fun fromJson(reader: JsonReader): CommentCommentUserLive {
        // The required fields are held as nullable locals so that an absent key can be told apart
        // after the loop.
        var live_status: Int? = null
        var has_red_packet: Boolean? = null
        var has_goods: Boolean? = null
        var has_draw: Boolean? = null
        var room_id: String? = null
        var user_id: String? = null
        var live_link: String? = null
        var start_time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for live_status throws here. The messages use the Kotlin property
                // names, such as liveStatus, not the JSON keys.
                0 -> live_status = intAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'liveStatus' was null at ${reader.path}")
                // The same null check applies to each flag: "has_red_packet": null throws here,
                // naming hasRedPacket.
                1 -> has_red_packet = booleanAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hasRedPacket' was null at ${reader.path}")
                2 -> has_goods = booleanAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hasGoods' was null at ${reader.path}")
                3 -> has_draw = booleanAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hasDraw' was null at ${reader.path}")
                // The four string fields accept JSON null and stay null when absent.
                4 -> room_id = nullableStringAdapter!!.fromJson(reader)
                5 -> user_id = nullableStringAdapter!!.fromJson(reader)
                6 -> live_link = nullableStringAdapter!!.fromJson(reader)
                7 -> start_time = nullableStringAdapter!!.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so a payload missing both has_goods and has_draw
        // reports only hasGoods. For example, {"live_status":1,"has_red_packet":true} fails with
        // "Required value 'hasGoods' missing".
        return CommentCommentUserLive(
            liveStatus = live_status
                ?: throw JsonDataException("Required value 'liveStatus' missing at ${reader.path}"),
            hasRedPacket = has_red_packet
                ?: throw JsonDataException("Required value 'hasRedPacket' missing at ${reader.path}"),
            hasGoods = has_goods
                ?: throw JsonDataException("Required value 'hasGoods' missing at ${reader.path}"),
            hasDraw = has_draw
                ?: throw JsonDataException("Required value 'hasDraw' missing at ${reader.path}"),
            roomId = room_id,
            userId = user_id,
            liveLink = live_link,
            startTime = start_time,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentUserLive?) {
        // A null live block cannot be written directly; wrap with nullSafe to emit JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The required fields are written first, matching the order of the options table.
        writer.beginObject()
        writer.name("live_status")
        intAdapter!!.toJson(writer, value.liveStatus)
        writer.name("has_red_packet")
        booleanAdapter!!.toJson(writer, value.hasRedPacket)
        writer.name("has_goods")
        booleanAdapter!!.toJson(writer, value.hasGoods)
        writer.name("has_draw")
        booleanAdapter!!.toJson(writer, value.hasDraw)
        writer.name("room_id")
        nullableStringAdapter!!.toJson(writer, value.roomId)
        writer.name("user_id")
        nullableStringAdapter!!.toJson(writer, value.userId)
        writer.name("live_link")
        nullableStringAdapter!!.toJson(writer, value.liveLink)
        writer.name("start_time")
        nullableStringAdapter!!.toJson(writer, value.startTime)
        writer.endObject()
    }

    /**
     * 44 = 21 characters of prefix + 22 of type name + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CommentCommentUserLive").append(')')
    }
}
