/*
 * Holds the state of a Moshi adapter for JarvisCapaPhotoAlbums: a JSON key table, one delegate
 * adapter per distinct property type, and a cached constructor slot. The keys in options are the
 * snake_case forms of the data class properties, in declaration order, so support_music_diary at
 * index 0 lines up with supportMusicDiary.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.math.BigDecimal

class JarvisCapaPhotoAlbumsJsonAdapter(
    moshi: Moshi
) : GenModelJsonAdapter<JarvisCapaPhotoAlbums>(moshi) {
    /**
     * Moshi's selectName returns a key's position in this list, or -1 for a name not listed, so
     * this order is what links each JSON key to its property.
     */
    override val options: JsonReader.Options = JsonReader.Options.of("support_music_diary", "producer", "weight", "id", "cn_name", "example_url", "example_cover", "gif_cover", "angle_type", "description", "source_url", "source_md5", "music_config", "topic", "topics", "bgm", "duration_json", "total_duration", "use_count_desc", "material_type", "fragments", "cover_second", "album_type", "is_how_to_template", "show_tab", "texts", "user_info", "template_extra_data", "video_height", "video_weight", "video_file_id", "cover_file_id", "icon_url", "cover_area", "home_page_description", "dynamic_cover", "template_introduction", "default_note_title")
    /**
     * This is the only non-null delegate, and its type matches the three BigDecimal properties
     * that have no default.
     */
    private lateinit var bigDecimalAdapter: JsonAdapter<BigDecimal>
    private lateinit var nullableBigDecimalAdapter: JsonAdapter<BigDecimal?>
    /**
     * Properties that share a type share one delegate, so this adapter fits every String?
     * property. Each lateinit delegate must be assigned before it is read, or the read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nullableStringAdapter: JsonAdapter<String?>
    private lateinit var nullableJarvisCapaMusicConfigAdapter: JsonAdapter<JarvisCapaMusicConfig?>
    private lateinit var nullableJarvisCapaPhotoAlbumTopicAdapter: JsonAdapter<JarvisCapaPhotoAlbumTopic?>
    private lateinit var nullableArrayOfJarvisCapaPhotoAlbumTopicAdapter: JsonAdapter<Array<JarvisCapaPhotoAlbumTopic>?>
    private lateinit var nullableJarvisCapaBgmAdapter: JsonAdapter<JarvisCapaBgm?>
    private lateinit var nullableArrayOfDoubleAdapter: JsonAdapter<Array<Double>?>
    private lateinit var nullableDoubleAdapter: JsonAdapter<Double?>
    private lateinit var nullableArrayOfJarvisCapaFragmentsAdapter: JsonAdapter<Array<JarvisCapaFragments>?>
    private lateinit var nullableBooleanAdapter: JsonAdapter<Boolean?>
    private lateinit var nullableArrayOfJarvisCapaTextsAdapter: JsonAdapter<Array<JarvisCapaTexts>?>
    private lateinit var nullableJarvisCapaPhotoAlbumUserInfoAdapter:
            JsonAdapter<JarvisCapaPhotoAlbumUserInfo?>
    private lateinit var nullableIntAdapter: JsonAdapter<Int?>
    @Volatile
    private var constructorRef: Constructor<JarvisCapaPhotoAlbums>? = null

    /**
     * The capacity 43 is the exact result length: 21 characters for GeneratedJsonAdapter(, 21 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("JarvisCapaPhotoAlbums").append(')')
    }
}
