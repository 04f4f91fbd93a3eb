package app.card3

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A parsed card: CardTransformer builds it from the schema JSON and keeps the data it resolved
 * template variables against, with both source strings so a reload can tell whether anything
 * changed.
 */
data class Card(
    val config: CardConfig?,
    val header: CardHeader?,
    val body: CardBody?,
    val hasVariable: Boolean,
    val data: JsonObject?,
    val schemaStr: String,
    val dataStr: String?,
)

data class CardBody(
    val elementsSchema: JsonArray?,
    val noPadding: Boolean,
) {
    var elements: List<CardElement>? = null
}

data class CardConfig(
    val moduleVersion: String?,
    val cardLink: CardLink?,
    val dataSource: CardConfigDataSource?,
    val cardTitle: CardVariable?,
)

data class CardConfigDataSource(
    val url: String?,
    val batch: Boolean?,
    val autoReload: AutoReloadConfig?,
)

class AutoReloadConfig

data class Action(
    val type: CardVariable?,
    val link: CardLink?,
    val callbackConfig: CardActionCallbackConfig?,
    val message: CardMessageConfig?,
)

data class CardActionCallbackConfig(
    val params: CardVariable?,
    val url: CardVariable?,
    val method: CardVariable?,
    val successToast: CardActionToast?,
    val callbackId: CardVariable?,
)

data class CardActionToast(
    val success: String?,
    val fail: String?,
)
