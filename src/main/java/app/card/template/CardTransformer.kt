/*
 * Builds a Card model from a card schema JSON string, reading template references against a data
 * object. The constructor merges cardData and builtInCard into that data object. It then sets up a
 * Gson instance that binds each card type to an inner deserializer here. parseCard starts the walk
 * at CardTypeAdapter, and every element array is dispatched by its "tag" in jsonArray2CardElement,
 * which layout adapters call again for their children, so parsing recurses with the schema's
 * nesting. Template paths are pulled out by a regex and walked through the data by
 * lookupTemplateValue. LoopListLayout repeats its children once per data entry, keeping the
 * current entry's path on loopContext so that loopItem references made during that pass point at
 * it.
 */
package app.card.template

import app.card3.Action
import app.card3.AutoReloadConfig
import app.card3.Card
import app.card3.CardActionCallbackConfig
import app.card3.CardActionToast
import app.card3.CardBody
import app.card3.CardCondition
import app.card3.CardConfig
import app.card3.CardConfigDataSource
import app.card3.CardElement
import app.card3.CardHeader
import app.card3.CardLink
import app.card3.CardMessageConfig
import app.card3.CardVisibleCondition
import app.card3.CardVariable
import app.util.Logger.logErrorWithCause
import app.util.Logger.logInfo
import app.util.Logger.logVerbose
import app.util.Logger.logWarning
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Stack
import java.util.UUID

/**
 * schemaStr holds the card layout; cardData and builtInCard supply the values that template
 * references read. Parsing changes instance state and nothing resets it: hasVariable stays set and
 * the data object keeps any keys that loops add. A second parseCard call on the same instance
 * therefore starts from that changed state.
 */
class CardTransformer(
    private val schemaStr: String,
    private val cardData: String?,
    private val builtInCard: JsonObject?,
) {

    /**
     * Group 1 holds the path without the "${" and "}" around it: a name that starts with a letter
     * or underscore, followed by any mix of ".name" and "[digits]". "${user.tags[0]}" yields
     * "user.tags[0]". "${ user }" and "${a[x]}" do not match and stay as plain text.
     */
    companion object {
        // 模版引用变量的正则表达式，格式为 ${var1.name.age[0].filed}
        private val TEMPLATE_VARIABLE_PATTERN: Regex = Regex(
            "\\$\\{([a-zA-Z_]\\w*(?:\\.[a-zA-Z_]\\w*|\\[\\d+\\])*)\\}"
        )
    }

    /**
     * Only ever switched on, by extractTemplateVariables when it finds at least one reference, and
     * never switched off again. CardTypeAdapter reads it after config, header and body are built,
     * so it covers the references found while building them.
     */
    @Volatile
    private var hasVariable = false

    /**
     * Paths of the loop entries being parsed, with the innermost on top. In a nested loop the
     * stack holds, for example, "orders[1]" and then "orders[1].items[0]".
     * LoopListLayoutTypeAdapter pushes and pops one path around each pass, and loopItem peeks at
     * the top.
     */
    private val loopContext = Stack<String>()

    /**
     * Data object that every template path is looked up in. It is null when neither source is
     * given. The object is shared and mutable: LoopListLayoutTypeAdapter stores literal dataList
     * arrays in it under random keys, and the same instance is handed to the resulting Card.
     */
    private val card: JsonObject? = run {
        val hasDynamicData = !cardData.isNullOrEmpty()
        val hasBuiltInData = builtInCard != null
        if (hasDynamicData || hasBuiltInData) {
            var tmp: JsonObject? = null
            if (hasDynamicData) {
                tmp = kotlin.runCatching {
                    // A fresh Gson() parses the data instead of gson. gson is declared below and is
                    // still unset while this block runs, and the card adapters must not run on
                    // plain data.
                    Gson().fromJson(cardData, JsonObject::class.java)
                }.getOrElse {
                    // A parse failure is only logged and tmp stays null. With builtInCard present
                    // the data then holds only cardBuiltIn; without it, card ends up null.
                    logErrorWithCause("CardTransformer", "init json parse card data error", it)
                    null
                }
            }
            // builtInCard is stored under "cardBuiltIn" in the same JsonObject, whether that JsonObject was
            // parsed from cardData or created here. Templates reach it as ${cardBuiltIn.field}.
            if (builtInCard != null) {
                if (tmp == null) {
                    tmp = JsonObject()
                    tmp.add("cardBuiltIn", builtInCard)
                } else {
                    // add replaces any "cardBuiltIn" key already present in the parsed data, so
                    // builtInCard always takes precedence over that key.
                    tmp.add("cardBuiltIn", builtInCard)
                }
            }
            tmp
        } else {
            // With no data at all, lookupTemplateValue returns null for every path and
            // renderTemplate leaves empty text in place of every reference.
            null
        }
    }

    /**
     * Every card model type is bound to one inner deserializer, so each context.deserialize call
     * made inside an adapter comes back through this same registry. AutoReloadConfig and the
     * generic list types have no entry here, so Gson handles those with its default reflective or
     * collection handling, whose entries still pass through the registered element adapters.
     */
    private val gson: Gson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(Card::class.java, CardTypeAdapter())
        .registerTypeAdapter(CardConfig::class.java, CardConfigTypeAdapter())
        .registerTypeAdapter(CardHeader::class.java, CardHeaderTypeAdapter())
        .registerTypeAdapter(CardConfigDataSource::class.java, CardConfigDataSourceTypeAdapter())
        .registerTypeAdapter(CardBody::class.java, CardBodyTypeAdapter())
        .registerTypeAdapter(Action::class.java, CardActionTypeAdapter())
        .registerTypeAdapter(CardActionCallbackConfig::class.java, CardActionCallbackConfigTypeAdapter())
        .registerTypeAdapter(CardActionToast::class.java, CardActionToastTypeAdapter())
        .registerTypeAdapter(CardMessageConfig::class.java, CardMessageConfigTypeAdapter())
        .registerTypeAdapter(CardLink::class.java, CardLinkTypeAdapter())
        .registerTypeAdapter(CardVisibleCondition::class.java, CardVisibleConditionTypeAdapter())
        .registerTypeAdapter(CardCondition::class.java, CardConditionTypeAdapter())
        .registerTypeAdapter(CardElement.BlockLayout::class.java, BlockLayoutTypeAdapter())
        .registerTypeAdapter(CardElement.LeftRightLayout::class.java, LeftRightLayoutTypeAdapter())
        .registerTypeAdapter(CardElement.ColumnSpaceLayout::class.java, ColumnSpaceLayoutTypeAdapter())
        .registerTypeAdapter(CardElement.Text::class.java, TextTypeAdapter())
        .registerTypeAdapter(CardElement.User::class.java, UserTypeAdapter())
        .registerTypeAdapter(CardElement.UserList::class.java, UserListTypeAdapter())
        .registerTypeAdapter(CardElement.Icon::class.java, IconTypeAdapter())
        .registerTypeAdapter(CardElement.Divider::class.java, DividerTypeAdapter())
        .registerTypeAdapter(CardElement.Link::class.java, LinkTypeAdapter())
        .registerTypeAdapter(CardElement.Button::class.java, ButtonTypeAdapter())
        .registerTypeAdapter(CardElement.Image::class.java, ImageTypeAdapter())
        .registerTypeAdapter(CardElement.RadioGroup::class.java, RadioGroupTypeAdapter())
        .registerTypeAdapter(CardElement.OptionItem::class.java, SelectionOptionTypeAdapter())
        .registerTypeAdapter(CardElement.LoopListLayout::class.java, LoopListLayoutTypeAdapter())
        .registerTypeAdapter(CardElement.ImageText::class.java, ImageTextTypeAdapter())
        .registerTypeAdapter(CardElement.DropDown::class.java, DropDownTypeAdapter())
        .registerTypeAdapter(CardElement.CopyButton::class.java, CopyButtonTypeAdapter())
        .registerTypeAdapter(CardElement.AddUsers::class.java, AddUsersTypeAdapter())
        .create()

    /**
     * 把 json 数组中的元素按 tag 解析成 CardElement 数组，没有元素时返回 null
     */
    fun JsonArray?.jsonArray2CardElement(): List<CardElement>? {
        if (this == null) {
            logVerbose("CardTransformer", "jsonArray2CardElement elementsSchema is null")
            return null
        }
        val arr = this
        // mapNotNull drops entries whose adapter logged a failure and returned null, but an
        // unknown tag still yields a NotSupport placeholder. For [text, a button that fails, tag
        // "foo"] the result is [Text, NotSupport]. An entry that is not a JSON object throws out
        // of this function, and the calling adapter's failure handler then turns that parent into
        // null.
        val elements = (0 until arr.size()).mapNotNull { index ->
            // 根据 tag 类型，解析对应的 CardElement
            val jsonObject = arr.get(index).asJsonObject
            // The tag is read through asTemplateValue and converted with intoString(card) before
            // the match. A missing tag gives null and lands in the else branch.
            val tag = jsonObject.get("tag")?.asTemplateValue()?.intoString(card)
            when (tag) {
                "text" -> gson.fromJson(jsonObject, CardElement.Text::class.java)
                "image" -> gson.fromJson(jsonObject, CardElement.Image::class.java)
                "user" -> gson.fromJson(jsonObject, CardElement.User::class.java)
                "button" -> gson.fromJson(jsonObject, CardElement.Button::class.java)
                "icon" -> gson.fromJson(jsonObject, CardElement.Icon::class.java)
                "link" -> gson.fromJson(jsonObject, CardElement.Link::class.java)
                "divider" -> gson.fromJson(jsonObject, CardElement.Divider::class.java)
                "userList" -> gson.fromJson(jsonObject, CardElement.UserList::class.java)
                "radioGroup" -> gson.fromJson(jsonObject, CardElement.RadioGroup::class.java)
                "blockLayout" -> gson.fromJson(jsonObject, CardElement.BlockLayout::class.java)
                "leftRightLayout" -> gson.fromJson(jsonObject, CardElement.LeftRightLayout::class.java)
                "columnSpaceLayout" -> gson.fromJson(jsonObject, CardElement.ColumnSpaceLayout::class.java)
                "loopListLayout" -> gson.fromJson(jsonObject, CardElement.LoopListLayout::class.java)
                "copyButton" -> gson.fromJson(jsonObject, CardElement.CopyButton::class.java)
                "dropdown" -> gson.fromJson(jsonObject, CardElement.DropDown::class.java)
                "imageText" -> gson.fromJson(jsonObject, CardElement.ImageText::class.java)
                "addUsers" -> gson.fromJson(jsonObject, CardElement.AddUsers::class.java)
                // operatorGroupLayout 按 blockLayout 解析，但不保留 padding 和 isReferenceMode
                "operatorGroupLayout" -> gson.fromJson(
                    jsonObject,
                    CardElement.BlockLayout::class.java
                )?.let {
                    // A new BlockLayout is built so that the result reports the tag "blockLayout".
                    // The child elements that BlockLayoutTypeAdapter has already built are carried
                    // over, not parsed a second time.
                    CardElement.BlockLayout(
                        tag = "blockLayout",
                        action = it.action,
                        childrenSchema = it.childrenSchema,
                        visibilityCondition = it.visibilityCondition,
                        centerType = it.centerType,
                        direction = it.direction,
                        gap = it.gap,
                        marginTop = it.marginTop,
                        padding = null,
                        isReferenceMode = null
                    ).apply {
                        this.childElements = it.childElements
                    }
                }
                else -> {
                    logVerbose(
                        "CardTransformer",
                        "jsonArray2CardElement unknown tag $tag")
                    CardElement.NotSupport() // 返回不支持类型
                }
            }
        }
        // An array with no resulting entries gives null rather than an empty list. Callers store
        // that value as elements or childElements.
        return elements.takeIf { it.isNotEmpty() }
    }

    /**
     * 解析卡片
     */
    fun parseCard(): Card? {
        // Returns null in two ways: when Gson throws here, or when CardTypeAdapter catches its own
        // failure and returns null, which fromJson passes straight through.
        return try {
            logInfo(
                "CardTransformer",
                "string2Card success"
            )
            // Entry point of the adapter chain. Card maps to CardTypeAdapter, which pulls config,
            // header and body back through the deserialization context.
            val card = gson.fromJson(schemaStr, Card::class.java)
            card
        } catch (e: Throwable) {
            logWarning("CardTransformer", "string2Card failed: ${e.message}")
            null
        }
    }

    /**
     * Builds the top-level Card from its three parts. A missing part comes back from the context
     * as null and is passed on as null, not treated as a failure.
     */
    private inner class CardTypeAdapter : JsonDeserializer<Card> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Card? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                logInfo("CardTransformer", "CardTypeAdapter deserialize jsonObject: $jsonObject")
                val config = context.deserialize<CardConfig>(jsonObject.get("config"), CardConfig::class.java)
                val header = context.deserialize<CardHeader>(jsonObject.get("header"), CardHeader::class.java)
                val body = context.deserialize<CardBody>(jsonObject.get("body"), CardBody::class.java)

                // hasVariable is read only here, after all three parts, including every nested
                // element, have been built. The data object goes in with any keys that loop
                // layouts added during this parse, alongside the raw schemaStr and cardData.
                Card(config, header, body, hasVariable, card, schemaStr, cardData)
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * The JSON key "cardVersion" fills moduleVersion, and its value is converted to text against
     * card right away. cardTitle stays an unresolved template value. Missing cardLink or
     * dataSource objects come back from the context as null.
     */
    private inner class CardConfigTypeAdapter : JsonDeserializer<CardConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardConfig? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardConfig(
                    moduleVersion = jsonObject.get("cardVersion")?.asTemplateValue()?.intoString(card),
                    cardLink = context.deserialize(jsonObject.get("cardLink"), CardLink::class.java),
                    dataSource = context.deserialize(jsonObject.get("dataSource"), CardConfigDataSource::class.java),
                    cardTitle = jsonObject.get("cardTitle")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Every field except tags stays an unresolved template value; nothing is looked up in card
     * here.
     */
    private inner class CardHeaderTypeAdapter : JsonDeserializer<CardHeader> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardHeader? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                logInfo("CardTransformer", "CardHeaderTypeAdapter deserialize jsonObject: $jsonObject")

                // tags are always null in headers built here.
                CardHeader(
                    title = jsonObject.get("title")?.asTemplateValue(),
                    theme = jsonObject.get("theme")?.asTemplateValue(),
                    iconType = jsonObject.get("iconType")?.asTemplateValue(),
                    tags = null,
                    iconUrl = jsonObject.get("iconUrl")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardHeaderTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Unlike most adapters, this one renders the url into plain text at once with renderTemplate,
     * so "/items/${id}" with id 7 becomes "/items/7". batch is read with asBoolean, and a
     * non-primitive value there throws, so the whole data source becomes null.
     */
    private inner class CardConfigDataSourceTypeAdapter : JsonDeserializer<CardConfigDataSource> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardConfigDataSource? {
            val build = kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardConfigDataSource(
                    jsonObject.get("url")?.asString?.let { renderTemplate(it, card) }, // 提前渲染好模版变量
                    jsonObject.get("batch")?.asBoolean,
                    autoReload = context.deserialize(jsonObject.get("autoReload"), AutoReloadConfig::class.java),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConfigDataSourceTypeAdapter deserialize failed", it)
            }.getOrNull()
            return build
        }
    }

    /**
     * noPadding falls back to false when the key is absent. The raw elements array is kept as
     * elementsSchema and then turned into elements. That step recurses through
     * jsonArray2CardElement into every nested layout. A non-array "elements" value throws, and the
     * body becomes null.
     */
    private inner class CardBodyTypeAdapter : JsonDeserializer<CardBody> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardBody? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardBody(
                    elementsSchema = jsonObject.get("elements")?.asJsonArray,
                    noPadding = jsonObject.get("noPadding")?.asBoolean ?: false,
                ).apply {
                    this.elements = elementsSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardBodyTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * The JSON key "messageConfig" fills message. link, callbackConfig and message each go through
     * their own adapter, and a missing key leaves only that part null.
     */
    private inner class CardActionTypeAdapter : JsonDeserializer<Action> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Action? {
            return runCatching {
                val jsonObject = json.asJsonObject
                Action(
                    type = jsonObject.get("type")?.asTemplateValue(), // type 不应该提前渲染模版变量
                    link = context.deserialize(jsonObject.get("link"), CardLink::class.java),
                    callbackConfig = context.deserialize(
                        jsonObject.get("callbackConfig"),
                        CardActionCallbackConfig::class.java
                    ),
                    message = context.deserialize(jsonObject.get("messageConfig"), CardMessageConfig::class.java),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * The JSON key "toast" fills successToast. params, url, method and callbackId all stay
     * unresolved template values.
     */
    private inner class CardActionCallbackConfigTypeAdapter : JsonDeserializer<CardActionCallbackConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardActionCallbackConfig? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardActionCallbackConfig(
                    params = jsonObject.get("params")?.asTemplateValue(),
                    url = jsonObject.get("url")?.asTemplateValue(),
                    method = jsonObject.get("method")?.asTemplateValue(),
                    successToast = context.deserialize(jsonObject.get("toast"), CardActionToast::class.java),
                    callbackId = jsonObject.get("callbackId")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionCallbackConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Both texts are rendered now, so a reference with no primitive value in card leaves a gap.
     * For example, "Saved ${name}" with no name in the data gives "Saved ".
     */
    private inner class CardActionToastTypeAdapter : JsonDeserializer<CardActionToast> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardActionToast? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardActionToast(
                    success = jsonObject.get("success")?.asString?.let { renderTemplate(it, card) }, // 提前渲染好模版变量
                    fail = jsonObject.get("fail")?.asString?.let { renderTemplate(it, card) },
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionToastTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * content stays an unresolved template value, to be read later with whatever loop entry was
     * current at parse time.
     */
    private inner class CardMessageConfigTypeAdapter : JsonDeserializer<CardMessageConfig> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardMessageConfig? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardMessageConfig(
                    content = jsonObject.get("content")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardMessageConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * All three urls stay template values. An object with none of these keys still yields a
     * CardLink whose fields are all null.
     */
    private inner class CardLinkTypeAdapter : JsonDeserializer<CardLink> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardLink? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardLink(
                    url = jsonObject.get("url")?.asTemplateValue(),
                    pcUrl = jsonObject.get("pcUrl")?.asTemplateValue(),
                    mobileUrl = jsonObject.get("mobileUrl")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardLinkTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * conditions is read as a List<CardCondition>, so each entry goes through
     * CardConditionTypeAdapter. conjunction is taken as a plain string, with no template handling.
     */
    private inner class CardVisibleConditionTypeAdapter : JsonDeserializer<CardVisibleCondition> {
        /**
         * The subclass carries the generic List<CardCondition> type to runtime, so
         * context.deserialize knows the element type.
         */
        private inner class CardConditionListType : TypeToken<List<CardCondition>>()

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardVisibleCondition? {
            return when {
                // A JSON null gives null without logging anything.
                json.isJsonNull -> null
                else -> kotlin.runCatching {
                    val jsonObject = json.asJsonObject
                    CardVisibleCondition(
                        conditions = context.deserialize(
                            jsonObject.get("conditions"),
                            CardConditionListType().type
                        ),
                        conjunction = jsonObject.get("conjunction")?.asString,
                    )
                }.onFailure {
                    logErrorWithCause("CardTransformer", "CardVisibleConditionTypeAdapter deserialize failed", it)
                }.getOrNull()
            }
        }
    }

    /**
     * leftValue and rightValue stay template values, so either side can be a reference. operator
     * is read as a plain string.
     */
    private inner class CardConditionTypeAdapter : JsonDeserializer<CardCondition> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardCondition? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardCondition(
                    leftValue = jsonObject.get("leftValue")?.asTemplateValue(),
                    rightValue = jsonObject.get("rightValue")?.asTemplateValue(),
                    operator = jsonObject.get("operator")?.asString,
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConditionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Constructor arguments are positional: tag, action, visibility condition, users, then
     * maxShowCount.
     */
    private inner class UserListTypeAdapter : JsonDeserializer<CardElement.UserList> {
        private inner class UserListType : TypeToken<List<CardElement.User>>()

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.UserList? {
            return kotlin.runCatching {
                // For "users": "${team.members}", resolveArray looks up team.members in card, and
                // only the first reference in the string is used. Each user entry then goes
                // through UserTypeAdapter, and a null arr leaves the users list null.
                val jsonObject = json.asJsonObject
                // Users given any other way, or a template value that is no JSON array, leave arr null.
                val arr = when (val jo = jsonObject.get("users")) {
                    // 模式一：直接以列表传入
                    is JsonArray -> jo.asJsonArray
                    // 模式二：以模版变量传入
                    is JsonPrimitive -> if (jo.isString) jo.asString?.let { resolveArray(it, card) } else null
                    else -> null
                }
                CardElement.UserList(
                    "userList",
                    context.deserialize<Action>(jsonObject.get("action"), Action::class.java),
                    context.deserialize<CardVisibleCondition>(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    context.deserialize<List<CardElement.User>>(
                        arr,
                        UserListType().type
                    ),
                    jsonObject.get("maxShowCount")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "UserListTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * type, color and size stay template values; action and visibilityCondition go through their
     * adapters.
     */
    private inner class IconTypeAdapter : JsonDeserializer<CardElement.Icon> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Icon? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Icon(
                    tag = "icon",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    childrenSchema = jsonObject.get("children")?.asJsonArray,
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    type = jsonObject.get("type")?.asTemplateValue(),
                    color = jsonObject.get("color")?.asTemplateValue(),
                    size = jsonObject.get("size")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "IconTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * direction and marginTop stay template values. A divider has no children.
     */
    private inner class DividerTypeAdapter : JsonDeserializer<CardElement.Divider> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Divider? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Divider(
                    tag = "divider",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    direction = jsonObject.get("direction")?.asTemplateValue(),
                    marginTop = jsonObject.get("marginTop")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "DividerTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * link and title stay template values; any click behaviour comes from action.
     */
    private inner class LinkTypeAdapter : JsonDeserializer<CardElement.Link> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Link? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Link(tag = "link",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    link = jsonObject.get("link")?.asTemplateValue(),
                    title = jsonObject.get("title")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "LinkTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * disabled and showArrow are read as template values rather than booleans, so both a literal
     * and a reference pass through the same wrapper here.
     */
    private inner class ButtonTypeAdapter : JsonDeserializer<CardElement.Button> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Button? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Button(
                    tag = "button",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    label = jsonObject.get("label")?.asTemplateValue(),
                    disabled = jsonObject.get("disabled")?.asTemplateValue(),
                    type = jsonObject.get("type")?.asTemplateValue(),
                    widthMode = jsonObject.get("widthMode")?.asTemplateValue(),
                    showArrow = jsonObject.get("showArrow")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ButtonTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * No action is read for images; actionLink and every size or display flag stay template
     * values.
     */
    private inner class ImageTypeAdapter : JsonDeserializer<CardElement.Image> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Image? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Image(
                    tag = "image",
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    url = jsonObject.get("url")?.asTemplateValue(),
                    width = jsonObject.get("width")?.asTemplateValue(),
                    height = jsonObject.get("height")?.asTemplateValue(),
                    actionLink = jsonObject.get("actionLink")?.asTemplateValue(),
                    showBorderRadius = jsonObject.get("showBorderRadius")?.asTemplateValue(),
                    clickToPreview = jsonObject.get("clickToPreview")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ImageTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Options are read as a List<OptionItem>, so each entry goes through
     * SelectionOptionTypeAdapter.
     */
    private inner class RadioGroupTypeAdapter : JsonDeserializer<CardElement.RadioGroup> {
        private inner class RadioGroupOptionListType : TypeToken<List<CardElement.OptionItem>>()

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.RadioGroup? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                // options 不是 jsonArray 时，认为是一个模版变量
                var jsonElement: JsonElement? = jsonObject.get("options")
                // options must be present: a missing key makes the !! throw, and the failure
                // handler logs it and returns null for the whole group. A non-array value, such as
                // "${choices}", is handed to intoJsonElement(card), and whatever that returns is
                // read as the option list.
                if (!jsonElement!!.isJsonArray) {
                    jsonElement = jsonElement.asTemplateValue()?.intoJsonElement(card)
                }
                CardElement.RadioGroup(
                    tag = "radioGroup",
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    currentValue = jsonObject.get("currentValue")?.asTemplateValue(),
                    options = context.deserialize(jsonElement, RadioGroupOptionListType().type),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "RadioGroupTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Shared by the option lists of RadioGroup and DropDown. All three fields stay template
     * values.
     */
    private inner class SelectionOptionTypeAdapter : JsonDeserializer<CardElement.OptionItem> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.OptionItem? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.OptionItem(
                    label = jsonObject.get("label")?.asTemplateValue(),
                    value = jsonObject.get("value")?.asTemplateValue(),
                    disabled = jsonObject.get("disabled")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "SelectionOptionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * tags is read with Gson's untyped handling into a List<Any>. JSON objects arrive as maps and
     * numbers as Double, and no template handling applies to them.
     */
    private inner class TextTypeAdapter : JsonDeserializer<CardElement.Text> {
        private inner class TextTagListType : TypeToken<List<Any>>()

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.Text? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.Text(
                    tag = "text",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    content = jsonObject.get("content")?.asTemplateValue(),
                    color = jsonObject.get("color")?.asTemplateValue(),
                    headingLevel = jsonObject.get("headingLevel")?.asTemplateValue(),
                    tags = context.deserialize(
                        jsonObject.get("tags"),
                        TextTagListType().type
                    ),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "TextTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Every field besides action and visibilityCondition stays a template value, read with the
     * loop entry that is current during parsing.
     */
    private inner class UserTypeAdapter : JsonDeserializer<CardElement.User> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.User? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.User(
                    tag = "user",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    contactId = jsonObject.get("contactId")?.asTemplateValue(),
                    avatar = jsonObject.get("avatar")?.asTemplateValue(),
                    name = jsonObject.get("name")?.asTemplateValue(),
                    avatarTag = jsonObject.get("avatarTag")?.asTemplateValue(),
                    showName = jsonObject.get("showName")?.asTemplateValue(),
                    showAvatarLoading = jsonObject.get("showAvatarLoading")?.asTemplateValue(),
                    status = jsonObject.get("status")?.asTemplateValue(),
                    working = jsonObject.get("working")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "UserTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Child elements are built right away from "children", so a nested layout is fully parsed
     * before its parent returns. operatorGroupLayout entries also pass through this adapter.
     */
    private inner class BlockLayoutTypeAdapter : JsonDeserializer<CardElement.BlockLayout> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.BlockLayout? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.BlockLayout(
                    tag = "blockLayout",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    childrenSchema = jsonObject.get("children")?.asJsonArray,
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    centerType = jsonObject.get("centerType")?.asTemplateValue(),
                    direction = jsonObject.get("direction")?.asTemplateValue(),
                    gap = jsonObject.get("gap")?.asTemplateValue(),
                    marginTop = jsonObject.get("marginTop")?.asTemplateValue(),
                    padding = jsonObject.get("padding")?.asTemplateValue(),
                    isReferenceMode = jsonObject.get("isReferenceMode")?.asTemplateValue(),
                ).apply {
                    // This runs inside the current loop context, so the children of a block placed
                    // inside a loop pass see that pass's loopItem.
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "BlockLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Children are handled as in BlockLayout. gap, leftWidth, minRightWidth, padding, flexValues
     * and nowrap stay template values.
     */
    private inner class LeftRightLayoutTypeAdapter : JsonDeserializer<CardElement.LeftRightLayout> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.LeftRightLayout? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.LeftRightLayout(
                    tag = "leftRightLayout",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    childrenSchema = jsonObject.get("children")?.asJsonArray,
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    gap = jsonObject.get("gap")?.asTemplateValue(),
                    leftWidth = jsonObject.get("leftWidth")?.asTemplateValue(),
                    marginTop = jsonObject.get("marginTop")?.asTemplateValue(),
                    minRightWidth = jsonObject.get("minRightWidth")?.asTemplateValue(),
                    padding = jsonObject.get("padding")?.asTemplateValue(),
                    flexValues = jsonObject.get("flexValues")?.asTemplateValue(),
                    nowrap = jsonObject.get("nowrap")?.asTemplateValue(),
                ).apply {
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "LeftRightLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Children are handled as in BlockLayout; only gap and marginTop are read as layout settings.
     */
    private inner class ColumnSpaceLayoutTypeAdapter : JsonDeserializer<CardElement.ColumnSpaceLayout> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.ColumnSpaceLayout? {
            return kotlin.runCatching {
                val jsonObject = json.asJsonObject
                CardElement.ColumnSpaceLayout(
                    tag = "columnSpaceLayout",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    childrenSchema = jsonObject.get("children")?.asJsonArray,
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    gap = jsonObject.get("gap")?.asTemplateValue(),
                    marginTop = jsonObject.get("marginTop")?.asTemplateValue(),
                ).apply {
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "ColumnSpaceLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Repeats its children once per entry of dataList. childElements holds all copies in order: 3
     * orders and 2 children give 6 elements, with pass 0's two first, then pass 1's, then pass
     * 2's.
     */
    private inner class LoopListLayoutTypeAdapter : JsonDeserializer<CardElement.LoopListLayout> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.LoopListLayout? {
            return runCatching {
                // 解析 LoopListLayout
                val jsonObject = json.asJsonObject
                jsonObject.get("tag")?.asString

                // Built before the count is worked out. dataList is also kept as a template value,
                // carrying the outer loop entry if there is one.
                val layout = CardElement.LoopListLayout(
                    tag = "loopListLayout",
                    childrenSchema = jsonObject.get("children")?.asJsonArray,
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    dataList = jsonObject.get("dataList")?.asTemplateValue(),
                    gap = jsonObject.get("gap")?.asTemplateValue(),
                    marginTop = jsonObject.get("marginTop")?.asTemplateValue(),
                    padding = jsonObject.get("padding")?.asTemplateValue(),
                    direction = jsonObject.get("direction")?.asTemplateValue(),
                )

                // 确定循环数据的变量名和循环次数
                val firstLoadSequences = when (val dataListElement = jsonObject.get("dataList")) {
                    // 模式一：直接以列表传入。这里大小天然具备
                    is JsonArray ->
                        UUID.randomUUID().toString().apply {
                            // A literal array has no path in card, so it is stored under a fresh
                            // random key, and that key serves as the loop variable. Children then
                            // reach entry 1 as "<key>[1]". If card is null nothing is stored, and
                            // lookups of those entries return null.
                            card?.add(this, dataListElement) // 先暂时缓存到本地
                        } to dataListElement.size()
                    // 模式二：以模版变量传入
                    is JsonPrimitive ->
                        if (dataListElement.isString) {
                            // Only the first reference counts. Inside an enclosing loop, a leading
                            // loopItem is swapped for the outer entry path: with "orders[1]" on
                            // top, "${loopItem.items}" becomes "orders[1].items".
                            val variable = extractTemplateVariables(dataListElement.asString).firstOrNull()?.let { name ->
                                val outer = loopItem
                                if (outer != null && name.startsWith("loopItem")) name.replaceFirst("loopItem", outer) else name
                            }

                            if (variable.isNullOrEmpty()) {
                                logWarning("CardTransformer", "LoopListLayoutTypeAdapter dataList no variable")
                            }
                            // The count comes from looking up the variable as a path in card, with a
                            // leading loopItem taken from the enclosing loop, and only when that
                            // value is a JSON array; in every other case
                            // the loop runs zero times. For example, dataList "${orders}" with
                            // orders holding 3 entries gives ("orders", 3).
                            variable to (variable?.let { lookupTemplateValue(it, card) }?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0)
                        } else {
                            logWarning("CardTransformer", "LoopListLayoutTypeAdapter dataList type invalid")
                            null to 0
                        }
                    else -> {
                        logWarning("CardTransformer", "LoopListLayoutTypeAdapter dataList type invalid")
                        null to 0
                    }
                }
                // 每次循环把 变量名[idx] 压栈，子元素中的 loopItem 会替换成它
                val (outsideVariableName, limitedSequences) = firstLoadSequences

                // With no variable name nothing is pushed. The count is also 0 in that case, so
                // the repeat below does not run at all.
                val hasOutsideVariable = !outsideVariableName.isNullOrEmpty()

                val outsideLoopItem = "${outsideVariableName}"

                val arr = mutableListOf<CardElement>()
                // Each pass re-parses the same children schema. Template values take the loop
                // entry that is on top while they are read, so pass 2 over "orders" binds loopItem
                // to "orders[2]".
                repeat(limitedSequences) {

                    if (hasOutsideVariable) loopContext.push("${outsideLoopItem}[${it}]") // 存入位置信息
                    // The finally block pops even when a child throws, so the stack stays balanced
                    // for sibling elements and outer loops.
                    try {

                        val elements = layout.childrenSchema.jsonArray2CardElement()

                        // A pass whose children all fail, or that has no children, adds nothing.
                        if (!elements.isNullOrEmpty()) arr.addAll(elements)

                    } finally {
                        if (hasOutsideVariable) loopContext.pop()
                    }
                }
                layout.apply {
                    this.childElements = arr
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "LoopListLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * imageUrl, sizes, title, text, color and actionLink all stay template values; the tag is
     * fixed to "imageText".
     */
    private inner class ImageTextTypeAdapter : JsonDeserializer<CardElement.ImageText> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.ImageText? {
            return runCatching {
                val jsonObject = json.asJsonObject
                jsonObject.get("tag")?.asString
                CardElement.ImageText(
                    tag = "imageText",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    imageUrl = jsonObject.get("imageUrl")?.asTemplateValue(),
                    imageWidth = jsonObject.get("imageWidth")?.asTemplateValue(),
                    imageHeight = jsonObject.get("imageHeight")?.asTemplateValue(),
                    title = jsonObject.get("title")?.asTemplateValue(),
                    text = jsonObject.get("text")?.asTemplateValue(),
                    color = jsonObject.get("color")?.asTemplateValue(),
                    actionLink = jsonObject.get("actionLink")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ImageTextTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Follows the same options rule as RadioGroup, including the null result when options is
     * missing, and also reads an action.
     */
    private inner class DropDownTypeAdapter : JsonDeserializer<CardElement.DropDown> {
        private inner class DropDownOptionListType : TypeToken<List<CardElement.OptionItem>>()
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.DropDown? {
            return runCatching {
                val jsonObject = json.asJsonObject

                // options 不是 jsonArray 时，认为是一个模版变量
                var jsonElement: JsonElement? = jsonObject.get("options")
                if (!jsonElement!!.isJsonArray) {
                    // A reference such as "${choices}" is turned into JSON through
                    // intoJsonElement(card) before being read as OptionItem entries.
                    jsonElement = jsonElement.asTemplateValue()?.intoJsonElement(card)
                }
                CardElement.DropDown(
                    tag = "dropdown",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    currentValue = jsonObject.get("currentValue")?.asTemplateValue(),
                    options = context.deserialize(jsonElement, DropDownOptionListType().type)
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "DropDownTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Only a visibility condition and content are read; content stays a template value.
     */
    private inner class CopyButtonTypeAdapter : JsonDeserializer<CardElement.CopyButton> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.CopyButton? {
            return runCatching {
                val jsonObject = json.asJsonObject

                CardElement.CopyButton(
                    tag = "copyButton",
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    content = jsonObject.get("content")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CopyButtonTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * title, disabledUserIds and selectedUserIds are kept as template values and are not parsed
     * into lists here.
     */
    private inner class AddUsersTypeAdapter : JsonDeserializer<CardElement.AddUsers> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardElement.AddUsers? {
            return runCatching {
                val jsonObject = json.asJsonObject
                CardElement.AddUsers(
                    tag = "addUsers",
                    action = context.deserialize(jsonObject.get("action"), Action::class.java),
                    visibilityCondition = context.deserialize(
                        jsonObject.get("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    title = jsonObject.get("title")?.asTemplateValue(),
                    disabledUserIds = jsonObject.get("disabledUserIds")?.asTemplateValue(),
                    selectedUserIds = jsonObject.get("selectedUserIds")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "AddUsersTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * Passes the current loop entry path to wrapValue, or null outside any loop. The path used is
     * the one on top of loopContext at the moment the field is read.
     */
    private fun JsonElement.asTemplateValue(): CardVariable? {
        return wrapValue(loopItem)
    }

    // 获取 循环 item，每次获取的都是栈中最近一次存入的。
    private val loopItem: String?
        get() = kotlin.runCatching { loopContext.peek() }.getOrNull()

    /**
     * 取 expression 中第一个模版变量在 context 中对应的 json 数组
     */
    private fun resolveArray(
        expression: String,
        context: JsonObject?
    ): JsonArray? {
        // Only the first reference matters, so "${a} and ${b}" looks up a. The result is null when
        // there is no reference or no value, or when the value is not an array.
        val variableName = extractTemplateVariables(expression).firstOrNull()
        return variableName?.let {
            lookupTemplateValue(it, context)?.takeIf { it.isJsonArray }?.asJsonArray
        }
    }

    /**
     * 把 content 中的模版变量替换成 context 中对应的值，取不到值时替换为空串
     */
    private fun renderTemplate(
        content: String,
        context: JsonObject?
    ): String =
        extractTemplateVariables(content).fold(content) { acc, variable ->
            acc.replace(
                "\${$variable}",
                lookupTemplateValue(variable, context)?.takeIf { it.isJsonPrimitive }?.asString ?: ""
            )
        }

    /**
     * 解析模版变量，找出模版变量出现的所有匹配
     */
    private fun extractTemplateVariables(content: String?): Set<String> {
        // Null or empty content returns an empty set and leaves hasVariable unchanged.
        if (content.isNullOrEmpty()) {
            return emptySet()
        }

        // 找出模版变量的所有匹配
        val matches = TEMPLATE_VARIABLE_PATTERN.findAll(content).map { match ->
            match.groupValues[1] // 获取正则表达式中第一个捕获组的值
        }.toSet()

        // Only ever turns the flag on; a later call with no matches leaves it true.
        hasVariable = hasVariable || matches.isNotEmpty()
        logInfo("CardTransformer", "extractTemplateVariables success variables:$matches _hasVariable:$hasVariable")
        // toSet keeps first-appearance order and drops repeats, so callers that use firstOrNull
        // get the reference written first: "${a} ${b} ${a}" gives {a, b}.
        return matches
    }

    /**
     * 根据模版变量名称从 card 中获取对应的值
     */
    private fun lookupTemplateValue(keyPath: String, card: JsonObject?): JsonElement? {
        // Null data ends the lookup at once with null.
        var currentValue: JsonElement? = card ?: return null

        // 以 loopItem 开头的变量替换成当前循环项
        val actualKeyPath = keyPath.let {
            // The check ignores case, so "LoopItem.x" is rewritten too. With "orders[2]" on top of
            // the loop stack, "loopItem.name" becomes "orders[2].name". Outside any loop the path
            // is kept, and "loopItem" is looked up as an ordinary key.
            if (!it.startsWith("loopItem", ignoreCase = true)) {
                return@let it
            }

            val context = loopItem

            if (context.isNullOrEmpty()) {
                logVerbose("CardTransformer", "loopItem without context variable:$it")
                it
            } else {
                context + it.substring("loopItem".length)
            }
        }

        // Segments are walked left to right. Once a step yields null, the next segment returns
        // null at once.
        actualKeyPath.split(".").forEach { key ->
            currentValue ?: return null

            if (key.contains("[")) {
                // 数组处理（如 hobbies[1]）
                val arrayName = key.substringBefore("[")
                // Each bracket in a segment is applied in turn, e.g. grid[1][0]. The regex admits
                // only digits here, but very long ones such as [99999999999] overflow toInt and end
                // in the NumberFormatException branch, which gives null.
                val indexes = key.substringAfter("[").split("[").map { it.substringBefore("]") }

                // 先获取对象（比如这里是获取到数组本身）
                val current = currentValue
                // When the current value is an JsonObject, the named field is fetched before indexing. In
                // any other case, the index is applied to the current value itself.
                if (current is JsonObject) {
                    // For "orders[0]" this fetches the orders array. A missing field gives null,
                    // and the index loop below keeps it null.
                    currentValue = current.get(arrayName)
                }

                // 再获取数组中的对象
                for (index in indexes) currentValue = when (val v = currentValue) {
                    is JsonArray -> {
                        try {
                            val idx = index.toInt()
                            // An index out of range gives null instead of throwing: "items[3]" on
                            // an array of 3 entries is null.
                            if (idx in 0 until v.size()) v.get(idx) else null
                        } catch (e: NumberFormatException) {
                            logErrorWithCause("CardTransformer", "getTemplateVariableValue failed", e)
                            null
                        }
                    }

                    else -> null
                }
            } else {
                // 处理普通 key
                currentValue = if (currentValue is JsonObject)
                    (currentValue as? JsonObject)?.get(key)
                else {
                    // 兼容处理 length
                    if (currentValue is JsonArray && key.equals("length", true)) {
                        // "length" on an array yields its size as a new JsonPrimitive. For example,
                        // "${items.length}" with 4 items gives JsonPrimitive(4). The key is matched
                        // case-insensitively.
                        JsonPrimitive((currentValue as JsonArray).size())
                    } else {
                        // A plain key on anything other than an JsonObject or an array with "length" ends
                        // the path as null.
                        null
                    }
                }
            }
        }

        // The result can be any JsonElement, objects and arrays included. Each caller decides
        // which kinds it accepts; renderTemplate, for example, takes only primitives.
        return currentValue
    }
}
