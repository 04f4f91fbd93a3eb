/*
 * Robolectric tests of CardTransformer, which builds a card from a JSON schema, optional JSON data
 * and optional built-in values. They also test CardVariable, which resolves ${...} templates
 * against data. The tests cover substitution in config, header and elements, and loop lists fed
 * from data, inline arrays or an outer loop. They also cover unknown and renamed tags, visibility
 * conditions, and the shapes templates resolve to. Broken schema JSON gives null.
 */
package app.card.template

import android.app.Application
import app.card3.CardElement
import app.card3.CardUtils
import app.card3.CardVariable
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardTransformerTest {
    /**
     * ${'$'} is a literal dollar in a Kotlin raw string, so the schema holds ${version}-style
     * templates for the transformer, not Kotlin interpolation.
     */
    private val schema = """
        {"config": {"cardVersion": "v${'$'}{version}", "dataSource": {"url": "http://127.0.0.1/c?id=${'$'}{id}&x=${'$'}{none}"}},
         "header": {"title": "${'$'}{title}", "theme": "blue"},
         "body": {"elements": [
           {"tag": "text", "content": "Hi ${'$'}{user.name}"},
           {"tag": "loopListLayout", "dataList": "${'$'}{orders}",
            "children": [{"tag": "text", "content": "${'$'}{loopItem.title}"}]},
           {"tag": "button", "label": "OK", "action": {"type": "callback",
             "callbackConfig": {"url": "/cb", "params": "${'$'}{id}", "toast": {"success": "${'$'}{user.name} done"}}}},
           {"tag": "radioGroup", "currentValue": "${'$'}{pick}", "options": "${'$'}{choices}"},
           {"tag": "fancy"},
           {"tag": "operatorGroupLayout", "padding": "8", "children": [{"tag": "divider"}]}
         ]}}
    """.trimIndent()
    private val data = """
        {"version": 2, "id": "c1", "title": "Weekly", "user": {"name": "Ann"},
         "orders": [{"title": "first"}, {"title": "second"}],
         "pick": "b", "choices": [{"label": "A", "value": "a"}, {"label": "B", "value": "b", "disabled": true}]}
    """.trimIndent()

    @Test
    fun parsesSchemaAndDataIntoACard() {
        val builtIn = JsonParser.parseString("""{"cardId": "card-9"}""").asJsonObject
        // The built-in object supplies cardId, which CardUtils.getCardId reads back as card-9.
        val card = CardTransformer(schema, data, builtIn).parseCard()!!
        val d = card.data

        // Config templates are filled during parsing: "v${version}" becomes v2, and the absent
        // ${none} leaves the url ending in x=.
        assertEquals("v2", card.config!!.moduleVersion)
        assertEquals("http://127.0.0.1/c?id=c1&x=", card.config!!.dataSource!!.url)
        assertEquals("Weekly", card.header!!.title!!.intoString(d))
        assertEquals("card-9", CardUtils.getCardId(card))

        val elements = card.body!!.elements!!
        assertEquals("Hi Ann", (elements[0] as CardElement.Text).content!!.intoString(d))
        // The loop's single child template is expanded once per orders item, giving texts first
        // and second.
        val loop = elements[1] as CardElement.LoopListLayout
        assertEquals(listOf("first", "second"),
            loop.childElements!!.map { (it as CardElement.Text).content!!.intoString(d) })

        val action = (elements[2] as CardElement.Button).action!!
        assertEquals("callback", action.type!!.intoString(d))
        assertEquals("c1", action.callbackConfig!!.params!!.intoString(d))
        assertEquals("Ann done", action.callbackConfig!!.successToast!!.success)

        val radio = elements[3] as CardElement.RadioGroup
        assertEquals("b", radio.currentValue!!.intoString(d))
        // options comes from the ${choices} array, and each option's value and disabled are
        // variables too; only the second option is disabled.
        assertEquals(listOf("a", "b"), radio.options!!.map { it.value!!.intoString(d) })
        assertEquals(true, radio.options!![1].disabled!!.intoBoolean(d))

        // An unknown tag such as fancy becomes NotSupport instead of failing the parse.
        assertTrue(elements[4] is CardElement.NotSupport)
        // operatorGroupLayout is read as a BlockLayout tagged blockLayout; its padding "8" is not
        // kept, but its divider child is.
        val group = elements[5] as CardElement.BlockLayout
        assertEquals("blockLayout", group.tag)
        assertNull(group.padding)
        assertTrue(group.childElements!!.single() is CardElement.Divider)
    }

    @Test
    fun inlineLoopListRepeatsChildrenPerItem() {
        // dataList may be an inline array: three items times two children gives six elements,
        // three of them texts.
        val schema = """{"body": {"elements": [{"tag": "loopListLayout", "dataList": [{"t": "x"}, {"t": "y"}, {"t": "z"}],
            "children": [{"tag": "text", "content": "${'$'}{loopItem.t}"}, {"tag": "divider"}]}]}}"""
        val card = CardTransformer(schema, "{}", null).parseCard()!!
        val children = card.body!!.elements!!.single().childElements!!
        assertEquals(6, children.size)
        assertEquals(listOf("x", "y", "z"),
            children.filterIsInstance<CardElement.Text>().map { it.content!!.intoString(card.data) })
    }

    @Test
    fun aLoopInALoopRepeatsOverEachOuterItemsList() {
        // The inner loop reads its list from the outer loopItem, so the first order yields a and b
        // and the second yields c.
        val schema = """{"body": {"elements": [{"tag": "loopListLayout", "dataList": "${'$'}{orders}",
            "children": [{"tag": "loopListLayout", "dataList": "${'$'}{loopItem.items}",
              "children": [{"tag": "text", "content": "${'$'}{loopItem.n}"}]}]}]}}"""
        val data = """{"orders": [{"items": [{"n": "a"}, {"n": "b"}]}, {"items": [{"n": "c"}]}]}"""
        val card = CardTransformer(schema, data, null).parseCard()!!
        val texts = card.body!!.elements!!.single().childElements!!.flatMap { it.childElements!! }
        assertEquals(listOf("a", "b", "c"), texts.map { (it as CardElement.Text).content!!.intoString(card.data) })
    }

    @Test
    fun loopWithoutDataAndBrokenSchema() {
        val schema = """{"body": {"elements": [{"tag": "loopListLayout", "dataList": "${'$'}{orders}",
            "children": [{"tag": "text", "content": "a"}]}]}}"""
        // With null data the loop has nothing to repeat, so its child list is empty rather than
        // null.
        val loop = CardTransformer(schema, null, null).parseCard()!!.body!!.elements!!.single()
        assertTrue(loop.childElements!!.isEmpty())
        assertNull(CardTransformer("{\"body\": ", data, null).parseCard())
    }

    @Test
    fun visibilityConditionsCombineByConjunction() {
        // pick is b. With OR one condition holds, so the element is visible. Without a conjunction
        // both conditions must hold, so evaluate is false.
        val schema = """{"body": {"elements": [
            {"tag": "text", "content": "a", "visibilityCondition": {"conjunction": "OR", "conditions": [
              {"leftValue": "${'$'}{pick}", "operator": "==", "rightValue": "a"},
              {"leftValue": "${'$'}{pick}", "operator": "==", "rightValue": "b"}]}},
            {"tag": "text", "content": "b", "visibilityCondition": {"conditions": [
              {"leftValue": "${'$'}{pick}", "operator": "==", "rightValue": "a"},
              {"leftValue": "${'$'}{pick}", "operator": "==", "rightValue": "b"}]}}]}}"""
        val card = CardTransformer(schema, data, null).parseCard()!!
        val (anyOf, allOf) = card.body!!.elements!!
        assertTrue(anyOf.visibilityCondition!!.evaluate(card.data))
        assertFalse(allOf.visibilityCondition!!.evaluate(card.data))
    }

    @Test
    fun templateVariablesResolveByTheirShape() {
        val d = JsonParser.parseString(data).asJsonObject
        // A template that is the whole value keeps the data's type: ${version} resolves to the
        // number 2.
        val lone = CardVariable(JsonPrimitive("${'$'}{version}"), null)
        assertTrue(lone.resolve(d)!!.asJsonPrimitive.isNumber)
        assertEquals(2, lone.intoNumber(d)!!.toInt())
        // Embedded templates are joined as text, and a missing key contributes "", giving "Ann /
        // ".
        assertEquals("Ann / ", CardVariable(JsonPrimitive("${'$'}{user.name} / ${'$'}{missing}"), null).intoString(d))
        assertEquals("2", CardVariable(JsonPrimitive("${'$'}{orders.length}"), null).intoString(d))
        assertNull(CardVariable(JsonPrimitive("${'$'}{orders[5]}"), null).resolve(d))
        // The second argument binds loopItem to a data path, here orders[1], whose title is
        // second.
        assertEquals("second", CardVariable(JsonPrimitive("${'$'}{loopItem.title}"), "orders[1]").intoString(d))
        val grid = JsonParser.parseString("""{"grid": [["a"], ["b", "c"]], "note": "say \"hi\""}""").asJsonObject
        assertEquals("b", CardVariable(JsonPrimitive("${'$'}{grid[1][0]}"), null).intoString(grid))

        // Inside a JSON object, a lone template is replaced by the whole data value, here the user
        // object. A value containing quotes is inserted intact.
        val obj = CardVariable(JsonParser.parseString("""{"who": "${'$'}{user}"}"""), null).intoJsonObject(d)!!
        assertEquals("Ann", obj.getAsJsonObject("who").get("name").asString)
        assertEquals("say \"hi\"", CardVariable(JsonParser.parseString("""{"n": "${'$'}{note}"}"""), null).intoJsonObject(grid)!!.get("n").asString)

        // isEmpty2 is true for the number 0 and for a missing key, and false for a non-empty
        // array.
        assertTrue(CardVariable(JsonPrimitive(0), null).isEmpty2(d))
        assertTrue(CardVariable(JsonPrimitive("${'$'}{missing}"), null).isEmpty2(d))
        assertFalse(CardVariable(JsonPrimitive("${'$'}{orders}"), null).isEmpty2(d))
        // intoNumber gives null for the string "c1", and resolve gives null when there is no data.
        assertNull(CardVariable(JsonPrimitive("${'$'}{id}"), null).intoNumber(d))
        assertNull(CardVariable(JsonPrimitive("${'$'}{id}"), null).resolve(null))
    }
}
