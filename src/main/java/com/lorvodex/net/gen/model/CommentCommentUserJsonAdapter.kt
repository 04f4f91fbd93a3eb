/*
 * Converts CommentCommentUser to and from a JSON object. fromJson makes one pass over the keys. It
 * maps each known key to an index in the options table and decodes its value with one of five
 * delegate adapters fetched from Moshi at construction. Each result goes into its own nullable
 * local, and unknown keys are skipped. After the closing brace the required level is checked and
 * the model is built. toJson emits all sixteen keys in table order, with the nested level and live
 * objects written by their own adapters.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommentCommentUserJsonAdapter(moshi: Moshi) : JsonAdapter<CommentCommentUser>() {
    /**
     * The sixteen indices here drive the branches in fromJson, 0 for level through 15 for live.
     * Inserting a name shifts every later index, so the when branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "level",
        "id",
        "name",
        "desc",
        "image",
        "image_size_large",
        "followed",
        "group_id",
        "red_id",
        "userid",
        "nickname",
        "images",
        "red_official_verify_type",
        "show_red_official_verify_icon",
        "red_official_verified",
        "live"
    )

    /**
     * Non-null level adapter, resolved from Moshi, so the level object's own required image is
     * enforced inside this call.
     */
    private var commentCommentUserLevelAdapter: JsonAdapter<CommentCommentUserLevel>? = moshi.adapter(CommentCommentUserLevel::class.java, emptySet())
    private var nullableStringAdapter: JsonAdapter<String?>? = moshi.adapter(String::class.java, emptySet())
    /**
     * The boxed Boolean type is requested so that followed and the two verification flags accept
     * JSON null as null.
     */
    private var nullableBooleanAdapter: JsonAdapter<Boolean?>? = moshi.adapter(Boolean::class.javaObjectType, emptySet())
    /**
     * The boxed Integer adapter reads red_official_verify_type. JSON null yields null, while a
     * non-integral number such as 1.5 fails in the reader.
     */
    private var nullableIntAdapter: JsonAdapter<Int?>? = moshi.adapter(Int::class.javaObjectType, emptySet())
    /**
     * The live block is decoded by the CommentCommentUserLive adapter, so its four required fields
     * must be present whenever live is present and not null.
     */
    private var nullableCommentCommentUserLiveAdapter: JsonAdapter<CommentCommentUserLive?>? = moshi.adapter(CommentCommentUserLive::class.java, emptySet())

    @Volatile
    private var constructorRef: Constructor<CommentCommentUser>? = null

    override fun fromJson(reader: JsonReader): CommentCommentUser {
        // level stays null until its key is read, which is how the build step detects a missing
        // level.
        var level: CommentCommentUserLevel? = null
        var id: String? = null
        var name: String? = null
        var desc: String? = null
        var image: String? = null
        var image_size_large: String? = null
        var followed: Boolean? = null
        var group_id: String? = null
        var red_id: String? = null
        var userid: String? = null
        var nickname: String? = null
        var images: String? = null
        var red_official_verify_type: Int? = null
        var show_red_official_verify_icon: Boolean? = null
        var red_official_verified: Boolean? = null
        var live: CommentCommentUserLive? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch overwrites its local, so with a repeated key the last occurrence wins.
            when (reader.selectName(options)) {
                // A JSON null for level throws at once, naming 'level' and the path of the value.
                0 -> level = commentCommentUserLevelAdapter!!.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'level' was null at ${reader.path}")
                1 -> id = nullableStringAdapter!!.fromJson(reader)
                2 -> name = nullableStringAdapter!!.fromJson(reader)
                3 -> desc = nullableStringAdapter!!.fromJson(reader)
                4 -> image = nullableStringAdapter!!.fromJson(reader)
                5 -> image_size_large = nullableStringAdapter!!.fromJson(reader)
                // One Boolean adapter is shared by followed, show_red_official_verify_icon and
                // red_official_verified.
                6 -> followed = nullableBooleanAdapter!!.fromJson(reader)
                7 -> group_id = nullableStringAdapter!!.fromJson(reader)
                8 -> red_id = nullableStringAdapter!!.fromJson(reader)
                9 -> userid = nullableStringAdapter!!.fromJson(reader)
                10 -> nickname = nullableStringAdapter!!.fromJson(reader)
                11 -> images = nullableStringAdapter!!.fromJson(reader)
                12 -> red_official_verify_type = nullableIntAdapter!!.fromJson(reader)
                13 -> show_red_official_verify_icon = nullableBooleanAdapter!!.fromJson(reader)
                14 -> red_official_verified = nullableBooleanAdapter!!.fromJson(reader)
                // A live value of JSON null leaves live null, while a live object that lacks, say,
                // has_goods throws from the nested adapter.
                15 -> live = nullableCommentCommentUserLiveAdapter!!.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    // Drops the value under an unknown key, even a whole nested object or array,
                    // so that the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: {"level":{"image":"a"},"foo":[1,2]} sets level at index 0, skips foo at -1,
        // and builds a user with level.image "a" and all fifteen other properties null. Without a
        // level key, the throw below fires instead.
        return CommentCommentUser(
            level = level ?: throw JsonDataException("Required value 'level' missing at ${reader.path}"),
            id = id,
            name = name,
            desc = desc,
            image = image,
            imageSizeLarge = image_size_large,
            followed = followed,
            groupId = group_id,
            redId = red_id,
            userid = userid,
            nickname = nickname,
            images = images,
            redOfficialVerifyType = red_official_verify_type,
            showRedOfficialVerifyIcon = show_red_official_verify_icon,
            redOfficialVerified = red_official_verified,
            live = live,
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentCommentUser?) {
        // Writing a null user is refused; the nullSafe wrapper of this adapter is needed to emit
        // JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so a round trip keeps key
        // order.
        writer.beginObject()
        writer.name("level")
        commentCommentUserLevelAdapter!!.toJson(writer, value.level)
        writer.name("id")
        nullableStringAdapter!!.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter!!.toJson(writer, value.name)
        writer.name("desc")
        nullableStringAdapter!!.toJson(writer, value.desc)
        writer.name("image")
        nullableStringAdapter!!.toJson(writer, value.image)
        writer.name("image_size_large")
        nullableStringAdapter!!.toJson(writer, value.imageSizeLarge)
        writer.name("followed")
        nullableBooleanAdapter!!.toJson(writer, value.followed)
        writer.name("group_id")
        nullableStringAdapter!!.toJson(writer, value.groupId)
        writer.name("red_id")
        nullableStringAdapter!!.toJson(writer, value.redId)
        writer.name("userid")
        nullableStringAdapter!!.toJson(writer, value.userid)
        writer.name("nickname")
        nullableStringAdapter!!.toJson(writer, value.nickname)
        writer.name("images")
        nullableStringAdapter!!.toJson(writer, value.images)
        writer.name("red_official_verify_type")
        nullableIntAdapter!!.toJson(writer, value.redOfficialVerifyType)
        writer.name("show_red_official_verify_icon")
        nullableBooleanAdapter!!.toJson(writer, value.showRedOfficialVerifyIcon)
        writer.name("red_official_verified")
        nullableBooleanAdapter!!.toJson(writer, value.redOfficialVerified)
        writer.name("live")
        nullableCommentCommentUserLiveAdapter!!.toJson(writer, value.live)
        writer.endObject()
    }

    /**
     * 40 = 21 characters of prefix + 18 of type name + 1 for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CommentCommentUser").append(')')
    }
}
