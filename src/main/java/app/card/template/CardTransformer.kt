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
import app.card3.TemplateValue
import app.util.logErrorWithCause
import app.util.logInfo
import app.util.logVerbose
import app.util.logWarning
import d6.e_2
import d6.f_2
import d6.g_2
import d6.h_2
import d6.i_2
import d6.j_2
import d6.m_2
import d6.o_2
import k6.a_2
import java.lang.reflect.Type
import java.util.Stack
import java.util.UUID

class CardTransformer(
    private val schemaStr: String,
    private val cardData: String?,
    private val builtInCard: m_2?,
) {

    /**
     * Each segment after the first name is either .identifier or [digits]. For example,
     * "${var1.name.age[0].filed}" captures "var1.name.age[0].filed". Spaces, negative indexes and
     * ${a[x]} are not matched and stay as literal text.
     */
    companion object {
        // 模版引用变量的正则表达式，格式为 ${var1.name.age[0].filed}
        private val TEMPLATE_VARIABLE_PATTERN: Regex = Regex(
            "\\$\\{([a-zA-Z_]\\w*(?:\\.[a-zA-Z_]\\w*|\\[\\d+\\])*)\\}"
        )
    }

    @Volatile
    private var hasVariable = false

    private val loopContext = Stack<String>()

    /**
     * card holds the data that template variables resolve against. It is null only when cardData
     * is null or empty and builtInCard is null.
     */
    private val card: m_2? = run {
        val hasDynamicData = !cardData.isNullOrEmpty()
        val hasBuiltInData = builtInCard != null
        if (hasDynamicData || hasBuiltInData) {
            var tmp: m_2? = null
            if (hasDynamicData) {
                tmp = kotlin.runCatching {
                    // A fresh e_2() parses the data instead of gson. gson is declared below and is
                    // still unset while this block runs, and the card adapters must not run on
                    // plain data.
                    e_2().l(cardData, m_2::class.java)
                }.getOrElse {
                    // A parse failure is only logged, so builtInCard can still supply data on its
                    // own.
                    logErrorWithCause("CardTransformer", "init json parse card data error", it)
                    null
                }
            }
            // builtInCard is stored under "cardBuiltIn" in the same m_2, whether that m_2 was
            // parsed from cardData or created here. Templates reach it as ${cardBuiltIn.field}.
            if (builtInCard != null) {
                if (tmp == null) {
                    tmp = m_2()
                    tmp.u("cardBuiltIn", builtInCard)
                } else {
                    tmp.u("cardBuiltIn", builtInCard)
                }
            }
            tmp
        } else {
            null
        }
    }

    /**
     * Every adapter is an inner class that reads this instance's card, loopContext and
     * hasVariable, so this gson belongs to one transformer. A new element tag needs both an
     * adapter registered here and a branch in jsonArray2CardElement.
     */
    private val gson: e_2 = f_2()
        .d()
        .f(Card::class.java, CardTypeAdapter())
        .f(CardConfig::class.java, CardConfigTypeAdapter())
        .f(CardHeader::class.java, CardHeaderTypeAdapter())
        .f(CardConfigDataSource::class.java, CardConfigDataSourceTypeAdapter())
        .f(CardBody::class.java, CardBodyTypeAdapter())
        .f(Action::class.java, CardActionTypeAdapter())
        .f(CardActionCallbackConfig::class.java, CardActionCallbackConfigTypeAdapter())
        .f(CardActionToast::class.java, CardActionToastTypeAdapter())
        .f(CardMessageConfig::class.java, CardMessageConfigTypeAdapter())
        .f(CardLink::class.java, CardLinkTypeAdapter())
        .f(CardVisibleCondition::class.java, CardVisibleConditionTypeAdapter())
        .f(CardCondition::class.java, CardConditionTypeAdapter())
        .f(CardElement.BlockLayout::class.java, BlockLayoutTypeAdapter())
        .f(CardElement.LeftRightLayout::class.java, LeftRightLayoutTypeAdapter())
        .f(CardElement.ColumnSpaceLayout::class.java, ColumnSpaceLayoutTypeAdapter())
        .f(CardElement.Text::class.java, TextTypeAdapter())
        .f(CardElement.User::class.java, UserTypeAdapter())
        .f(CardElement.UserList::class.java, UserListTypeAdapter())
        .f(CardElement.Icon::class.java, IconTypeAdapter())
        .f(CardElement.Divider::class.java, DividerTypeAdapter())
        .f(CardElement.Link::class.java, LinkTypeAdapter())
        .f(CardElement.Button::class.java, ButtonTypeAdapter())
        .f(CardElement.Image::class.java, ImageTypeAdapter())
        .f(CardElement.RadioGroup::class.java, RadioGroupTypeAdapter())
        .f(CardElement.OptionItem::class.java, SelectionOptionTypeAdapter())
        .f(CardElement.LoopListLayout::class.java, LoopListLayoutTypeAdapter())
        .f(CardElement.ImageText::class.java, ImageTextTypeAdapter())
        .f(CardElement.DropDown::class.java, DropDownTypeAdapter())
        .f(CardElement.CopyButton::class.java, CopyButtonTypeAdapter())
        .f(CardElement.AddUsers::class.java, AddUsersTypeAdapter())
        .b()

    /**
     * 把 json 数组中的元素按 tag 解析成 CardElement 数组，没有元素时返回 null
     */
    fun g_2?.jsonArray2CardElement(): List<CardElement>? {
        if (this == null) {
            logVerbose("CardTransformer", "jsonArray2CardElement elementsSchema is null")
            return null
        }
        val arr = this
        // mapNotNull drops elements whose adapter returned null after a failure. An unknown tag
        // still yields a NotSupport placeholder, which keeps its position.
        val elements = (0 until arr.size()).mapNotNull { index ->
            // 根据 tag 类型，解析对应的 CardElement
            val jsonObject = arr.x(index).k()
            // The tag goes through asTemplateValue, so it is resolved against card and the current
            // loopItem like any other value.
            val tag = jsonObject.B("tag")?.asTemplateValue()?.intoString(card)
            when (tag) {
                "text" -> gson.g(jsonObject, CardElement.Text::class.java)
                "image" -> gson.g(jsonObject, CardElement.Image::class.java)
                "user" -> gson.g(jsonObject, CardElement.User::class.java)
                "button" -> gson.g(jsonObject, CardElement.Button::class.java)
                "icon" -> gson.g(jsonObject, CardElement.Icon::class.java)
                "link" -> gson.g(jsonObject, CardElement.Link::class.java)
                "divider" -> gson.g(jsonObject, CardElement.Divider::class.java)
                "userList" -> gson.g(jsonObject, CardElement.UserList::class.java)
                "radioGroup" -> gson.g(jsonObject, CardElement.RadioGroup::class.java)
                "blockLayout" -> gson.g(jsonObject, CardElement.BlockLayout::class.java)
                "leftRightLayout" -> gson.g(jsonObject, CardElement.LeftRightLayout::class.java)
                "columnSpaceLayout" -> gson.g(jsonObject, CardElement.ColumnSpaceLayout::class.java)
                "loopListLayout" -> gson.g(jsonObject, CardElement.LoopListLayout::class.java)
                "copyButton" -> gson.g(jsonObject, CardElement.CopyButton::class.java)
                "dropdown" -> gson.g(jsonObject, CardElement.DropDown::class.java)
                "imageText" -> gson.g(jsonObject, CardElement.ImageText::class.java)
                "addUsers" -> gson.g(jsonObject, CardElement.AddUsers::class.java)
                // operatorGroupLayout 按 blockLayout 解析，但不保留 padding 和 isReferenceMode
                "operatorGroupLayout" -> gson.g(
                    jsonObject,
                    CardElement.BlockLayout::class.java
                ).let {
                    // The BlockLayout is rebuilt so its tag reads "blockLayout", and the already
                    // parsed childElements are carried over. Those are not part of the
                    // constructor.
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
        // Callers get null both for a missing array and for one with no surviving elements.
        return elements.takeIf { it.isNotEmpty() }
    }

    /**
     * 解析卡片
     */
    fun parseCard(): Card? {
        return try {
            logInfo(
                "CardTransformer",
                "string2Card success"
            )
            // Any Throwable from parsing gives a null card.
            val card = gson.l(schemaStr, Card::class.java)
            card
        } catch (e: Throwable) {
            logWarning("CardTransformer", "string2Card failed: ${e.message}")
            null
        }
    }

    /**
     * Each adapter catches its own failure and returns null. A broken part therefore leaves a null
     * field instead of failing the whole card.
     */
    private inner class CardTypeAdapter : i_2<Card> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): Card? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                logInfo("CardTransformer", "CardTypeAdapter deserialize jsonObject: $jsonObject")
                val config = context.a<CardConfig>(jsonObject.B("config"), CardConfig::class.java)
                val header = context.a<CardHeader>(jsonObject.B("header"), CardHeader::class.java)
                val body = context.a<CardBody>(jsonObject.B("body"), CardBody::class.java)

                // hasVariable is read only after config, header and body are parsed. Any variable
                // met by extractTemplateVariables during that parsing is therefore counted.
                Card(config, header, body, hasVariable, card, schemaStr, cardData)
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardConfigTypeAdapter : i_2<CardConfig> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardConfig? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                // moduleVersion is rendered to a string now, while cardTitle stays a template
                // value for later resolution.
                CardConfig(
                    moduleVersion = jsonObject.B("cardVersion")?.asTemplateValue()?.intoString(card),
                    cardLink = context.a(jsonObject.B("cardLink"), CardLink::class.java),
                    dataSource = context.a(jsonObject.B("dataSource"), CardConfigDataSource::class.java),
                    cardTitle = jsonObject.B("cardTitle")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardHeaderTypeAdapter : i_2<CardHeader> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardHeader? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                logInfo("CardTransformer", "CardHeaderTypeAdapter deserialize jsonObject: $jsonObject")

                // iconCropMode is always null in cards built here.
                CardHeader(
                    title = jsonObject.B("title")?.asTemplateValue(),
                    theme = jsonObject.B("theme")?.asTemplateValue(),
                    iconType = jsonObject.B("iconType")?.asTemplateValue(),
                    iconCropMode = null,
                    iconUrl = jsonObject.B("iconUrl")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardHeaderTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardConfigDataSourceTypeAdapter : i_2<CardConfigDataSource> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardConfigDataSource? {
            val build = kotlin.runCatching {
                val jsonObject = json.k()
                // A missing url variable renders as an empty string within the url, because
                // renderTemplate substitutes "".
                CardConfigDataSource(
                    jsonObject.B("url")?.m()?.let { renderTemplate(it, card) }, // 提前渲染好模版变量
                    jsonObject.B("batch")?.e(),
                    autoReload = context.a(jsonObject.B("autoReload"), AutoReloadConfig::class.java),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConfigDataSourceTypeAdapter deserialize failed", it)
            }.getOrNull()
            return build
        }
    }

    private inner class CardBodyTypeAdapter : i_2<CardBody> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardBody? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardBody(
                    elementsSchema = jsonObject.B("elements")?.j(),
                    noPadding = jsonObject.B("noPadding")?.e() ?: false,
                ).apply {
                    this.elements = elementsSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardBodyTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardActionTypeAdapter : i_2<Action> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): Action? {
            return runCatching {
                val jsonObject = json.k()
                Action(
                    type = jsonObject.B("type")?.asTemplateValue(), // type 不应该提前渲染模版变量
                    link = context.a(jsonObject.B("link"), CardLink::class.java),
                    callbackConfig = context.a(
                        jsonObject.B("callbackConfig"),
                        CardActionCallbackConfig::class.java
                    ),
                    message = context.a(jsonObject.B("messageConfig"), CardMessageConfig::class.java),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardActionCallbackConfigTypeAdapter : i_2<CardActionCallbackConfig> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardActionCallbackConfig? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardActionCallbackConfig(
                    params = jsonObject.B("params")?.asTemplateValue(),
                    url = jsonObject.B("url")?.asTemplateValue(),
                    method = jsonObject.B("method")?.asTemplateValue(),
                    successToast = context.a(jsonObject.B("toast"), CardActionToast::class.java),
                    callbackId = jsonObject.B("callbackId")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionCallbackConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardActionToastTypeAdapter : i_2<CardActionToast> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardActionToast? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                // A missing toast variable renders as "" in the text.
                CardActionToast(
                    success = jsonObject.B("success")?.m()?.let { renderTemplate(it, card) }, // 提前渲染好模版变量
                    fail = jsonObject.B("fail")?.m()?.let { renderTemplate(it, card) },
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardActionToastTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardMessageConfigTypeAdapter : i_2<CardMessageConfig> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardMessageConfig? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardMessageConfig(
                    content = jsonObject.B("content")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardMessageConfigTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardLinkTypeAdapter : i_2<CardLink> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardLink? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardLink(
                    url = jsonObject.B("url")?.asTemplateValue(),
                    pcUrl = jsonObject.B("pcUrl")?.asTemplateValue(),
                    mobileUrl = jsonObject.B("mobileUrl")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardLinkTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CardVisibleConditionTypeAdapter : i_2<CardVisibleCondition> {
        private class CardConditionListType : a_2<List<CardCondition>>()

        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardVisibleCondition? {
            return when {
                // When p() holds, the result is null without logging anything.
                json.p() -> null
                else -> kotlin.runCatching {
                    val jsonObject = json.k()
                    CardVisibleCondition(
                        conditions = context.a(
                            jsonObject.B("conditions"),
                            CardConditionListType().d()
                        ),
                        conjunction = jsonObject.B("conjunction")?.m(),
                    )
                }.onFailure {
                    logErrorWithCause("CardTransformer", "CardVisibleConditionTypeAdapter deserialize failed", it)
                }.getOrNull()
            }
        }
    }

    private inner class CardConditionTypeAdapter : i_2<CardCondition> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardCondition? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardCondition(
                    leftValue = jsonObject.B("leftValue")?.asTemplateValue(),
                    rightValue = jsonObject.B("rightValue")?.asTemplateValue(),
                    operator = jsonObject.B("operator")?.m(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CardConditionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class UserListTypeAdapter : i_2<CardElement.UserList> {
        private class UserListType : a_2<List<CardElement.User>>()

        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.UserList? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                // Users given any other way, or a template value that fails G(), leave arr null.
                val arr = when (val jo = jsonObject.B("users")) {
                    // 模式一：直接以列表传入
                    is g_2 -> jo.j()
                    // 模式二：以模版变量传入
                    is o_2 -> if (jo.G()) jo.m()?.let { resolveArray(it, card) } else null
                    else -> null
                }
                CardElement.UserList(
                    "userList",
                    context.a<Action>(jsonObject.B("action"), Action::class.java),
                    context.a<CardVisibleCondition>(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    context.a<List<CardElement.User>>(
                        arr,
                        UserListType().d()
                    ),
                    jsonObject.B("maxShowCount")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "UserListTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class IconTypeAdapter : i_2<CardElement.Icon> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Icon? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Icon(
                    tag = "icon",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    childrenSchema = jsonObject.B("children")?.j(),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    type = jsonObject.B("type")?.asTemplateValue(),
                    color = jsonObject.B("color")?.asTemplateValue(),
                    size = jsonObject.B("size")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "IconTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class DividerTypeAdapter : i_2<CardElement.Divider> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Divider? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Divider(
                    tag = "divider",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    direction = jsonObject.B("direction")?.asTemplateValue(),
                    marginTop = jsonObject.B("marginTop")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "DividerTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class LinkTypeAdapter : i_2<CardElement.Link> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Link? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Link(tag = "link",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    link = jsonObject.B("link")?.asTemplateValue(),
                    title = jsonObject.B("title")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "LinkTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class ButtonTypeAdapter : i_2<CardElement.Button> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Button? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Button(
                    tag = "button",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    label = jsonObject.B("label")?.asTemplateValue(),
                    isDisabled = jsonObject.B("disabled")?.asTemplateValue(),
                    buttonType = jsonObject.B("type")?.asTemplateValue(),
                    widthMode = jsonObject.B("widthMode")?.asTemplateValue(),
                    showArrow = jsonObject.B("showArrow")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ButtonTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class ImageTypeAdapter : i_2<CardElement.Image> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Image? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Image(
                    tag = "image",
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    url = jsonObject.B("url")?.asTemplateValue(),
                    width = jsonObject.B("width")?.asTemplateValue(),
                    height = jsonObject.B("height")?.asTemplateValue(),
                    actionLink = jsonObject.B("actionLink")?.asTemplateValue(),
                    showBorderRadius = jsonObject.B("showBorderRadius")?.asTemplateValue(),
                    clickToPreview = jsonObject.B("clickToPreview")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ImageTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class RadioGroupTypeAdapter : i_2<CardElement.RadioGroup> {
        private class RadioGroupOptionListType : a_2<List<CardElement.OptionItem>>()

        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.RadioGroup? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                // options 不是 jsonArray 时，认为是一个模版变量
                var jsonElement: j_2? = jsonObject.B("options")
                // A missing "options" key throws here, and runCatching then makes the whole
                // RadioGroup null.
                if (!jsonElement!!.o()) {
                    // Options that are not an array are taken as a template value and resolved
                    // against card, so that both inline and data-driven option lists reach the
                    // same list type.
                    jsonElement = jsonElement.asTemplateValue()?.intoJsonElement(card)
                }
                CardElement.RadioGroup(
                    tag = "radioGroup",
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    currentValue = jsonObject.B("currentValue")?.asTemplateValue(),
                    options = context.a(jsonElement, RadioGroupOptionListType().d()),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "RadioGroupTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class SelectionOptionTypeAdapter : i_2<CardElement.OptionItem> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.OptionItem? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.OptionItem(
                    label = jsonObject.B("label")?.asTemplateValue(),
                    value = jsonObject.B("value")?.asTemplateValue(),
                    isDisabled = jsonObject.B("disabled")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "SelectionOptionTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class TextTypeAdapter : i_2<CardElement.Text> {
        private class TextTagListType : a_2<List<Any>>()

        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.Text? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.Text(
                    tag = "text",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    content = jsonObject.B("content")?.asTemplateValue(),
                    textColor = jsonObject.B("color")?.asTemplateValue(),
                    headingLevel = jsonObject.B("headingLevel")?.asTemplateValue(),
                    tags = context.a(
                        jsonObject.B("tags"),
                        TextTagListType().d()
                    ),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "TextTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class UserTypeAdapter : i_2<CardElement.User> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.User? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.User(
                    tag = "user",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    contactId = jsonObject.B("contactId")?.asTemplateValue(),
                    avatarUrl = jsonObject.B("avatar")?.asTemplateValue(),
                    name = jsonObject.B("name")?.asTemplateValue(),
                    avatarTag = jsonObject.B("avatarTag")?.asTemplateValue(),
                    showName = jsonObject.B("showName")?.asTemplateValue(),
                    showAvatarLoading = jsonObject.B("showAvatarLoading")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "UserTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class BlockLayoutTypeAdapter : i_2<CardElement.BlockLayout> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.BlockLayout? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.BlockLayout(
                    tag = "blockLayout",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    childrenSchema = jsonObject.B("children")?.j(),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    centerType = jsonObject.B("centerType")?.asTemplateValue(),
                    direction = jsonObject.B("direction")?.asTemplateValue(),
                    gap = jsonObject.B("gap")?.asTemplateValue(),
                    marginTop = jsonObject.B("marginTop")?.asTemplateValue(),
                    padding = jsonObject.B("padding")?.asTemplateValue(),
                    isReferenceMode = jsonObject.B("isReferenceMode")?.asTemplateValue(),
                ).apply {
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "BlockLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class LeftRightLayoutTypeAdapter : i_2<CardElement.LeftRightLayout> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.LeftRightLayout? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.LeftRightLayout(
                    tag = "leftRightLayout",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    childrenSchema = jsonObject.B("children")?.j(),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    gap = jsonObject.B("gap")?.asTemplateValue(),
                    leftWidth = jsonObject.B("leftWidth")?.asTemplateValue(),
                    marginTop = jsonObject.B("marginTop")?.asTemplateValue(),
                    minRightWidth = jsonObject.B("minRightWidth")?.asTemplateValue(),
                    padding = jsonObject.B("padding")?.asTemplateValue(),
                    flexValues = jsonObject.B("flexValues")?.asTemplateValue(),
                    nowrap = jsonObject.B("nowrap")?.asTemplateValue(),
                ).apply {
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "LeftRightLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class ColumnSpaceLayoutTypeAdapter : i_2<CardElement.ColumnSpaceLayout> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.ColumnSpaceLayout? {
            return kotlin.runCatching {
                val jsonObject = json.k()
                CardElement.ColumnSpaceLayout(
                    tag = "columnSpaceLayout",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    childrenSchema = jsonObject.B("children")?.j(),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    gap = jsonObject.B("gap")?.asTemplateValue(),
                    marginTop = jsonObject.B("marginTop")?.asTemplateValue(),
                ).apply {
                    this.childElements = this.childrenSchema.jsonArray2CardElement()
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "ColumnSpaceLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class LoopListLayoutTypeAdapter : i_2<CardElement.LoopListLayout> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.LoopListLayout? {
            return runCatching {
                // 解析 LoopListLayout
                val jsonObject = json.k()
                jsonObject.B("tag")?.m()

                val layout = CardElement.LoopListLayout(
                    tag = "loopListLayout",
                    childrenSchema = jsonObject.B("children")?.j(),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    dataList = jsonObject.B("dataList")?.asTemplateValue(),
                    gap = jsonObject.B("gap")?.asTemplateValue(),
                    marginTop = jsonObject.B("marginTop")?.asTemplateValue(),
                    padding = jsonObject.B("padding")?.asTemplateValue(),
                    direction = jsonObject.B("direction")?.asTemplateValue(),
                )

                // 确定循环数据的变量名和循环次数
                val firstLoadSequences = when (val dataListElement = jsonObject.B("dataList")) {
                    // 模式一：直接以列表传入。这里大小天然具备
                    is g_2 ->
                        UUID.randomUUID().toString().apply {
                            // The inline list gets a random key in card so that loopItem can name
                            // it like any data variable, for example "<uuid>[0].title". A fresh
                            // key per layout keeps two inline loops, or a data key, from
                            // colliding. When card is null nothing is stored, and lookups from the
                            // children yield null.
                            card?.u(this, dataListElement) // 先暂时缓存到本地
                        } to dataListElement.size()
                    // 模式二：以模版变量传入
                    is o_2 ->
                        if (dataListElement.G()) {
                            // Only the first variable in the dataList expression drives the loop;
                            // any others are ignored.
                            val variable = extractTemplateVariables(dataListElement.m()).firstOrNull()

                            // This only logs; the empty name then falls through to the count
                            // lookup below.
                            if (variable.isNullOrEmpty()) {
                                logWarning("CardTransformer", "LoopListLayoutTypeAdapter dataList no variable")
                            }
                            // The count comes from card.B(variable), the whole variable name used
                            // as one key, and only when that value passes o(); in every other case
                            // the loop runs zero times. For example, dataList "${orders}" with
                            // orders holding 3 entries gives ("orders", 3).
                            variable to (card?.B(variable)?.takeIf { it.o() }?.j()?.size() ?: 0)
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

                // Without a variable name nothing is pushed, so loopItem in the children keeps
                // resolving against any enclosing loop's item.
                val hasOutsideVariable = !outsideVariableName.isNullOrEmpty()

                val outsideLoopItem = "${outsideVariableName}"

                val arr = mutableListOf<CardElement>()
                repeat(limitedSequences) {

                    // Each pass pushes "name[i]" so that ${loopItem...} inside the children
                    // resolves against item i. For example, with dataList "${orders}" and orders
                    // holding 3 entries, the children are parsed three times with "orders[0]",
                    // "orders[1]" and "orders[2]" on top of loopContext, and ${loopItem.title}
                    // reads orders[1].title on the second pass.
                    if (hasOutsideVariable) loopContext.push("${outsideLoopItem}[${it}]") // 存入位置信息

                    // The children schema is parsed again on every pass rather than once and
                    // copied, because each pass must resolve loopItem against a different index.
                    // The result is flat: with 3 items and 2 children, childElements gets 6
                    // elements in item order.
                    val elements = layout.childrenSchema.jsonArray2CardElement()

                    if (!elements.isNullOrEmpty()) arr.addAll(elements)

                    // The pop must pair with the push above. A leftover entry would make loopItem
                    // in later sibling elements resolve against this loop's last index.
                    if (hasOutsideVariable) loopContext.pop()
                }
                // The flattened repeats replace childElements; childrenSchema stays as the single
                // unrepeated template.
                layout.apply {
                    this.childElements = arr
                }
            }.onFailure {
                logErrorWithCause("CardTransformer", "LoopListLayoutTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class ImageTextTypeAdapter : i_2<CardElement.ImageText> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.ImageText? {
            return runCatching {
                val jsonObject = json.k()
                jsonObject.B("tag")?.m()
                CardElement.ImageText(
                    tag = "imageText",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    imageUrl = jsonObject.B("imageUrl")?.asTemplateValue(),
                    imageWidth = jsonObject.B("imageWidth")?.asTemplateValue(),
                    imageHeight = jsonObject.B("imageHeight")?.asTemplateValue(),
                    title = jsonObject.B("title")?.asTemplateValue(),
                    text = jsonObject.B("text")?.asTemplateValue(),
                    textColor = jsonObject.B("color")?.asTemplateValue(),
                    actionLink = jsonObject.B("actionLink")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "ImageTextTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class DropDownTypeAdapter : i_2<CardElement.DropDown> {
        private class DropDownOptionListType : a_2<List<CardElement.OptionItem>>()
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.DropDown? {
            return runCatching {
                val jsonObject = json.k()

                // options 不是 jsonArray 时，认为是一个模版变量
                var jsonElement: j_2? = jsonObject.B("options")
                // Same rule as RadioGroup: a missing "options" key makes the DropDown null, and a
                // value that is not an array is resolved as a template value.
                if (!jsonElement!!.o()) {
                    jsonElement = jsonElement.asTemplateValue()?.intoJsonElement(card)
                }
                CardElement.DropDown(
                    tag = "dropdown",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    currentValue = jsonObject.B("currentValue")?.asTemplateValue(),
                    options = context.a(jsonElement, DropDownOptionListType().d())
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "DropDownTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class CopyButtonTypeAdapter : i_2<CardElement.CopyButton> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.CopyButton? {
            return runCatching {
                val jsonObject = json.k()

                CardElement.CopyButton(
                    tag = "copyButton",
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    content = jsonObject.B("content")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "CopyButtonTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    private inner class AddUsersTypeAdapter : i_2<CardElement.AddUsers> {
        override fun a(
            json: j_2,
            typeOfT: Type,
            context: h_2
        ): CardElement.AddUsers? {
            return runCatching {
                val jsonObject = json.k()
                CardElement.AddUsers(
                    tag = "addUsers",
                    action = context.a(jsonObject.B("action"), Action::class.java),
                    visibilityCondition = context.a(
                        jsonObject.B("visibilityCondition"),
                        CardVisibleCondition::class.java
                    ),
                    title = jsonObject.B("title")?.asTemplateValue(),
                    disabledUserIds = jsonObject.B("disabledUserIds")?.asTemplateValue(),
                    selectedUserIds = jsonObject.B("selectedUserIds")?.asTemplateValue(),
                )
            }.onFailure {
                logErrorWithCause("CardTransformer", "AddUsersTypeAdapter deserialize failed", it)
            }.getOrNull()
        }
    }

    /**
     * loopItem is the top of loopContext, or null when no loop is being parsed. Every value
     * wrapped here is tied to the loop position active at parse time.
     */
    private fun j_2.asTemplateValue(): TemplateValue<*>? {
        return wrapValue(this, loopItem)
    }

    // 获取 循环 item，每次获取的都是栈中最近一次存入的。
    private val loopItem: String?
        get() = kotlin.runCatching { loopContext.peek() }.getOrNull()

    /**
     * 取 expression 中第一个模版变量在 context 中对应的 json 数组
     */
    private fun resolveArray(
        expression: String,
        context: m_2?
    ): g_2? {
        // Only the first variable in the expression is used; any others are ignored.
        val variableName = extractTemplateVariables(expression).firstOrNull()
        return variableName?.let {
            lookupTemplateValue(it, context)?.j()
        }
    }

    /**
     * 把 content 中的模版变量替换成 context 中对应的值，取不到值时替换为空串
     */
    private fun renderTemplate(
        content: String,
        context: m_2?
    ): String =
        extractTemplateVariables(content).fold(content) { acc, variable ->
            acc.replace(
                "\${$variable}",
                lookupTemplateValue(variable, context)?.m() ?: ""
            )
        }

    /**
     * 解析模版变量，找出模版变量出现的所有匹配
     */
    private fun extractTemplateVariables(content: String?): Set<String> {
        // Null or empty content yields no variables and leaves hasVariable unchanged.
        if (content.isNullOrEmpty()) {
            return emptySet()
        }

        // 找出模版变量的所有匹配
        val matches = TEMPLATE_VARIABLE_PATTERN.findAll(content).map { match ->
            match.groupValues[1] // 获取正则表达式中第一个捕获组的值
        }.toSet()

        // The flag only ever moves from false to true, so reusing an instance keeps it true.
        hasVariable = hasVariable || matches.isNotEmpty()
        logInfo("CardTransformer", "extractTemplateVariables success variables:$matches _hasVariable:$hasVariable")
        return matches
    }

    /**
     * 根据模版变量名称从 card 中获取对应的值
     */
    private fun lookupTemplateValue(keyPath: String, card: m_2?): j_2? {
        // With no card data at all, every variable resolves to null.
        var currentValue: j_2? = card ?: return null

        // 以 loopItem 开头的变量替换成当前循环项
        val actualKeyPath = keyPath.let {
            if (!it.startsWith("loopItem", ignoreCase = true)) {
                return@let it
            }

            val context = loopItem

            // Outside any loop, the path is left unchanged, so a literal "loopItem" key in card is
            // looked up instead.
            if (context.isNullOrEmpty()) {
                logVerbose("CardTransformer", "loopItem without context variable:$it")
                it
            } else {
                // Only the first "loopItem" is replaced. For example, "loopItem.name" under the
                // context "<uuid>[2]" becomes "<uuid>[2].name", and the walk below then takes the
                // array under key "<uuid>" and its index 2.
                it.replaceFirst("loopItem", context)
            }
        }

        // Segments are walked left to right. The first null returns null at once, so a missing
        // parent never throws.
        actualKeyPath.split(".").forEach { key ->
            currentValue ?: return null

            if (key.contains("[")) {
                // 数组处理（如 hobbies[1]）
                val arrayName = key.substringBefore("[")
                // Only the first bracket in a segment is read. The regex admits only digits here,
                // but very long ones such as [99999999999] overflow toInt and end in the
                // NumberFormatException branch, which gives null.
                val index = key.substringAfter("[").substringBefore("]")

                // 先获取对象（比如这里是获取到数组本身）
                val current = currentValue
                // When the current value is an m_2, the named field is fetched before indexing. In
                // any other case, the index is applied to the current value itself.
                if (current is m_2) {
                    currentValue = current.B(arrayName)
                }

                // 再获取数组中的对象
                currentValue = when (val v = currentValue) {
                    is g_2 -> {
                        try {
                            val idx = index.toInt()
                            // Indexes outside 0 until size() give null rather than throwing. For
                            // example, "tags[5]" on a 3-entry array resolves to null.
                            if (idx in 0 until v.size()) v.x(idx) else null
                        } catch (e: NumberFormatException) {
                            logErrorWithCause("CardTransformer", "getTemplateVariableValue failed", e)
                            null
                        }
                    }

                    else -> null
                }
            } else {
                // 处理普通 key
                currentValue = if (currentValue is m_2)
                    (currentValue as? m_2)?.B(key)
                else {
                    // 兼容处理 length
                    if (currentValue is g_2 && key.equals("length", true)) {
                        // "length" on an array yields its size as a new o_2. For example,
                        // "${items.length}" with 4 items gives o_2(4). The key is matched
                        // case-insensitively.
                        o_2((currentValue as g_2).size())
                    } else {
                        // A plain key on anything other than an m_2 or an array with "length" ends
                        // the path as null.
                        null
                    }
                }
            }
        }

        return currentValue
    }
}
