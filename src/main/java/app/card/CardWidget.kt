/*
 * Renders a data-driven card as a Litho component tree and carries out the interactions its
 * elements configure. render builds a root column from the header, the body, an optional divider
 * and an optional card-wide link. renderElement sends each CardElement to a type-specific
 * renderer, and every renderer resolves its properties against the shared card.data JSON.
 * Dropdowns, radio groups and the user picker write the user's choice back into card.data, and
 * some of them then call handleAction. handleAction opens a link, passes a message to the
 * send-message callback, or launches CardActionCoroutine to call a server through the injected
 * SdkClient. Registered callbacks are invoked through safe calls, so any callback left unset is
 * skipped.
 */
package app.card

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card2.ImageComponent
import app.card2.ImageTextComponent
import app.card2.LinkComponent
import app.card3.Action
import app.card3.Card
import app.card3.CardActionCallbackConfig
import app.card3.CardActionToast
import app.card3.CardBody
import app.card3.CardElement
import app.card3.CardHeader
import app.card3.CardUtils
import app.card3.CardVariable
import com.briravio.REDcity.redcity.route.RouteUtils
import app.res.ColorRes
import app.res.DrawableRes
import app.res.DrawableRes2
import app.res.StringRes
import app.res.TextSizeTokens
import app.richtext.ReactionWidget
import app.richtext.ContentListener as RichTextListener
import app.sdk.SdkClient
import app.ui.binding.RecyclerListBinding
import app.ui.binding.TextRootBinding
import app.util.spToPx
import app.util.Logger
import app.util.ViewModelShare
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.litho.Border
import com.facebook.litho.Column
import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentScope
import com.facebook.litho.EventHandler
import com.facebook.litho.LongClickEvent
import com.facebook.litho.KComponent
import com.facebook.litho.State
import com.facebook.litho.Row
import com.facebook.litho.fresco.FrescoImage
import com.facebook.litho.useState
import com.facebook.litho.widget.HorizontalScroll
import com.facebook.litho.widget.Image
import com.facebook.litho.widget.SolidColor
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaEdge
import com.facebook.yoga.YogaGutter
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaPositionType
import com.facebook.yoga.YogaWrap
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import rpc.RpcProto.CallMethod
import app.model.BizDataResult
import route.RouteProto
import app.util.ServerEnvConfig
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.google.gson.reflect.TypeToken
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import java.lang.reflect.Type
import java.util.UUID

/**
 * margin sets the padding around the divider line, and styleIndex is passed straight to
 * backgroundRes of the root column. The divider is drawn only when hideDivider is false and
 * divider is non-null.
 */
class CardWidget(
    private var card: Card,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val margin: Float,
    private val styleIndex: Int,
    private val hideDivider: Boolean,
    private var divider: ReactionWidget?
) : KComponent(), ViewModelShare {

    companion object {
        fun isSameUrl(url1: String, url2: String): Boolean {
            if (url1 == url2) return true
            try {
                val uri1 = url1.toUri()
                val uri2 = url2.toUri()
                if (uri1.scheme?.lowercase() != uri2.scheme?.lowercase()) {
                    return false
                }
                if (uri1.host?.lowercase() != uri2.host?.lowercase()) {
                    return false
                }
                if (uri1.path?.lowercase() != uri2.path?.lowercase()) {
                    return false
                }
            } catch (e: Exception) {
                Logger.logException("CardWidget","compareUrlMainContent error $url1, $url2", e)    // 解析失败时保守返回false
                return false
            }
            return true
        }
    }

    /**
     * Invoked by CardActionCoroutine with the non-empty content parsed from a successful callback
     * response.
     */
    private var actionCallback: ((Any?) -> Unit)? = null
    /**
     * Passed to ImageComponent at render time, and notified with onResult(null) when the card is
     * long-pressed.
     */
    private var contentListener: RichTextListener? = null
    /**
     * Receives the resolved text of a sendMessage action, but only when both the text and the host
     * chat id are non-empty.
     */
    private var sendMessageCallback: ((String) -> Unit)? = null

    /**
     * openLink appends the host chat id to links that match one of these URLs. The set is handed
     * out mutable through getWhitelistUrls so callers can fill it; while it is empty, no link gets
     * the parameter.
     */
    private val whitelistUrls = mutableSetOf<String>()

    /**
     * Resolved lazily through Koin. It is handed to LinkComponent and used by CardActionCoroutine
     * to send API requests.
     */
    private val viewModel: SdkClient by inject(SdkClient::class.java)
    fun getWhitelistUrls()= whitelistUrls

    fun getCard() = card

    fun getActionCallback() = actionCallback

    fun getContentListener() = contentListener

    /**
     * Each render reads values from the current card.data, so values written into it by dropdowns,
     * radios or the user picker appear the next time the component renders.
     */
    override fun ComponentScope.render(): Component {
        val layout = Column.create(context).alignItems(YogaAlign.STRETCH).backgroundRes(styleIndex)
        card.header?.let {
            renderHeader(this, layout, it)
        }
        card.body?.let {
            renderBody(this, layout, it)
        }
        if(!hideDivider && divider!=null){
            renderDividerLine(this, layout)
        }
        card.config?.let { footerElement ->
            footerElement.cardLink?.let{
                // The card link prefers url and falls back to mobileUrl when url resolves to null
                // or empty. If both are empty, the card gets neither a click nor a long-click
                // handler.
                val content2 = it.url?.intoString(card.data)
                var finalContent = content2
                if(content2.isNullOrEmpty()){
                    finalContent = footerElement.cardLink?.mobileUrl?.intoString(card.data)
                }
                if(!finalContent.isNullOrEmpty()){
                    // The non-empty check above guarantees that finalContent is non-null for the
                    // !!. The literal "card" becomes the tag that openLink sends to the tracker.
                    layout.clickHandler(EventHandler({ openLink(context.androidContext, finalContent!!, "card") }))
                    // A long press notifies the content listener through CardMessageAction and
                    // consumes the event.
                    layout.longClickHandler(EventHandler(CardMessageAction(this, this@CardWidget)))
                }
            }
        }
        val result = layout.build()
        Logger.logInfo("CardWidget","render success")
        return result
    }

    /**
     * Returns whether the action was handled; a null type returns false at once. "callback" starts
     * the request and returns false, because handled is never set on that path. "link" and
     * "sendMessage" return true even when nothing is opened or sent. Unknown types are logged and
     * return false.
     */
    private fun handleAction(
        config: Action,
        context: Context,
        topLevelCardId: String?
    ): Boolean {
        Logger.logVerbose("CardWidget","handleAction cardData:${card.data}")
        val errorCustom = config.link
        val actionTypeElement = config.type ?: return false
        var handled = false
        // The type is resolved on every call, so the same Action can take a different branch after
        // card.data changes.
        var actionType = actionTypeElement.intoString(card.data) ?:""
        when (actionType) {
            "callback" -> {
                val callbackConfig = config.callbackConfig
                if(callbackConfig!=null){
                    // A non-empty callbackId sets stage to true, which sends the request to the
                    // fixed callback endpoint with the callbackId as its tag. Otherwise the
                    // configured url is called directly. The method defaults to "post".
                    val params = callbackConfig.callbackId?.intoString(card.data)
                    val hasParams = !params.isNullOrEmpty()
                    val url = callbackConfig.url?.intoString(card.data)
                    val method = callbackConfig.method?.intoString(card.data)?:"post"
                    // The request runs in the lifecycle scope, so it is cancelled with that scope,
                    // and handleAction returns before any response arrives.
                    lifecycleCoroutineScope.launch {
                        CardActionCoroutine(method, hasParams, context, url, this@CardWidget, callbackConfig, params).runSuspend()
                    }
                }
             }
            "link" -> {
                // A link action without a link config is reported as unhandled.
                if(errorCustom==null){
                    return false
                }
                val webConfig = errorCustom.url
                val errorLink = webConfig?.intoString(card.data)
                // Same url-then-mobileUrl fallback as the card-wide link. When both are empty
                // nothing opens, but the action still counts as handled.
                val finalErrorLink = if(!errorLink.isNullOrEmpty()){
                    errorLink
                }else{
                    val fallback = errorCustom.mobileUrl?.intoString(card.data)
                    fallback
                }
                if(!finalErrorLink.isNullOrEmpty()){
                    // topLevelCardId is the element's tag; openLink forwards it to
                    // CardLinkTracker.
                    openLink(context, finalErrorLink, topLevelCardId)
                }
                handled = true
            }
            "sendMessage" -> {
                // A sendMessage action without a message config is reported as unhandled. A
                // message with no content resolves to "" and is not sent.
                val content2 = config.message?: return false
                val errorMsgContent = content2.content
                var content: String? = ""
                errorMsgContent?.let {
                     content = it.intoString(card.data) ?: ""
                }
                // The chat id is read from cardBuiltIn.hostContext.hostId; any missing level
                // yields null through the safe calls, and then nothing is sent.
                val chatId = card.data?.getAsJsonObject("cardBuiltIn")?.getAsJsonObject("hostContext")?.getAsJsonPrimitive("hostId")?.asString
                Logger.logVerbose("CardWidget","handleAction sendMessage content:$content chatId:$chatId")
                // content starts as "" and is only ever assigned non-null values, so the !! cannot
                // throw here.
                if (content!!.isNotEmpty() && !chatId.isNullOrEmpty()) {
                    sendMessageCallback?.invoke(content!!)
                }
                handled = true
            }
            else ->{
                Logger.logVerbose("CardWidget","卡片点击类型配置错误或缺失:$actionType")
            }
        }
        return handled
    }

    private fun openLink(context: Context, link: String, topLevelCardId: String?) {
        var targetChatId: String? = null
        // If card.data has a different shape, such as hostContext not being an object, the cast
        // inside getAsJsonObject throws. The error is logged, and the link still opens without the
        // chat-id parameter.
        try {
            targetChatId = card.data?.getAsJsonObject("cardBuiltIn")?.getAsJsonObject("hostContext")?.getAsJsonPrimitive("hostId")?.asString
        } catch (e: Throwable) {
            Logger.logException("CardWidget","getChatId",e)
        }
        val uriBuilder = link.toUri().buildUpon()
        if(!targetChatId.isNullOrEmpty() && whitelistUrls.isNotEmpty()){
            for (whitelistUrl in whitelistUrls) {
                // The loop stops at the first whitelisted match, so at most one parameter is
                // appended.
                if(isSameUrl(whitelistUrl, link)){
                    uriBuilder.appendQueryParameter("_clientJumpSourceChatId", targetChatId)
                    break
                }
            }
        }
        val uri = uriBuilder.build()
        // Click tracking runs after dispatch and only when the card yields an id.
        RouteUtils.dispatchUri(context, uri)
        // 添加卡片点击埋点
        val cardId = CardUtils.getCardId(card)
        if (cardId != null) {
            CardLinkTracker.trackCardLink(cardId, link, topLevelCardId)
        }
    }

    /**
     * CardActionCoroutine reads this field when a response arrives, so a callback set after
     * rendering still takes effect.
     */
    fun setActionCallback(callback: (Any?) -> Unit) {
        this.actionCallback = callback
    }

    /**
     * ImageComponent gets the listener value that is current at render time, while the long-press
     * handler reads the field at the moment of the press.
     */
    fun setContentListener(listener: RichTextListener) {
        this.contentListener = listener
    }

    fun setSendMessageCallback(callback: (String) -> Unit) {
        this.sendMessageCallback = callback
    }

    /**
     * On success this shows hintConfig.success or the default success text. On failure it shows
     * hintConfig.fail or the default failure text. A null hintConfig therefore yields the default
     * texts.
     */
    private fun showToast(context: Context, isSuccess: Boolean, hintConfig: CardActionToast?) {
        var message = context.getString(StringRes.actionSuccess)
        val defaultFailHint = context.getString(StringRes.actionFailed)
        if(isSuccess){
            val successHint = hintConfig?.success
            if(successHint!=null){
                message = successHint
            }
        }else{
            message = hintConfig?.fail ?: defaultFailHint
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Draws a 20dp add-user icon unless the visibility condition fails; a click opens the contact
     * picker through OpenUserPicker.
     */
    private fun renderCustomComponent(holder: ComponentScope, layout: Component.ContainerBuilder<*>, customElement: CardElement.AddUsers) {
        val condition = customElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val context = holder.context.androidContext
        // A new Gson is created on each render and handed to the click handler, which uses it to
        // parse the disabled user ids.
        val gson = Gson()
        val imageBuilder = Image.create(holder.context).widthDip(20f).heightDip(20f).drawableRes(DrawableRes.addUser)
        val eventHandler = OpenUserPicker(customElement, this, gson, context)
        val component = imageBuilder.clickHandler(EventHandler(eventHandler)).build()
        layout.child(component)
    }

    /**
     * Picking an enabled option calls callback with that option and the currentValue captured when
     * the sheet opened, then dismisses the sheet. The cancel view also dismisses it, with a 500 ms
     * debounce.
     */
    private fun showBottomSheet(context: Context, optionList: List<CardElement.OptionItem>, currentValue: String?,
                                callback: Function2<CardElement.OptionItem, String?, Unit>){
        val bottomSheetDialog = BottomSheetDialog(context)
        val binding = RecyclerListBinding.inflate(LayoutInflater.from(context))
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter resolves labels, values and disabled flags against card.data when each row
        // binds.
        recyclerView.adapter = OptionAdapter(optionList, currentValue, card.data, OptionSelectedDismiss(callback, currentValue, bottomSheetDialog))
        val cancelView = binding.cancelView
        cancelView.visibility = View.VISIBLE
        // The listener keeps its own copy of this starting time. Because the timer starts at 0,
        // the first cancel click always passes the debounce.
        val lastClickTime = 0L
        cancelView.setOnClickListener(DismissOnSafeClick(lastClickTime, 500, bottomSheetDialog))
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.show()
    }

    /**
     * 渲染按方向排列的容器，可选左侧竖条
     */
    private fun renderBlockLayout(
        holder: ComponentScope,
        layout: Component.ContainerBuilder<*>,
        element: CardElement.BlockLayout
    ) {
        val context = holder.context
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        // Any direction other than "column" becomes a wrapping row. centerType is applied to the
        // main axis (justifyContent) or the cross axis (alignItems) so that "horizontal" and
        // "vertical" mean screen directions in both cases.
        val direction = element.direction?.intoString(card.data) ?: "row"
        // The top margin is resolved up front because it goes either on the reference-mode row or
        // on the container itself.
        val marginTop = resolveSpacing(element.marginTop?.intoString(card.data))
        val container: Component.ContainerBuilder<*>
        if (direction == "column") {
            val column = Column.create(context)
            container = column
            when (element.centerType?.intoString(card.data)) {
                "horizontal" -> column.alignItems(YogaAlign.CENTER)
                "all" -> {
                    column.justifyContent(YogaJustify.CENTER)
                    column.alignItems(YogaAlign.CENTER)
                }
                "vertical" -> column.justifyContent(YogaJustify.CENTER)
            }
        } else {
            val row = Row.create(context).wrap(YogaWrap.WRAP)
            container = row
            when (element.centerType?.intoString(card.data)) {
                "horizontal" -> row.justifyContent(YogaJustify.CENTER)
                "all" -> {
                    row.justifyContent(YogaJustify.CENTER)
                    row.alignItems(YogaAlign.CENTER)
                }
                "vertical" -> row.alignItems(YogaAlign.CENTER)
            }
        }
        // gap is used as a raw number and is not mapped by name the way marginTop and padding are.
        element.gap?.intoNumber(card.data)?.let {
            container.gap(YogaGutter.ALL, it.toFloat())
        }
        element.padding?.intoString(card.data)?.let {
            container.paddingDip(YogaEdge.ALL, resolvePadding(it))
        }
        // Children are rendered into the container before it is attached, recursing through
        // renderElement.
        element.childElements?.forEach { childElement ->
            renderElement(holder, container, childElement)
        }
        // In reference mode, a 2dp rounded bar in the divider colour, as tall as the row, sits
        // before the container, and the top margin moves to the wrapping row.
        if (element.isReferenceMode?.intoBoolean(card.data) == true) {
            val row = Row.create(context).marginDip(YogaEdge.TOP, marginTop)
            row.child(
                SolidColor.create(context)
                    .color(context.androidContext.getColor(ColorRes.divider))
                    .widthDip(2f)
                    .heightPercent(100f)
                    .marginDip(YogaEdge.END, 6f)
                    .border(Border.create(context).radiusDip(2f).build())
            )
            row.child(container)
            layout.child(row)
        } else {
            container.marginDip(YogaEdge.TOP, marginTop)
            layout.child(container)
        }
    }

    /**
     * Replaces any existing property under the variable's single key. A null or empty key, or a
     * null card.data, leaves the data unchanged.
     */
    private fun updateVariable(variable: CardVariable, value: String?) {
        val key = variable.getSingleKey()
        if (!key.isNullOrEmpty()) {
            card.data?.addProperty(key, value)
        }
    }

    /**
     * Stores the values as a JSON string array; an empty list still writes an empty array. A null
     * variable, an empty key or a null card.data writes nothing.
     */
    private fun updateVariableList(variable: CardVariable?, values: List<String>) {
        val key = variable?.getSingleKey()
        val array = JsonArray()
        for (value in values) {
            array.add(value)
        }
        if (!key.isNullOrEmpty()) {
            card.data?.add(key, array)
        }
    }

    /**
     * 渲染分割线
     */
    private fun renderDivider(holder: ComponentScope, layout: Component.ContainerBuilder<*>, customElement: CardElement.Divider) {
        val condition = customElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val divider = SolidColor.create(holder.context)
            .color(holder.context.getColor(ColorRes.divider))
        val direction = customElement.resolveDirection(card.data)
        // A vertical divider is 1dp wide and fills its parent's height. Any other direction gives
        // a full-width 1dp line, which gets a top margin from resolveSpacing only when marginTop
        // resolves.
        if (direction == "vertical") {
            // 竖直分割线
            divider.widthDip(1f)
            divider.heightPercent(100f)
        } else {
            // 水平分割线
            val margin = customElement.marginTop?.intoString(card.data)
            if (margin != null) {
                divider.marginDip(YogaEdge.TOP, resolveSpacing(margin))
            }
            divider.widthPercent(100f)
            divider.heightDip(1f)
        }
        layout.child(divider)
    }

    /**
     * 渲染下拉选择框
     */
    private fun renderOptions(
        holder: ComponentScope,
        layout: Component.ContainerBuilder<*>,
        customElement: CardElement.DropDown
    ) {
        val unsafeContext = holder.context.androidContext
        val name = customElement.currentValue?.intoString(card.data)
        val optionList = customElement.options ?: emptyList()
        var currentValue: String? = name
        // useState runs before the visibility early return, so the hook is called on every render
        // whatever the condition is. Its value is then overwritten with the label found for the
        // current value.
        val selectedLabel = holder.useState(EmptyStringSupplier)
        // The label comes from the first option whose resolved value equals the current value.
        // With no match, or a null label, the label is an empty string.
        val item = optionList.firstOrNull { optionItem -> optionItem.value?.intoString(card.data) == currentValue }
        var label: String? = item?.label?.intoString(card.data)
        if(label == null){
            label = ""
        }
        selectedLabel.update(label)
        Logger.logVerbose("CardWidget", "buildDropDown selectedLabel: ${label}")
        val condition = customElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val dropDown = Row.create(holder.context)
            .alignItems(YogaAlign.CENTER)
            .flexShrink(0f)
            .marginDip(YogaEdge.LEFT, 6f)
            .child(Text.create(holder.context).text(selectedLabel.value).textSizeRes(TextSizeTokens.textSizeNormal).textColorRes(ColorRes.textAccent))
            .child(Image.create(holder.context).drawableRes(DrawableRes.dropDownArrow).widthDip(20f).heightDip(20f))
        // The click captures currentValue from this render. The sheet uses it both to highlight
        // the selected row and to ignore a re-pick of the same value.
        layout.child(dropDown.clickHandler(EventHandler {
            showBottomSheet(
                unsafeContext,
                optionList,
                currentValue,
                DropDownSelectHandler(this, customElement, selectedLabel, unsafeContext)
            )
        }))
    }

    /** 渲染空组件（不渲染任何内容） */
    private fun renderEmpty(holder: ComponentScope, layout: Component.ContainerBuilder<*>, icon: CardElement.Icon) {
    }

    /**
     * Used for NotSupport elements: shows the placeholder string in the hint colour and hint text
     * size.
     */
    private fun renderLoading(holder: ComponentScope, layout: Component.ContainerBuilder<*>) {
        layout.child(
            Text.create(holder.context)
                .textRes(StringRes.elementPlaceholder)
                .textStyle(2)
                .textColorRes(ColorRes.textHint)
                .textSizeRes(TextSizeTokens.textSizeHint)
                .build()
        )
    }

    /**
     * 渲染纯文本
     */
    private fun renderPlainText(
        holder: ComponentScope,
        layout: Component.ContainerBuilder<*>,
        textElement: CardElement.Text
    ) {
        val condition = textElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val content = textElement.content?.intoString(card.data) ?:""
        // Content that is empty or only whitespace adds nothing to the layout.
        if(content.isEmpty() || content.isBlank()){
            return
        }
        layout.child(
            Text.create(holder.context)
                .text(content)
                .textSizeRes(textElement.resolveTextSize(card.data))
                .textColor(holder.context.getColor(textElement.resolveColor(card.data)))
        )
    }

    /**
     * A profile click is added only when the context is an Activity and the user id is non-empty.
     */
    private fun renderStatusItem(holder: ComponentScope, layout: Component.ContainerBuilder<*>, userItemElement: CardElement.User) {
        val condition = userItemElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val avatarUrl = userItemElement.avatar?.intoString(card.data)
        val userName = userItemElement.name?.intoString(card.data)
        val userId = userItemElement.contactId?.intoString(card.data)
        // A missing showName counts as false; a missing or false working flag shows no badge.
        val showName = userItemElement.showName?.intoBoolean(card.data) ?: false
        val status = userItemElement.status?.intoString(card.data)
        val isWorking = userItemElement.working?.intoBoolean(card.data)
        val androidContext = holder.context.androidContext
        // The corner radius is 11sp converted to pixels and applied to the 20dp avatar image.
        val cornerRadius = androidContext.spToPx(11f)
        val roundingParams = RoundingParams.fromCornersRadius(cornerRadius)
        val avatar = FrescoImage.create(holder.context)
            .controller(Fresco.newDraweeControllerBuilder().setUri(avatarUrl).build())
            .roundingParams(roundingParams)
            .widthDip(20f)
            .heightDip(20f)
            .marginDip(YogaEdge.END, 2f)
            .placeholderImage(AppCompatResources.getDrawable(holder.context.androidContext, DrawableRes2.avatarPlaceholder))
            .actualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        // positionMarker is only checked for being an Activity before the profile click is wired.
        val positionMarker = holder.context.androidContext
        val avatarLayout = Column.create(holder.context)
            .widthDip(20f)
            .heightDip(20f)
            .marginDip(YogaEdge.END, 2f)
            .child(avatar)
        // Only "confirmed" and "canceled" have a badge; any other status shows none. The negative
        // offsets push the 12dp badge 3dp past the avatar's bottom-end corner.
        if (!status.isNullOrEmpty()) {
            // 头像右下角的状态角标
            val statusIcon = when (status) {
                "confirmed" -> DrawableRes.statusConfirmed
                "canceled" -> DrawableRes.statusCanceled
                else -> null
            }
            if (statusIcon != null) {
                avatarLayout.child(
                    Image.create(holder.context)
                        .drawableRes(statusIcon)
                        .widthDip(12f)
                        .heightDip(12f)
                        .positionType(YogaPositionType.ABSOLUTE)
                        .positionDip(YogaEdge.END, -3f)
                        .positionDip(YogaEdge.BOTTOM, -3f)
                )
            }
        }
        // The working badge covers the avatar at the full 20dp size, pinned to the top-start.
        if (isWorking==true) {
            avatarLayout.child(
                Image.create(holder.context)
                    .drawableRes(DrawableRes.workingBadge)
                    .widthDip(20f)
                    .heightDip(20f)
                    .positionType(YogaPositionType.ABSOLUTE)
                    .positionDip(YogaEdge.START, 0f)
                    .positionDip(YogaEdge.TOP, 0f)
            )
        }
        val nameText = Row.create(holder.context)
            .justifyContent(YogaJustify.FLEX_START)
            .alignItems(YogaAlign.FLEX_START)
            .paddingDip(YogaEdge.ALL, 2f)
            .child(avatarLayout)
        // The name is shown only when showName is true and a name resolved, and it is truncated to
        // one line.
        if (showName && userName != null) {
            nameText.child(Text.create(nameText.context).ellipsize(TextUtils.TruncateAt.END).maxLines(1).text(userName))
        }
        // userId is passed to UserClickHandler as the route argument for the profile intent.
        if (positionMarker is Activity && userId != null && userId.isNotEmpty()) {
            nameText.clickHandler(EventHandler(UserClickHandler(positionMarker, userId)))
        }
        layout.child(nameText)
    }

    /**
     * 渲染横向头像列表，超出数量时显示 "+N"
     */
    private fun renderOverflowRow(holder: ComponentScope, layout: Component.ContainerBuilder<*>, customElement: CardElement.UserList) {
        val condition = customElement.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        val row = Row.create(holder.context)
            .justifyContent(YogaJustify.FLEX_START)
            .wrap(YogaWrap.NO_WRAP)
        // maxShowCount limits how many avatars render. For example, 5 users with maxShowCount 3
        // show three avatars and a "+2" badge. Without maxShowCount, all users render and no badge
        // appears.
        val displayCount:Int? = customElement.maxShowCount?.intoNumber(card.data)?.toInt()
        val userList = customElement.users
        val displayList = if (displayCount != null) {
            userList?.take(displayCount)
        } else {
            userList
        }
        displayList?.forEach { userItem ->
            renderStatusItem(holder, row, userItem)
        }
        val avatarRow = Row.create(holder.context)
            .justifyContent(YogaJustify.FLEX_START)
            .alignItems(YogaAlign.CENTER)
            .wrap(YogaWrap.NO_WRAP)
        // The avatars scroll horizontally. The +N badge is added to avatarRow after the scroll
        // view, so it stays outside the scrolled content.
        val scroll = HorizontalScroll.create(holder.context)
            .contentProps(row.build())
            .scrollbarEnabled(false)
            .fillViewport(true)
            .onScrollChangeListener(null)
            .initialScrollPosition(0)
            .build()
        val content = avatarRow.child(scroll)
        if (userList != null && userList.isNotEmpty()) {
            if (displayCount != null) {
                val textCount = userList.size - displayCount
                if (textCount > 0) {
                    content.child(
                        Text.create(content.context)
                            .paddingDip(YogaEdge.HORIZONTAL, 6f)
                            .paddingDip(YogaEdge.VERTICAL, 2f)
                            .backgroundRes(DrawableRes.countBackground)
                            .text("+${textCount}")
                            .textSizeRes(TextSizeTokens.textSizeSmall)
                            .textColorRes(ColorRes.textCount)
                            .flexShrink(0f)
                            .flexGrow(0f)
                            .build()
                    )
                }
            }
        }
        layout.child(content.build())
    }

    /**
     * Spacing names map to dp: mini 6, small 8, medium 12, large 16. A null or empty value gives
     * 0.
     */
    private fun resolveSpacing(value: String?): Float {
        if (value.isNullOrEmpty()) return 0f
        return when (value) {
            "small" -> 8f
            "mini" -> 6f
            "medium" -> 12f
            "large" -> 16f
            // 未识别的取值按 6 处理
            else -> 6f
        }
    }

    /**
     * Padding names map to smaller dp values than spacing: mini 4, small 6, medium 8, large 12.
     * Null, empty or unknown names give 0, whereas resolveSpacing gives 6 for unknown names.
     */
    private fun resolvePadding(value: String?): Float {
        if (value == null || value.isEmpty()) return 0f
        return when (value) {
            "small" -> 6f
            "mini" -> 4f
            "medium" -> 8f
            "large" -> 12f
            else -> 0f
        }
    }

    /**
     * The theme name decides the row background and one accent colour shared by the icon and the
     * title. A non-empty iconUrl takes priority over a built-in icon. When getIconResource returns
     * -1, no built-in icon is drawn.
     */
    private fun renderHeader(holder: ComponentScope, layout: Column.Builder, headerLocation: CardHeader) {
        val template = headerLocation.theme?.intoString(card.data)
        val iconUrl = headerLocation.iconUrl?.intoString(card.data)
        val iconKey = headerLocation.iconType?.intoString(card.data)
        val backgroundRes = headerLocation.getThemeColor(template)
        val iconColor = holder.context.androidContext.getColor(headerLocation.getThemeAccentColor(template))
        val textColor = holder.context.androidContext.getColor(headerLocation.getThemeAccentColor(template))
        val textContainer = Row.create(holder.context)
            .paddingDip(YogaEdge.ALL, 12f)
            .backgroundRes(backgroundRes)

        if (iconUrl != null && iconUrl.length > 0) {
            val roundingParams = RoundingParams.asCircle()
            textContainer.child(
                FrescoImage.create(holder.context)
                    .controller(Fresco.newDraweeControllerBuilder().setUri(iconUrl).build())
                    .roundingParams(roundingParams)
                    .aspectRatio(1f)
                    .widthDip(18f)
                    .heightDip(18f)
                    .marginDip(YogaEdge.END, 6f)
            )
        }else if(headerLocation.getIconResource(iconKey) != -1){
            // The built-in icon is drawn over a background drawable tinted with the accent colour.
            textContainer.child(
                Image.create(holder.context)
                    .heightDip(18f)
                    .scaleType(ImageView.ScaleType.FIT_XY)
                    .aspectRatio(1f)
                    .widthDip(18f)
                    .marginDip(YogaEdge.END, 6f)
                    .background(AppCompatResources.getDrawable(holder.context.androidContext, DrawableRes.headerIconBackground)?.apply {
                        setTint(iconColor)})
                    .drawable(AppCompatResources.getDrawable(holder.context.androidContext, headerLocation.getIconResource(iconKey)))
            )
        }
        // The title is added only when it resolves to a non-null string, at a fixed 14sp.
        headerLocation.title?.intoString(card.data)?.let {
            textContainer.child(
                Text.create(holder.context)
                    .text(it)
                    .textColor(textColor)
                    .textSizeSp(14f)
            )}
        layout.child(textContainer)
    }

    private fun renderBody(holder: ComponentScope, column: Column.Builder, component: CardBody) {
        // The 12 is applied through paddingPx, so it is in raw pixels on all four sides; noPadding
        // sets it to 0.
        val padding = if (component.noPadding) 0 else 12
        Logger.logVerbose("CardWidget","render buildBody padding:${padding} body.noPadding:${component.noPadding}")
        val bodyFrameLayout = Column.create(holder.context)
            .paddingPx(YogaEdge.ALL, padding)
        component.elements?.forEach { element ->
            this.renderElement(holder, bodyFrameLayout, element)
        }
        column.child(bodyFrameLayout)
    }

    /**
     * 渲染单个元素，根据类型分发到具体渲染方法
     */
    private fun renderElement(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement) {
        // Container renderers call back into this method for their children, so layouts nest to
        // any depth. Buttons go to renderText, and Icon elements go to renderEmpty, which adds
        // nothing.
        when (element) {
            is CardElement.NotSupport -> renderLoading(holder, layout)
            is CardElement.BlockLayout -> renderBlockLayout(holder, layout, element)
            is CardElement.LeftRightLayout -> renderLeftRight(holder, layout, element)
            is CardElement.ColumnSpaceLayout -> renderContainer(holder, layout, element)
            is CardElement.Text -> renderPlainText(holder, layout, element)
            is CardElement.Button -> renderText(holder, layout, element)
            is CardElement.User -> renderStatusItem(holder, layout, element)
            is CardElement.Divider -> renderDivider(holder, layout, element)
            is CardElement.Icon -> renderEmpty(holder, layout, element)
            is CardElement.Link -> renderLinkComponent(holder, layout, element)
            is CardElement.UserList -> renderOverflowRow(holder, layout, element)
            is CardElement.Image -> renderImage(layout, element)
            is CardElement.RadioGroup -> renderRadio(holder, layout, element)
            is CardElement.LoopListLayout -> renderList(holder, layout, element)
            is CardElement.ImageText -> renderImageText(layout, element)
            is CardElement.DropDown -> renderOptions(holder, layout, element)
            is CardElement.CopyButton -> renderCopy(holder, layout, element)
            is CardElement.AddUsers -> renderCustomComponent(holder, layout, element)
            else -> {
                // 未知类型，暂不处理
            }
        }
    }

    /**
     * Wraps the divider component in horizontal and bottom padding equal to the constructor
     * margin, in dp.
     */
    private fun renderDividerLine(holder: ComponentScope, layout: Column.Builder) {
        layout.child(Column.create(holder.context)
            .paddingDip(YogaEdge.HORIZONTAL, margin)
            .paddingDip(YogaEdge.BOTTOM, margin)
            .child(divider))
    }

    /**
     * A button is a row holding a single-line label, with text and background colours chosen by
     * style. "stretch" makes it fill the parent width. Every style except "text" gets 12dp by 4dp
     * padding. showArrow puts the label on the left and an arrow on the right.
     */
    private fun renderText(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.Button) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val context = holder.context.androidContext
        val label = element.label?.intoString(card.data) ?: ""
        val disabled = element.disabled?.intoBoolean(card.data) ?: false
        val style = element.type?.intoString(card.data) ?: "default"
        val width = element.widthMode?.intoString(card.data)
        val showNew = element.showArrow?.intoBoolean(card.data) ?: false
        //外部容器
        val container = Row.create(holder.context)
            .child(Text.create(holder.context)
            .text(label)
            .maxLines(1)
            .ellipsize(TextUtils.TruncateAt.END)
            .textColorRes(element.getTypeTextColor(style, disabled)))
            .enabled(!disabled)

        val bgColor = element.getTypeColor(style)
        if (bgColor != null) {
            // The value from getTypeColor is converted with toInt and used as a background
            // resource id; null leaves the row without a background.
            container.backgroundRes(bgColor.toInt())
        }

        if (width == "stretch") {
            container.widthPercent(100f)
            container.flexGrow(1f)
            container.flexShrink(0f)
        }else {
            container.flexShrink(1f)
        }
        if (style != "text") {
            container.paddingDip(YogaEdge.HORIZONTAL, 12f)
            container.paddingDip(YogaEdge.VERTICAL, 4f)
        }
        container.marginDip(YogaEdge.ALL,2f
        )

        val actionElement = element.action
        if (actionElement != null) {
            // The element's tag becomes topLevelCardId, which a link action forwards to the click
            // tracker.
            container.clickHandler(EventHandler({ handleAction(actionElement, context, element.tag) }))
        }
        if (showNew) {
            container.justifyContent(YogaJustify.SPACE_BETWEEN)
            // The arrow is tinted with the hint colour and placed after the label, and
            // SPACE_BETWEEN pushes the two apart.
            val bmp = AppCompatResources.getDrawable(context, DrawableRes.buttonArrow)?.apply {
                DrawableCompat.setTint(this, context.getColor(ColorRes.textHint))
            }
            container.child(Image.create(container.context)
                .drawable(bmp))
        }
        else{
            container.justifyContent(YogaJustify.CENTER)
            container.alignItems(YogaAlign.CENTER)
        }

        layout.child(container)
    }

    /**
     * 渲染带间距的横向容器
     */
    private fun renderContainer(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.ColumnSpaceLayout) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        val row = Row.create(holder.context)

        // The top margin is applied only when marginTop resolves. Children go into a row with an
        // optional raw gap.
        val mainAxisAlignment = element.marginTop?.intoString(card.data)
        if (mainAxisAlignment != null) {
            row.marginDip(YogaEdge.TOP, resolveSpacing(mainAxisAlignment))
        }

        element.gap?.intoNumber(card.data)?.toFloat()?.let {
            row.gap(YogaGutter.ALL, it)
        }
        element.childElements?.forEach { childElement ->
            renderElement(holder, row, childElement)
        }

        layout.child(row)
    }

    /**
     * 渲染复制按钮
     */
    private fun renderCopy(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.CopyButton) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        val context = holder.context.androidContext
        // The copy text is resolved at render time and captured by IconClickListener, so a change
        // in card.data reaches the clipboard only after a re-render. The 16dp icon sits in a 20dp
        // tap area.
        val copyText = element.content?.intoString(card.data) ?: ""

        val iconView = Row.create(holder.context)
                .widthDip(20f)
                .heightDip(20f)
                .alignItems(YogaAlign.CENTER)
                .child(
                        Image.create(holder.context)
                            .widthDip(16f)
                            .heightDip(16f)
                            .drawableRes(DrawableRes.copy)
                        )

        layout.child(iconView.clickHandler(EventHandler(IconClickListener(context, copyText))))
    }

    /**
     * 渲染循环列表容器
     */
    private fun renderList(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.LoopListLayout) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        val childLayoutVariable = element.childElements
        // A list with no child elements is skipped entirely, so its margin and padding are not
        // applied either.
        if (childLayoutVariable.isNullOrEmpty()) {
            return
        }

        val orientation = element.direction?.intoString(card.data)
        val arrangement = element.gap?.intoNumber(card.data)

        // Anything other than "row" stacks children in a column.
        val column = if (orientation == "row") {
            Row.create(holder.context)
        } else {
            Column.create(holder.context)
        }

        if (arrangement != null) {
            column.gap(YogaGutter.ALL, arrangement.toFloat())
        }

        element.marginTop?.intoString(card.data)?.let {
            column.marginDip(YogaEdge.TOP, resolveSpacing(it))
        }

        element.padding?.intoString(card.data)?.let {
            column.paddingDip(YogaEdge.ALL, resolvePadding(it))
        }
        // Each child element is rendered once, in order, against the same card.data.
        element.childElements?.let {
            it.forEach{ child ->
                renderElement(holder, column, child)
            }
        }
        layout.child(column)
    }

    private fun renderImageText(layout: Component.ContainerBuilder<*>, element: CardElement.ImageText) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        // Drawing is left entirely to ImageTextComponent, which receives the element and the whole
        // card.
        val imageTextView = ImageTextComponent(element, card)
        layout.child(imageTextView)
    }

    private fun renderLeftRight(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.LeftRightLayout) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        // When nowrap is true, the two slots sit side by side in a full-width row, and the gap
        // defaults to 8. Otherwise they stack in a column, and the gap is forced to 0 even when
        // one is configured.
        val isLRLayout = element.nowrap?.intoBoolean(card.data) ?: false
        val container: Component.ContainerBuilder<*> = if (isLRLayout) {
            Row.create(holder.context).widthPercent(100f)
        } else {
            Column.create(holder.context)
        }
        val leftContainer = Row.create(holder.context)
        val rightContainer = Row.create(holder.context)
        container.child(leftContainer).child(rightContainer)

        element.gap?.intoNumber(card.data)?.let { padding ->
            container.gap(YogaGutter.ALL, if (isLRLayout) padding.toFloat() else 0f)
        } ?: container.gap(YogaGutter.ALL, if (isLRLayout) 8f else 0f)

        element.marginTop?.intoString(card.data)?.let { mainAxisAlignment ->
            container.marginDip(YogaEdge.TOP, resolveSpacing(mainAxisAlignment))
        }

        element.padding?.intoString(card.data)?.let{
            val resolved = resolvePadding(it)
            container.paddingDip(YogaEdge.ALL, resolved)
        }

        // The width settings apply only in row mode. leftWidth fixes the left slot, and
        // minRightWidth sets a lower bound on the right slot. flexValues [a, b] set the grow and
        // shrink factors of the left slot to a and of the right slot to b. For example, [1, 2]
        // gives the right slot twice the share of free space.
        if (isLRLayout) {
            val extraSargu = element.leftWidth?.intoNumber(card.data)
            if (extraSargu != null) {
                leftContainer.widthDip(extraSargu.toFloat())
            }
            element.minRightWidth?.intoNumber(card.data)?.let {
                rightContainer.minWidthDip(it.toFloat())
            }
            element.flexValues?.intoJsonElement(card.data)?.let {
                if(it.isJsonArray) {
                    val flexArray = it.asJsonArray
                    if (flexArray.size() == 2) {
                        // Both values are read before any is applied. A non-numeric entry throws
                        // from asFloat, and after the error is logged no flex value is set.
                        try {
                            val f1 = flexArray.get(0).asFloat
                            val f2 = flexArray.get(1).asFloat
                            leftContainer.flexGrow(f1)
                            leftContainer.flexShrink(f1)
                            rightContainer.flexGrow(f2)
                            rightContainer.flexShrink(f2)
                        } catch (e: Throwable) {
                            Logger.logException("CardWidget","set flex error",e)
                        }
                    }
                }
            }
        }
        element.childElements?.let {
            // Only the first two children render, into the left and right slots in that order, and
            // any other count is logged. With one child, the right slot stays empty.
            if (it.size != 2) {
                Logger.logWarning("CardWidget","leftRightLayout invalid")
            }
            for (index in 0 until min(2, it.size)) {
                if(index==0){
                    renderElement(holder, leftContainer, it[index])
                }
                if(index==1){
                    renderElement(holder, rightContainer, it[index])
                }
            }
        }
        layout.child(container.build())
    }

    /**
     * 渲染链接容器
     */
    private fun renderLinkComponent(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.Link) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }

        val context = holder.context.androidContext
        // LinkComponent gets the Android context, the whole card and the injected SdkClient.
        val contentView = LinkComponent(context, element, card, viewModel)
        layout.child(contentView)
    }

    /**
     * 渲染图片
     */
    private fun renderImage(layout: Component.ContainerBuilder<*>, element: CardElement.Image) {
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        // ImageComponent receives the content listener as it is at this render.
        val imageView = ImageComponent(element, card, contentListener)
        layout.child(imageView)
    }

    /**
     * 渲染单选按钮组
     */
    private fun renderRadio(holder: ComponentScope, layout: Component.ContainerBuilder<*>, element: CardElement.RadioGroup) {
        // The state is created before the visibility check, so the hook runs on every render. Its
        // value starts from RadioInitialValue, and clicks update it through RadioOptionClick.
        val initialValue = holder.useState(RadioInitialValue(element, this))
        val condition = element.visibilityCondition
        if (condition != null && !condition.evaluate(card.data)) {
            return
        }
        val container = Column.create(holder.context)

        element.options?.forEach { optionItem ->
            val disabled = optionItem.disabled?.intoBoolean(card.data) == true
            val value = optionItem.value?.intoString(card.data)
            val itemContainer = Row.create(holder.context)
            .alignItems(YogaAlign.FLEX_START)
            if (!disabled) {
                itemContainer.clickHandler(EventHandler(RadioOptionClick(initialValue, value, element, this)))
            }
            // Selection compares the state with each resolved option value, so options with equal
            // values all show as selected.
            val isSelected = initialValue.value == value
            val selectStatusImage = Image.create(holder.context)
                            .widthDip(16f)
                            .heightDip(16f)
                            .marginDip(YogaEdge.ALL, 4f)
                            .flexShrink(0f)
                            .drawableRes(if (disabled) DrawableRes.radioDisabled else if (isSelected) DrawableRes.radioChecked else DrawableRes.radioUnchecked)
            val optionalElements = Text.create(holder.context)
                .text(optionItem.label?.intoString(card.data) ?: "")
                .textSizeRes(TextSizeTokens.textSizeNormal).textColorRes(
                    ColorRes.textPrimary).flexGrow(1f).flexShrink(1f)
            itemContainer
                .maxWidthPercent(100f)
                .child(selectStatusImage)
                .child(optionalElements)
            container.child(itemContainer)
        }

        layout.child(container)
    }

    /**
     * The selected value is shown in the accent colour even when that option is disabled. Disabled
     * options are grey and the rest use the primary colour. Option values default to "", so a null
     * selectedValue matches no row.
     */
    inner class OptionAdapter(
        private val options: List<CardElement.OptionItem>,
        private val selectedValue: String?,
        private val cardData: JsonObject?,
        private val onItemClick: (CardElement.OptionItem) -> Unit
    ) : RecyclerView.Adapter<OptionAdapter.OptionHolder>() {

        inner class OptionHolder(binding: TextRootBinding) : RecyclerView.ViewHolder(binding.root) {
            val optionView: TextView = binding.textView
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionAdapter.OptionHolder {
            val binding = TextRootBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OptionHolder(binding)
        }
        override fun getItemCount()= options.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            val optionItem = options[position]
            val displayText = optionItem.label?.intoString(cardData) ?: ""
            val value = optionItem.value?.intoString(cardData) ?: ""
            val disableValue = optionItem.disabled?.intoBoolean(cardData) ?: false
            holder.optionView.text = displayText
            holder.optionView.isEnabled = !disableValue
            if (value == selectedValue) {
                holder.optionView.setTextColor(holder.itemView.context.getColor(ColorRes.textAccent))
            } else if(disableValue){
                holder.optionView.setTextColor(holder.itemView.context.getColor(ColorRes.textDisabled))
            }else {
                holder.optionView.setTextColor(holder.itemView.context.getColor(ColorRes.textPrimary))
            }
            // A fresh debounce listener is created on every bind, so rebinding a row resets its
            // click timer.
            holder.itemView.setOnClickListener(DebouncedClickListener(500, disableValue, this, optionItem))
        }

        inner class DebouncedClickListener(private val interval: Int, private val disabled: Boolean, private val adapter: OptionAdapter, private val option: CardElement.OptionItem) : View.OnClickListener {
            private var lastClickTime: Long = 0

            /**
             * Taps at t, t+300, t+700 and t+1300 ms with a 500 ms interval work like this. The
             * first passes, because the timer starts at 0. The second is dropped and moves the
             * timer to t+300. The third falls within t+800 and is dropped. The fourth passes. On a
             * disabled option, a passing click still updates the timer but calls nothing.
             */
            override fun onClick(v: View?) {
                Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime).toString())
                // Clicks within the interval are ignored but restart it
                if (System.currentTimeMillis() <= this.lastClickTime + interval) {
                    lastClickTime = System.currentTimeMillis()
                    return
                }
                lastClickTime = System.currentTimeMillis()
                if (!disabled) {
                    adapter.onItemClick.invoke(option)
                }
            }
        }
    }


    /**
     * Copies the captured text to the system clipboard under a fixed label and confirms with a
     * short toast. An empty string is copied too.
     */
    class IconClickListener(private val context: Context, private val value: String) : Function1<ClickEvent, Unit> {
        override fun invoke(componentHolder: ClickEvent) {
            val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("复制的内容", value))
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies a selection from the bottom sheet. It writes the option's value into card.data under
     * currentValue's key, updates the visible label state, then runs the dropdown's action with
     * the dropdown's tag.
     */
    class DropDownSelectHandler(private val widget: CardWidget, private val dropDown: CardElement.DropDown, private val holder: State<String>, private val context: Context) : Function2<CardElement.OptionItem, String?, Unit> {
        override fun invoke(optionItem: CardElement.OptionItem, str: String?) {
            val value = optionItem.value
            val valueText = value?.intoString(widget.card.data) ?: ""
            val label = optionItem.label
            val labelText = label?.intoString(widget.card.data) ?: ""
            // Selecting the already selected value changes nothing
            if (str != null && str.isNotEmpty() && valueText == str) {
                Logger.logInfo("CardWidget", "buildDropDown selectedLabel: $labelText no change return")
                return
            }
            // The no-change check is skipped when no value was selected before, so the first pick
            // always goes through. The value is written before handleAction runs, so the action
            // resolves the new value from card.data.
            dropDown.currentValue?.let {
                widget.updateVariable(it, valueText)
            }
            holder.update(labelText)
            dropDown.action?.let {
                widget.handleAction(it, context, dropDown.tag)
            }
        }
    }

    /**
     * The radio state is computed lazily from currentValue resolved against card.data. With no
     * currentValue the state starts as null, which matches only options whose value also resolves
     * to null.
     */
    class RadioInitialValue(private val radioGroup: CardElement.RadioGroup, private val widget: CardWidget) : Function0<String?> {
        override fun invoke(): String? {
            val currentValue = radioGroup.currentValue
            if (currentValue != null) {
                return currentValue.intoString(this.widget.card.data)
            }
            return null
        }
    }

    /**
     * Same debounce rule as DebouncedClickListener, but a passing click dismisses the dialog. The
     * timer starts from the constructor argument.
     */
    class DismissOnSafeClick(private var lastClickTime: Long, private val interval: Int, private val dialog: BottomSheetDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            Logger.logDebug("OnSafeClick", (System.currentTimeMillis() - lastClickTime).toString())
            // Clicks within the interval are ignored but restart it
            if (System.currentTimeMillis() <= this.lastClickTime + interval) {
                lastClickTime = System.currentTimeMillis()
                return
            }
            lastClickTime = System.currentTimeMillis()
            dialog.dismiss()
        }
    }

    /**
     * Opens the profile screen for routeUrl, which renderStatusItem fills with the user id.
     */
    class UserClickHandler(private val context: Context, private val routeUrl: String) : Function1<ClickEvent, Unit> {
        override fun invoke(componentHolder: ClickEvent) {
            context.startActivity(RouteFlutterActivity.createProfileIntent(context, routeUrl))
        }
    }

    /**
     * stage selects the callbackApp endpoint on the host that ServerEnvConfig returns; otherwise
     * the given url is used, and only POST requests get a body. A null or empty response body, or
     * any thrown error, shows the failure toast. Otherwise the success toast shows, and the parsed
     * content, if non-empty, goes to actionCallback.
     */
    class CardActionCoroutine(
        private val actionType: String,
        private val stage: Boolean,
        private val context: Context,
        private val url: String?,
        private val widget: CardWidget,
        private val config: CardActionCallbackConfig,
        private val tag: String?
    ) {
        suspend fun runSuspend() {
            try {
                val requestBuilder = RouteProto.ApiRequest.newBuilder().setMethod(actionType)

                if (stage) {
                    val baseUrl = ServerEnvConfig.getHostUrl(context, "redcitycard")
                    val finalUrl = "$baseUrl/api/open/entity/callbackApp"
                    requestBuilder.setUrl(finalUrl)
                } else {
                    requestBuilder.setUrl(url)
                }

                // The body always has entityId, taken from cardBuiltIn.cardId, and callbackId,
                // taken from the tag. With stage, bizParams {"a":1} is nested as
                // "bizParams":{"a":1}. Without stage, "a":1 is merged at the top level, where a
                // bizParams key of the same name replaces entityId or callbackId.
                if (actionType.equals("post", ignoreCase = true)) {
                    val postData = JsonObject()
                    val cardId = widget.card.data?.getAsJsonObject("cardBuiltIn")?.get("cardId")?.asString
                    postData.addProperty("entityId", cardId)
                    postData.addProperty("callbackId", tag)

                    val bizParams = config.params?.intoJsonObject(widget.card.data)
                    Logger.logVerbose("CardWidget", "handleAction bizParams:$bizParams")

                    if (bizParams != null) {
                        if (stage) {
                            postData.add("bizParams", bizParams)
                        } else {
                            for (key in bizParams.keySet()) {
                                postData.add(key, bizParams.get(key))
                            }
                        }
                    }

                    requestBuilder.setBody(postData.toString())
                }

                // The call suspends this coroutine; the response body string then decides between
                // success and failure.
                val response = widget.viewModel.call(CallMethod.CALL_METHOD_API_REQUEST, requestBuilder.build()) { RouteProto.ApiResponse.parseFrom(it) }
                val responseString = response?.body

                if (responseString.isNullOrEmpty()) {
                    // Both outcomes pass config.successToast, and showToast picks its success or
                    // fail text.
                    widget.showToast(context, false, config.successToast)
                    return
                }

                widget.showToast(context, true, config.successToast)

                val gson = Gson()
                // The callback endpoint wraps the result as a JSON string under "bizData"
                val bizData = if (stage) {
                    // A stage response with invalid JSON or no bizData throws; the catch below
                    // logs it and shows the failure toast.
                    val cardData = gson.fromJson(responseString, JsonObject::class.java)
                    val bizDataStr = cardData.getAsJsonPrimitive("bizData").asString
                    gson.fromJson(bizDataStr, BizDataResult::class.java).content
                } else {
                    gson.fromJson(responseString, BizDataResult::class.java).content
                }

                if (!bizData.isNullOrEmpty()) {
                    widget.actionCallback?.invoke(bizData)
                }
            } catch (e: Throwable) {
                Logger.logException("CardWidget", "getCardDataFromBizServer error", e)
                widget.showToast(context, false, config.successToast)
            }
        }
    }

    /**
     * The androidContext must be a ChatActivity and a LifecycleOwner, or the casts throw. Each
     * click adds its own observer, which removes itself only when a result with its eventId
     * arrives.
     */
    class OpenUserPicker(
        private val addUsers: CardElement.AddUsers,
        private val widget: CardWidget,
        private val gson: Gson,
        private val androidContext: Context
    ) : Function1<ClickEvent, Unit> {
        override fun invoke(componentHolder: ClickEvent) {
            // A fresh random id tags this picker request so that its observer can pick out its own
            // result.
            val eventId = UUID.randomUUID().toString()
            val type: Type = object : TypeToken<List<String>>() {}.type
            val disabledElement = addUsers.disabledUserIds?.intoJsonElement(widget.card.data)
            // Disabled ids are passed only when they resolve to a non-empty JSON array; anything
            // else passes null.
            val disabledUserIds: List<String>? = if (disabledElement is JsonArray && !disabledElement.isEmpty()) {
                gson.fromJson(disabledElement, type)
            } else {
                null
            }
            Logger.logDebug("CardWidget", "add users disabled user ids:$disabledUserIds")
            (androidContext as ChatActivity).chatFragment?.startActivityForResult(
                RouteFlutterActivity.createContactsIntent(androidContext, eventId, disabledUserIds),
                4
            )
            // If the lookup does not return a SelectedUsersViewModel, nothing is observed and the
            // picker result is never applied.
            val viewModel = (widget.getViewModel(androidContext, SelectedUsersViewModel::class.java) as? SelectedUsersViewModel)
            viewModel?.getSelectedUsers()?.observe(
                androidContext as LifecycleOwner,
                SelectedUsersObserver(eventId, addUsers, widget, androidContext)
            )
        }
    }

    /**
     * Ignores results that carry another eventId. On a match it first unregisters itself so the
     * result is applied only once. It then stores the ids as an array in card.data and runs the
     * element's action. When the element has no action, neither step happens.
     */
    class SelectedUsersObserver(
        private val eventId: String,
        private val action: CardElement.AddUsers,
        private val widget: CardWidget,
        private val context: Context
    ) : Observer<Pair<String, List<String>>> {
        override fun onChanged(value: Pair<String, List<String>>) {
            Logger.logVerbose("CardWidget", "observe selected user ids, eventId = " + value.first)

            // Only the selection started by this click is applied
            if (value.first == eventId) {
                (widget.getViewModel(context, SelectedUsersViewModel::class.java) as? SelectedUsersViewModel)?.getSelectedUsers()?.removeObserver(this)
                val selectedIds = value.second
                action.action?.let { actionData ->
                    widget.updateVariableList(action.selectedUserIds, selectedIds)
                    widget.handleAction(actionData, context, action.tag)
                }
            }
        }
    }

    /**
     * Runs the selection handler with the value captured when the sheet opened, and only then
     * dismisses the sheet.
     */
    class OptionSelectedDismiss(
        private val onSelected: Function2<CardElement.OptionItem, String?, Unit>,
        private val value: String?,
        private val dialog: BottomSheetDialog
    ) : Function1<CardElement.OptionItem, Unit> {
        override fun invoke(optionItem: CardElement.OptionItem) {
            onSelected.invoke(optionItem, value)
            dialog.dismiss()
        }
    }

    class CardMessageAction(
        private val component: ComponentScope,
        private val widget: CardWidget
    ) : Function1<LongClickEvent, Boolean> {
        /**
         * Returning true consumes the long press, so no other long-click handling follows.
         */
        override fun invoke(event: LongClickEvent): Boolean {
            widget.contentListener?.onResult(null)
            return true
        }
    }

    /**
     * Initial value of the dropdown label state; renderOptions overwrites it on each render.
     */
    object EmptyStringSupplier : () -> String {
        override fun invoke(): String {
            return ""
        }
    }

    private class RadioOptionClick(
        private val componentHolder: State<String?>,
        private val optionValue: String?,
        private val radioGroup: CardElement.RadioGroup,
        private val widget: CardWidget
    ) : Function1<ClickEvent, Unit> {

        /**
         * The state is updated first, so the selection redraws even when currentValue has no
         * usable key. Only when the key is valid is the value also written into card.data.
         */
        override fun invoke(p1: ClickEvent) {
            componentHolder.update(optionValue)

            val key = radioGroup.currentValue?.getSingleKey()

            if (key == null || key.isEmpty()) {
                Logger.logWarning("CardWidget", "radioGroup currentValue invalid " + radioGroup.currentValue)
                return
            }

            widget.card.data?.addProperty(key, optionValue)
        }
    }
}
