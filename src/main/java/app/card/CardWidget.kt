package app.card

import app.api.ApiCall
import app.dispatch.EventDispatcher
import app.model.BizDataResult
import app.card3.CardActionCallbackConfig
import app.card3.CardElement
import app.proto.ApiProto
import app.ui.ActionComponent
import app.ui.ComponentEvent
import app.layout.ComponentHolder
import com.facebook.talsabex.ResolvingComponent
import app.util.Logger
import app.util.ServerEnvConfig
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.briravio.REDcity.redcity.chat.ChatActivity
import com.briravio.REDcity.redcity.route.RouteFlutterActivity
import java.lang.reflect.Type
import java.util.UUID

class CardWidget {

    class CopyToClipboard(private val context: Context, private val value: String) : Function1<ResolvingComponent, Unit> {
        override fun invoke(componentHolder: ResolvingComponent) {
            // The string is the same key as Context.CLIPBOARD_SERVICE.
            val clipboardManager = context.getSystemService("clipboard") as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("复制的内容", value))
            Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The second argument is the current selection. A null or empty one never counts as unchanged,
     * so the first pick always saves and runs the action.
     */
    class DropDownSelectHandler(private val widget: CardWidget, private val dropDown: CardElement.DropDown, private val holder: ComponentHolder, private val context: Context) : Function2<CardElement.OptionItem, String?, Unit> {
        override fun invoke(optionItem: CardElement.OptionItem, str: String?) {
            val value = optionItem.value
            // A missing value or label becomes an empty string rather than skipping the update.
            val valueText = value?.intoString(widget.cardVariable.value) ?: ""
            val label = optionItem.label
            val labelText = label?.intoString(widget.cardVariable.value) ?: ""
            // Selecting the already selected value changes nothing
            if (str != null && str.isNotEmpty() && valueText == str) {
                Logger.logInfo("CardWidget", "buildDropDown selectedLabel: $labelText no change return")
                return
            }
            // The new value is stored and the label shown before the action is handled.
            dropDown.currentValue?.let {
                widget.saveValue(it, valueText)
            }
            holder.setValue(labelText)
            dropDown.action?.let {
                widget.handleAction(it, context, dropDown.tag)
            }
        }
    }

    /**
     * Resolved against the card variable on every call, so it follows later changes. Returns null
     * when the group has no bound value.
     */
    class CurrentValueSupplier(private val widget: CardWidget, private val radioGroup: CardElement.RadioGroup) : Function0<String?> {
        override fun invoke(): String? {
            val currentValue = radioGroup.currentValue
            if (currentValue != null) {
                return currentValue.intoString(this.widget.cardVariable.value)
            }
            return null
        }
    }

    /**
     * The starting click time comes from the caller. With interval 500 and last click at 1000, a
     * click at 1400 is dropped and restarts the timer, so the next must come after 1900.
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

    class OpenRouteFlutter(private val context: Context, private val routeUrl: String) : Function1<ResolvingComponent, Unit> {
        override fun invoke(componentHolder: ResolvingComponent) {
            context.startActivity(RouteFlutterActivity.createProfileIntent(context, routeUrl))
        }
    }

    private class OptionAdapter {

        /**
         * The click time starts at zero, so the first click passes. Disabled options still restart
         * the timer but never fire.
         */
        class DebouncedClickListener(private val interval: Int, private val disabled: Boolean, private val adapter: OptionAdapter, private val option: CardElement.OptionItem) : View.OnClickListener {
            private var lastClickTime: Long = 0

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
     * stage sends to the card service callback endpoint instead of url. It also selects the body
     * shape and how the response is unwrapped.
     */
    class CardActionCoroutine(
        private val actionType: String,
        private val stage: Boolean,
        private val context: Context,
        private val url: String,
        private val widget: CardWidget,
        private val config: CardActionCallbackConfig,
        private val tag: String
    ) {
        /**
         * Errors are logged and reported through the failure toast instead of propagating.
         */
        suspend fun runSuspend() {
            try {
                val requestBuilder = ApiProto.Request.newBuilder().setMethod(actionType)

                if (stage) {
                    val baseUrl = ServerEnvConfig.buildUrl(context, "redcitycard")
                    val finalUrl = "$baseUrl/api/open/entity/callbackApp"
                    requestBuilder.setUrl(finalUrl)
                } else {
                    requestBuilder.setUrl(url)
                }

                // Only POST carries a body; other methods send just the method and URL.
                if (actionType.equals("post", ignoreCase = true)) {
                    val postData = JsonObject()
                    // A missing cardId is stored as JSON null under entityId.
                    val cardId = widget.cardVariable.value?.getAsJsonObject("cardBuiltIn")?.get("cardId")?.asString
                    postData.addProperty("entityId", cardId)
                    postData.addProperty("callbackId", tag)

                    val bizParams = config.bizParams?.intoJsonObject(widget.cardVariable.value)
                    Logger.logVerbose("CardWidget", "handleAction bizParams:$bizParams")

                    // With bizParams {"a":1}, stage gives
                    // {"entityId":…,"callbackId":…,"bizParams":{"a":1}}. Otherwise "a":1 sits at
                    // the top level, and a key named entityId or callbackId overwrites that field.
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

                val response = widget.apiClient.call(ApiCall.Type.CALL_METHOD_API_REQUEST, requestBuilder.build()) { ApiProto.Response.parseFrom(it) }
                val responseString = response?.body

                // A null response or empty body is a failure. Any other body shows the success
                // toast before parsing, so a later parse error also shows the failure toast.
                if (responseString.isNullOrEmpty()) {
                    widget.showToast(context, false, config.toastConfig)
                    return
                }

                widget.showToast(context, true, config.toastConfig)

                val gson = Gson()
                // The callback endpoint wraps the result as a JSON string under "bizData"
                val bizData = if (stage) {
                    val cardData = gson.fromJson(responseString, JsonObject::class.java)
                    val bizDataStr = cardData.getAsJsonPrimitive("bizData").asString
                    gson.fromJson(bizDataStr, BizDataResult::class.java).content
                } else {
                    gson.fromJson(responseString, BizDataResult::class.java).content
                }

                // The change listener only receives non-empty content.
                if (!bizData.isNullOrEmpty()) {
                    widget.changeListener?.invoke(bizData)
                }
            } catch (e: Throwable) {
                Logger.logException("CardWidget", "getCardDataFromBizServer error", e)
                widget.showToast(context, false, config.toastConfig)
            }
        }
    }

    class AddUsersClickHandler(
        private val addUsers: CardElement.AddUsers,
        private val widget: CardWidget,
        private val gson: Gson,
        private val androidContext: Context
    ) : Function1<ResolvingComponent, Unit> {
        override fun invoke(componentHolder: ResolvingComponent) {
            // A fresh id per click ties the later selection result to this click.
            val eventId = UUID.randomUUID().toString()
            val type: Type = object : TypeToken<List<String>>() {}.type
            val disabledElement = addUsers.disabledUserIds?.intoJsonElement(widget.cardVariable.value)
            // An empty or non-array value is passed as null, not as an empty list.
            val disabledUserIds: List<String>? = if (disabledElement is JsonArray && !disabledElement.isEmpty()) {
                gson.fromJson(disabledElement, type)
            } else {
                null
            }
            Logger.logDebug("CardWidget", "add users disabled user ids:$disabledUserIds")
            (androidContext as ChatActivity).hostFragment?.startActivityForResult(
                RouteFlutterActivity.createSelectUsersIntent(androidContext, eventId, disabledUserIds),
                4
            )
            // Each click adds another observer. LiveData hands its latest pair to a new observer,
            // and the eventId check discards that earlier result.
            val viewModel = widget.getViewModel(androidContext, SelectedUsersViewModel::class.java)
            viewModel?.getSelectedUsers()?.observe(
                androidContext as LifecycleOwner,
                SelectedUsersObserver(eventId, addUsers, widget, androidContext)
            )
        }
    }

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
                val selectedIds = value.second
                // Selected ids are saved only when the element has an action, and saved before
                // that action runs.
                action.action?.let { actionData ->
                    widget.saveList(action.selectedUserIds, selectedIds)
                    widget.handleAction(actionData, context, action.tag)
                }
            }
        }
    }

    class OptionSelectedDismiss(
        private val onSelected: Function2<CardElement.OptionItem, String, Unit>,
        private val value: String,
        private val dialog: BottomSheetDialog
    ) : Function1<CardElement.OptionItem, Unit> {
        /**
         * The selection handler runs before the dialog closes.
         */
        override fun invoke(optionItem: CardElement.OptionItem) {
            onSelected.invoke(optionItem, value)
            dialog.dismiss()
        }
    }

    class DispatchOnEvent(
        private val component: ActionComponent,
        private val widget: CardWidget
    ) : Function1<ComponentEvent, Boolean> {
        /**
         * Returning true marks the event handled; the listener always gets null as its result.
         */
        override fun invoke(event: ComponentEvent): Boolean {
            EventDispatcher.dispatch(component.payload)
            widget.widgetListener?.onResult(null)
            return true
        }
    }

    object EmptyStringSupplier : () -> String {
        override fun invoke(): String {
            return ""
        }
    }

    private class RadioGroupChangeHandler(
        private val widget: CardWidget,
        private val optionValue: String,
        private val radioGroup: CardElement.RadioGroup,
        private val componentHolder: ComponentHolder
    ) : Function1<ResolvingComponent, Unit> {

        override fun invoke(p1: ResolvingComponent) {
            // The shown value updates even when the key is missing; only the card variable write
            // is skipped.
            componentHolder.setValue(optionValue)

            val key = radioGroup.currentValue?.key

            if (key == null || key.isEmpty()) {
                Logger.logWarning("CardWidget", "radioGroup currentValue invalid " + radioGroup.currentValue)
                return
            }

            widget.cardVariable.value?.addProperty(key, optionValue)
        }
    }
}
