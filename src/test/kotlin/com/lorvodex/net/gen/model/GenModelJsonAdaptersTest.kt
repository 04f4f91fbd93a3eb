/*
 * Checks generated Moshi adapters for several model groups. Each case parses JSON, writes it back,
 * requires the same string, then reads a field or two. Failures are matched by the exact
 * JsonDataException message, covering missing required fields, explicit nulls in non-null fields
 * and wrong token types, each with its JSON path. Most adapters are built directly from a Moshi
 * with GenModelJsonAdapterFactory added, while the envelope adapter is asked from Moshi by type.
 */
package com.lorvodex.net.gen.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Job I1: JSON of each model group converts to objects and back through the group's adapters. */
class GenModelJsonAdaptersTest {
    private val moshi = Moshi.Builder().add(GenModelJsonAdapterFactory).build()

    /**
     * Exact string equality means field order, spacing and number form must all survive. So each
     * input is written in the order the adapter writes its fields.
     */
    private fun <T> roundTrip(adapter: JsonAdapter<T>, json: String): T {
        val value = adapter.fromJson(json)!!
        assertEquals(json, adapter.toJson(value))
        return value
    }

    /**
     * Returns the message so the test can compare it word for word.
     */
    private fun error(adapter: JsonAdapter<*>, json: String): String? =
        assertThrows(JsonDataException::class.java) { adapter.fromJson(json) }.message

    @Test
    fun comments() {
        val adapter = CommentCommentUserJsonAdapter(moshi)
        val user = roundTrip(adapter, """{"level":{"image":"l.png"},"id":"u1","followed":true,""" +
            """"red_official_verify_type":2,"live":{"live_status":1,"has_red_packet":false,"has_goods":true,"has_draw":false,"room_id":"r9"}}""")
        assertEquals("r9", user.live!!.roomId)
        // 'level' is required, and since it is missing at the root the path is $.
        assertEquals("Required value 'level' missing at $", error(adapter, """{"id":"u1"}"""))
    }

    @Test
    fun aiMediaAndUpload() {
        val media = roundTrip(Edith2MediaResponseJsonAdapter(moshi),
            """{"status":0,"media":{"type":1,"raw_data":"abc","file_id":"f1"},"medias":[{"type":2,"url":"u"}]}""")
        // status is a BigDecimal, and the 0 read back equals BigDecimal.ZERO.
        assertEquals(BigDecimal.ZERO, media.status)
        assertEquals("abc", media.media!!.rawData)
        val upload = Edith2ApiUploaderCloudobjectexistPostRequestBodyJsonAdapter(moshi)
        roundTrip(upload, """{"cloudObjects":[{"bucket":"b","region":"r","fileId":"f","type":1}]}""")
        // Moshi names the path after the element is closed, so the index has moved on.
        assertEquals("Required value 'fileId' missing at $.cloudObjects[1]",
            error(upload, """{"cloudObjects":[{"bucket":"b","region":"r"}]}"""))
    }

    @Test
    fun editorAssetsAndTemplates() {
        val adapter = Edith2ConfiglistTitleFontJsonAdapter(moshi)
        val json = """{"id":7,"icon":"i","name":"n","font_styles":[{"text_package":"p","md5":"m"}],"source_package_url":"s",""" +
            """"source_package_md5":"sm","processor_type":1,"dynamic_source_package_url":"d","dynamic_source_package_md5":"dm","text":"t","type":2}"""
        assertEquals("p", roundTrip(adapter, json).fontStyles[0].textPackage)
        // When the Kotlin and JSON names differ, the message gives both.
        assertEquals("Required value 'fontStyles' (JSON name 'font_styles') missing at $",
            error(adapter, json.replace(""""font_styles":[{"text_package":"p","md5":"m"}],""", "")))
        roundTrip(Edith2ConfiglistEffectCvResJsonAdapter(moshi), """{"zip_url":"z","zip_md5":"m"}""")
        roundTrip(JarvisCapaGenerateOneKeyStyleRequestJsonAdapter(moshi),
            """{"highlight_strategy":1,"file_infos":[{"file_id":"f","index":0,"duration":3000}]}""")
        val template = Edith2ApiSnsV1VideoTemplateRecommendImageTemplatePostRequestBodyJsonAdapter(moshi)
        roundTrip(template, """{"recommend_images":[{"file_id":"f","height":1080,"width":720}],"source":2}""")
        // An explicit null in a non-null field is reported at that field's path.
        assertEquals("Non-null value 'recommendImages' (JSON name 'recommend_images') was null at $.recommend_images",
            error(template, """{"recommend_images":null}"""))
    }

    @Test
    fun toolConfigAndLabels() {
        roundTrip(JarvisCapaMediaToolConfigJsonAdapter(moshi),
            """{"st_tool_config":{"license":{"url":"u","md5":"m"},"model_test_resources":[]}}""")
        val labels = roundTrip(JarvisCapaBatchGetLabelInfoResponseJsonAdapter(moshi),
            """{"locations":[{"location_id":"l","latitude":31.2}],"goods":[{"product_id":"p","price":9.90}]}""")
        // BigDecimal("9.90") equals the read value only if the scale matches. So this shows the
        // price keeps 9.90 as written, not 9.9.
        assertEquals(BigDecimal("9.90"), labels.goods!![0].price)
    }

    @Test
    fun loginAndFollowLists() {
        // fans is read as an Int, 3.
        val login = roundTrip(LoginLoginResponseJsonAdapter(moshi), """{"blocked":false,"fans":3,"nickname":"nick"}""")
        assertEquals(3, login.fans)
        val follows = roundTrip(UserProfileFollowersResponseJsonAdapter(moshi),
            """{"cursor":"c","has_more":true,"users":[{"userid":"u","live":{"room_id":"r","has_goods":true}}]}""")
        assertEquals(true, follows.users!![0].live!!.hasGoods)
    }

    @Test
    fun systemConfigAndEnvelope() {
        val config = SyscoreV2ConfigJsonAdapter(moshi)
        val value = roundTrip(config, """{"configs":{"a":"1"},"config_hash":"h","delete":["x"],"batch_update":true}""")
        assertEquals(mapOf("a" to "1"), value.configs)
        assertEquals("Required value 'batchUpdate' (JSON name 'batch_update') missing at $",
            error(config, """{"configs":{},"config_hash":"h","delete":[]}"""))
        // A string where a boolean is expected fails, and the message names the token type.
        assertEquals("Expected a boolean but was STRING at path $.batch_update",
            error(config, """{"configs":{},"config_hash":"h","delete":[],"batch_update":"yes"}"""))
        assertEquals("Non-null value 'configHash' (JSON name 'config_hash') was null at $.config_hash",
            error(config, """{"configs":{},"config_hash":null,"delete":[],"batch_update":true}"""))

        // Types.newParameterizedType gives Moshi Edith2BaseResponse<SyscoreSystemTime>, so the
        // data field is read with SyscoreSystemTime's adapter.
        val envelope = moshi.adapter<Edith2BaseResponse<SyscoreSystemTime>>(
            Types.newParameterizedType(Edith2BaseResponse::class.java, SyscoreSystemTime::class.java))
        val time = roundTrip(envelope, """{"code":0,"success":true,"data":{"t":1700000000123}}""")
        // 1700000000123 is beyond Int range and is held exactly as a BigDecimal.
        assertEquals(BigDecimal("1700000000123"), time.data.t)
        // For a number field, the message quotes the bad value, abc, rather than its token type.
        assertEquals("Expected a number but was abc at path $.data.t",
            error(envelope, """{"code":0,"success":true,"data":{"t":"abc"}}"""))
    }
}
