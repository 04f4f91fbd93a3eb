/*
 * Builds card previews for chat messages by fetching card schemas and card data through the SDK
 * client and turning them into Card objects. Each remote operation is a suspend wrapper around
 * sdkClient.call: it builds a protobuf request, parses the reply bytes, and returns null, or Unit
 * for the key-value writes, when anything throws. tryLinkCardsAsyncLoad handles rich-text
 * messages: it turns links into card metas, builds cards from data the SDK already holds, then
 * refreshes them from the network and hands each changed result to saveLinkCards.
 * startCardAsyncLoad handles card messages through four sources in order: local SDK, network SDK,
 * stored key-value data and the business data URL, calling buildLinkCard at each stage. Subclasses
 * supply the card JSON, the meta, the source and the persistence steps.
 */
package app.chat2

import improto.ImMemeProto
import route.RouteProto
import app.card.template.CardTransformer
import app.card3.Card
import app.card3.MessageCardMeta
import app.chat.message.MessageModel
import app.chat.message.isSelfMessage
import app.proto.MessageProto
import app.sdk.SdkClient
import app.util.Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import app.cards.proto.CardsProto
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.account.AccountService
import rpc.RpcProto.CallMethod
import kotlinx.coroutines.launch

/**
 * Subclasses decide how cards are built, stored and shown. This base only gathers schema and data
 * strings and picks which stage's result wins. Both load entry points launch in viewModelScope, so
 * their work is cancelled together with the ViewModel.
 */
abstract class BaseMessageListVM(
    val sdkClient: SdkClient,
    val accountService: AccountService
) : ViewModel() {

    /**
     * Resolves all urls in one request. A null or empty userContext or source is left unset rather
     * than sent blank. Any throwable, including a parse failure inside the reply lambda, is logged
     * and becomes null, which tryLinkCardsAsyncLoad treats as no resolution.
     */
    suspend fun tryResolveLinks(
        urls: List<String>,
        userContext: String?,
        source: String?
    ): RouteProto.TryResolveLinksResponse? {
        try {
            val builder = RouteProto.TryResolveLinksRequest.newBuilder()
                .addAllUrls(urls)
            if (!userContext.isNullOrEmpty()) {
                builder.setUserContext(userContext)
            }
            if (!source.isNullOrEmpty()) {
                builder.setSource(source)
            }
            return sdkClient.call(
                CallMethod.CALL_METHOD_TRY_RESOLVE_LINKS,
                builder.build()
            ) {
                Logger.logDebug(TAG, "tryResolveLinks success urls:$urls")
                RouteProto.TryResolveLinksResponse.parseFrom(it)
            } as RouteProto.TryResolveLinksResponse?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "tryResolveLinks failed urls:$urls", e)

            return null
        }
    }

    /**
     * Network refresh of a schema. The request carries exactly one id, the whole schemaIds string,
     * so callers read only the first entry of schemasMap.
     */
    suspend fun updateCardSchemasByIds(schemaIds: String): CardsProto.Schemas? {
        try {
            val body = CardsProto.SchemaIdsList.newBuilder().addIds(schemaIds).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_BATCH_UPDATE_CARD_SCHEMAS_BY_IDS,
                body
            ) {
                CardsProto.Schemas.parseFrom(it)
            } as CardsProto.Schemas?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "updateCardSchemasByIds error", e)
            return null
        }
    }

    /**
     * Same shape as updateCardSchemasByIds but for card data: one id in, Cards out, null on any
     * failure. Callers take the cardData of the first cardsMap entry.
     */
    suspend fun updateCardsDataByIds(cardIds: String): CardsProto.Cards? {
        try {
            val body = CardsProto.CardIdsList.newBuilder().addIds(cardIds).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_BATCH_UPDATE_CARDS_BY_IDS,
                body
            ) {
                CardsProto.Cards.parseFrom(it)
            } as CardsProto.Cards?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "updateCardsDataByIds error", e)
            return null
        }
    }

    /**
     * Builds a card per link from data the SDK already holds, keyed by link url in cardMetas
     * order. The map stays null until the first card is built, so when no meta yields a card the
     * result is null, not an empty map. If the result equals the message's current styleMap (map
     * equality, so two nulls also match), nothing is saved. Otherwise a non-empty map is passed to
     * saveLinkCards and returned as the baseline for the network pass.
     */
    suspend fun genAndUpdateLinkCardFromLocal(
        mm: MessageModel.RichTextModel,
        cardMetas: LinkedHashMap<String, MessageCardMeta>
    ): LinkedHashMap<String, Card>? {
        var cards: LinkedHashMap<String, Card>? = null
        for (meta in cardMetas) {
            val linkUrl = meta.key
            val cardMeta = meta.value
            val contactId = mm.chatMessage.creator.contactId
            val card = genLinkCardFromLocal(cardMeta, contactId, linkUrl)
            if (card != null) {
                cards = cards ?: LinkedHashMap()
                cards[linkUrl] = card
            }
        }
        Logger.logInfo(
            TAG,
            "genAndUpdateLinkCardFromLocal cardMetas:${cardMetas.size} cards:${cards?.size}"
        )
        // Example: styleMap holds {u1: A} and the rebuilt map is {u1: A}. The save is skipped, but
        // the map is still returned so the network pass can compare its old cards against it.
        if (cards == mm.styleMap) {
            Logger.logInfo(TAG, "genAndUpdateLinkCardFromLocal end cards same")
            return cards
        }else if (cards.isNullOrEmpty()) {
            Logger.logInfo(TAG, "genAndUpdateLinkCardFromLocal end cards isNullOrEmpty")
            return null
        }
        // cards holds only the urls whose card could be built, so it can have fewer keys than
        // cardMetas. The casts only widen the value type for saveLinkCards.
        saveLinkCards(mm, cardMetas as LinkedHashMap<String, Any>, cards as LinkedHashMap<String, Any>)
        return cards
    }

    /**
     * Network pass over the same links. Each url's previous card from cards is handed to
     * genLinkCardRemote, which can return that card unchanged. There is no return value: a result
     * equal to styleMap, or an empty one, ends without saving, so an unchanged network reply
     * causes no second save.
     */
    suspend fun genAndUpdateLinkCardFromNet(
        mm: MessageModel.RichTextModel,
        cardMetas: LinkedHashMap<String, MessageCardMeta>,
        cards: LinkedHashMap<String, Card>?
    ) {
        var cardsNet: LinkedHashMap<String, Card>? = null
        for (meta in cardMetas) {
            val linkUrl = meta.key
            val cardMeta = meta.value
            val contactId = mm.chatMessage.creator.contactId
            // cards?.get(linkUrl) is null for urls the local pass could not build. With no old
            // card there is no business data URL, so the card is built from SDK data alone.
            val card = genLinkCardRemote(cardMeta, contactId, cards?.get(linkUrl), linkUrl)
            if (card != null) {
                cardsNet = cardsNet ?: LinkedHashMap()
                cardsNet[linkUrl] = card
            }
        }
        Logger.logInfo(
            TAG,
            "genAndUpdateLinkCardFromNet cardMetas:${cardMetas.size} cards:${cardsNet?.size}"
        )
        if (cardsNet == mm.styleMap) {
            Logger.logDebug(TAG, "genAndUpdateLinkCardFromNet cards same")
            return
        }else if (cardsNet.isNullOrEmpty()) {
            Logger.logInfo(TAG, "genAndUpdateLinkCardFromNet end cards isNullOrEmpty")
            return
        }
        saveLinkCards(mm, cardMetas as LinkedHashMap<String, Any>, cardsNet as LinkedHashMap<String, Any>)
    }

    /**
     * startCardAsyncLoad calls this once per stage with that stage's schema and data strings and a
     * stage label. The returned Card is used to choose the data URL, and a non-null CardModel
     * replaces the model passed to later stages.
     */
    abstract suspend fun buildLinkCard(
        mm: MessageModel.CardModel,
        sdkSchemaStr: String?,
        sdkDataStr: String?,
        processType: String?
    ): Pair<Card?, MessageModel.CardModel?>

    /**
     * Its string form is sent as the user context in both link resolution requests.
     */
    abstract fun buildCardJson(isSelf: Boolean, contactId: String, sendId: String): JsonObject

    /**
     * Its JSON is the third argument of CardTransformer for every card built in this class.
     */
    abstract fun buildCardMeta(entityId: String, contactId: String, linkUrl: String?): JsonObject

    abstract fun getCardSource(isSelf: Boolean, contactId: String): String

    /**
     * Called only when a local or network pass produced a map that is non-empty and differs from
     * mm.styleMap; the metas and cards are keyed by link url.
     */
    abstract suspend fun saveLinkCards(mm: MessageModel.RichTextModel, cardMetas: LinkedHashMap<String, Any>,
                                       cards: LinkedHashMap<String, Any>)

    /**
     * Needs both a schema id and an entity id; if either is missing it returns null without any
     * call. The schema comes from getCardSchemasByIds. Data is taken from the key-value store
     * first, and from getCardsDataByIds only when that is null or empty. A card is built whenever
     * a schema string exists, even if the data is still null.
     */
    suspend fun genLinkCardFromLocal(
        cardMeta: MessageCardMeta,
        contactId: String,
        linkUrl: String
    ): Card? {
        Logger.logDebug(TAG, "genLinkCardFromLocal begin $cardMeta")
        val schemaId = cardMeta.entitySchemaId
        val entityId = cardMeta.entityId
        if (schemaId.isNullOrEmpty() || entityId.isNullOrEmpty()) {
            Logger.logWarning(
                TAG,
                "genLinkCardFromLocal end schemaIdIsNullOrEmpty:${schemaId.isNullOrEmpty()} " +
                    "entityIdIsNullOrEmpty:${entityId.isNullOrEmpty()}"
            )
            return null
        }
        val localSdkSchemaStr = getCardSchemasByIds(schemaId)?.schemasMap?.entries?.firstOrNull()?.value?.schemaData
        var localSdkDataStr = getCardDataFromKV(entityId)?.listList?.firstOrNull()?.value
        if (localSdkDataStr.isNullOrEmpty()) {
            localSdkDataStr = getCardsDataByIds(entityId)?.cardsMap?.entries?.firstOrNull()?.value?.cardData
        }
        if (!localSdkSchemaStr.isNullOrEmpty()) {
            val card = CardTransformer(
                localSdkSchemaStr, localSdkDataStr, buildCardMeta(entityId, contactId, linkUrl)
            ).parseCard()
            return card
        }
        Logger.logWarning(TAG, "genLinkCardFromLocal end localSdkSchemaStr isNullOrEmpty")
        return null
    }

    /**
     * Refreshes the schema from the network. Data comes first from the business URL stored in the
     * old card's config, then from updateCardsDataByIds when that gives null or empty. When both
     * strings equal those of oldCard, the same instance is returned, so the equality check in
     * genAndUpdateLinkCardFromNet sees no change. Without a schema the old card, possibly null, is
     * kept.
     */
    suspend fun genLinkCardRemote(
        cardMeta: MessageCardMeta,
        contactId: String,
        oldCard: Card?,
        linkUrl: String
    ): Card? {
        Logger.logDebug(TAG, "genLinkCardRemote begin $cardMeta")
        val schemaId = cardMeta.entitySchemaId
        val entityId = cardMeta.entityId
        if (schemaId.isNullOrEmpty() || entityId.isNullOrEmpty()) {
            Logger.logWarning(
                TAG,
                "genLinkCardRemote end schemaIdIsNullOrEmpty:${schemaId.isNullOrEmpty()} " +
                    "entityIdIsNullOrEmpty:${entityId.isNullOrEmpty()}"
            )
            return null
        }
        val netSdkSchemaStr = updateCardSchemasByIds(schemaId)?.schemasMap?.entries?.firstOrNull()?.value?.schemaData
        var netSdkDataStr: String? = null
        val url = oldCard?.config?.dataSource?.url
        if (!url.isNullOrEmpty()) {
            netSdkDataStr = getCardDataFromBizServer(url, entityId)
        }
        if (netSdkDataStr.isNullOrEmpty()) {
            netSdkDataStr = updateCardsDataByIds(entityId)?.cardsMap?.entries?.firstOrNull()?.value?.cardData
        }
        if (!netSdkSchemaStr.isNullOrEmpty()) {
            // Example: the old card has schemaStr S and dataStr D. If the network returns S and D,
            // oldCard is returned without parsing; if it returns S and D2, a new card is parsed.
            if (netSdkSchemaStr == oldCard?.schemaStr && netSdkDataStr == oldCard?.dataStr) {
                Logger.logDebug(TAG, "genLinkCardRemote end netSdkSchemaStr dataStr same")
                return oldCard
            }
            val card = CardTransformer(
                netSdkSchemaStr, netSdkDataStr, buildCardMeta(entityId, contactId, linkUrl)
            ).parseCard()
            return card
        }
        Logger.logDebug(TAG, "genLinkCardRemote end netSdkSchemaStr isNullOrEmpty")
        return oldCard
    }

    /**
     * Sends a GET through the SDK to the card's data URL with a cardInstanceIds parameter, then
     * reads the member named instanceId from the JSON body as a string. It returns "" when the
     * call gives no response, the body is empty or the member is absent. It returns null only for
     * an empty URL or a thrown error. startCardAsyncLoad relies on this split: it deletes stored
     * data on "" and stops on null.
     */
    suspend fun getCardDataFromBizServer(cardBizDataUrl: String, instanceId: String): String? {
        if (cardBizDataUrl.isEmpty()){
            Logger.logWarning(TAG, "getCardDataFromBizServer cardBizDataUrl isEmpty")
            return null
        }
        // Example: a URL ending in data?a=1 with instanceId 42 becomes
        // data?a=1&cardInstanceIds=42; appendQueryParameter encodes the value and keeps the
        // existing query.
        val uri = Uri.parse(cardBizDataUrl).buildUpon()
            .appendQueryParameter("cardInstanceIds", instanceId)
            .build()
        Logger.logInfo(TAG, "getCardDataFromBizServer uri:$uri")
        try {
            return (sdkClient.call(
                CallMethod.CALL_METHOD_API_REQUEST,
                RouteProto.ApiRequest.newBuilder()
                    .setMethod("get")
                    .setUrl(uri.toString())
                    .build()
            ) {
                RouteProto.ApiResponse.parseFrom(it)
            } as RouteProto.ApiResponse?)?.body.let {
                if (!it.isNullOrEmpty()) {
                    // A body that is not a JSON object, or a member that cannot be read as a
                    // string (an object, an array or JSON null), throws here and is caught below,
                    // giving null.
                    Gson().fromJson(it, JsonObject::class.java).get(instanceId)?.asString ?: ""
                } else {
                    ""
                }
            }
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "getCardDataFromBizServer error", e)

            return null
        }
    }

    /**
     * Reads stored card data keyed by entity id; callers use the value of the first list entry.
     * Errors are logged as a warning without the cause and yield null.
     */
    suspend fun getCardDataFromKV(entityId: String)
    : CardsProto.ListResponse? {
        try {
            val body = CardsProto.KeysRequest.newBuilder().addKeys(entityId).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_GET_CARD_KVS,
                body
            ) {
                CardsProto.ListResponse.parseFrom(it)
            } as CardsProto.ListResponse?
        } catch (e: Throwable) {
            Logger.logWarning(TAG, "getCardDataFromKV error")
            return null
        }
    }

    /**
     * Local counterpart of updateCardSchemasByIds, using the GET method and the SchemaIds message
     * instead of SchemaIdsList.
     */
    suspend fun getCardSchemasByIds(schemaIds: String): CardsProto.Schemas? {
        try {
            val body = CardsProto.SchemaIds.newBuilder().addIds(schemaIds).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_GET_CARD_SCHEMAS_BY_IDS,
                body
            ) {
                CardsProto.Schemas.parseFrom(it)
            } as CardsProto.Schemas?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "getCardSchemasByIds error", e)
            return null
        }
    }

    /**
     * Local counterpart of updateCardsDataByIds, using the GET method and the CardIds message.
     */
    suspend fun getCardsDataByIds(cardIds: String): CardsProto.Cards? {
        try {
            val body = CardsProto.CardIds.newBuilder().addCardIds(cardIds).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_GET_CARDS_BY_IDS,
                body
            ) {
                CardsProto.Cards.parseFrom(it)
            } as CardsProto.Cards?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "getCardsDataByIds error", e)
            return null
        }
    }

    /**
     * Deletes stored data for one entity. No parser is passed to the call, and a failure is logged
     * and also returns Unit.
     */
    suspend fun removeCardDataKV(entityId: String): Unit? {
        try {
            val body = CardsProto.KeysResponse.newBuilder().addKeys(entityId).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_REMOVE_CARD_KVS,
                body,
                null
            )
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "removeCardDataKV error", e)
            return Unit
        }
    }

    /**
     * Blocking-style resolution with a timeout carried in the request. It is used as the fallback
     * when tryResolveLinks has no resolved entries. A zero or negative timeout returns null before
     * any call. The user context goes into the context field here, not userContext.
     */
    suspend fun resolveLinksBlock(urls: List<String>, timeoutMs: Long, userContext: String?, source: String?): RouteProto.ResolveLinksResponse? {
        if (timeoutMs <= 0) {
            Logger.logWarning(TAG, "resolveLinksBlock invalid timeoutMs:$timeoutMs")

            return null
        }
        try {
            val builder = RouteProto.ResolveLinksRequest.newBuilder()
                .addAllUrls(urls)
            // The request field is an Int, so the Long is narrowed; the 1000 passed from
            // tryLinkCardsAsyncLoad fits unchanged.
            builder.setTimeoutMs(timeoutMs.toInt())
            if (!userContext.isNullOrEmpty()) {
                builder.setContext(userContext)
            }
            if (!source.isNullOrEmpty()) {
                builder.setSource(source)
            }
            return sdkClient.call(
                CallMethod.CALL_METHOD_RESOLVE_LINKS,
                builder.build()
            ) {
                Logger.logDebug(TAG, "resolveLinksBlock success urls:$urls")

                RouteProto.ResolveLinksResponse.parseFrom(it)
            } as RouteProto.ResolveLinksResponse?
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "resolveLinksBlock failed urls:$urls", e)

            return null
        }
    }

    /**
     * Stores one entity-id-to-data pair as a single-entry list. As with removeCardDataKV, a
     * failure is logged and returns Unit.
     */
    suspend fun saveCardDataKV(entityId: String, valueStr: String)
    : Unit? {
        try {
            val keyValue = CardsProto.KeyValue.newBuilder()
                .setKey(entityId)
                .setValue(valueStr).build()
            val body = CardsProto.ListRequest.newBuilder().addList(keyValue).build()
            return sdkClient.call(
                CallMethod.CALL_METHOD_SAVE_CARD_KVS,
                body,
                null
            )
        } catch (e: Throwable) {
            Logger.logErrorWithCause(TAG, "saveCardDataKV error", e)
            return Unit
        }
    }

    /**
     * Returns at once unless the message meta has both ids; the rest runs in a coroutine. Stages
     * run in order with processType localSdk, netSdk, kvData and bizServerData. A CardModel
     * returned by one stage becomes the input of the next.
     */
    fun startCardAsyncLoad(mm: MessageModel.CardModel) {
        Logger.logDebug(TAG, "startCardAsyncLoad begin $mm")
        val cardMeta = mm.cardMessageEntity.meta
        if (cardMeta == null || cardMeta.entitySchemaId.isNullOrEmpty() || cardMeta.entityId.isNullOrEmpty()) {
            Logger.logWarning(
                TAG, "startCardAsyncLoad failed cardMetaIsNull:${cardMeta == null} " +
                    "schemaIdIsNullOrEmpty:${cardMeta == null || cardMeta.entitySchemaId.isNullOrEmpty()} " +
                    "entityIdIsNullOrEmpty:${cardMeta == null || cardMeta.entityId.isNullOrEmpty()}"
            )
            return
        }

        // The guard above has already returned when either id was null or empty.
        val entitySchemaId: String = cardMeta.entitySchemaId!!
        val entityId: String = cardMeta.entityId!!
        viewModelScope.launch {
            var cardResult = mm
            val localSdkSchemaStr =
                getCardSchemasByIds(entitySchemaId)?.schemasMap?.entries?.firstOrNull()?.value?.schemaData
            val localSdkDataStr = getCardsDataByIds(entityId)?.cardsMap?.entries?.firstOrNull()?.value?.cardData
            val localCardPairResult =
                buildLinkCard(mm, localSdkSchemaStr, localSdkDataStr, "localSdk")
            val mmSrc = localCardPairResult.first
            if (localCardPairResult.second != null) {
                cardResult = localCardPairResult.second ?: mm
            }

            val netSdkSchemaStr =
                updateCardSchemasByIds(entitySchemaId)?.schemasMap?.entries?.firstOrNull()?.value?.schemaData
            val netSdkDataStr = updateCardsDataByIds(entityId)?.cardsMap?.entries?.firstOrNull()?.value?.cardData
            val netCardPairResult =
                buildLinkCard(cardResult, netSdkSchemaStr, netSdkDataStr, "netSdk")
            val mmNet = netCardPairResult.first
            if (netCardPairResult.second != null) {
                cardResult = netCardPairResult.second ?: cardResult
            }

            // Stored KV data is rendered with the network schema when there is one, otherwise with
            // the local schema.
            val kvDataStr = getCardDataFromKV(entityId)?.listList?.firstOrNull()?.value
            var mmKV: Card? = null
            if (kvDataStr.isNullOrEmpty().not()) {
                val kvCardPairResult = buildLinkCard(cardResult, netSdkSchemaStr ?: localSdkSchemaStr, kvDataStr, "kvData")
                mmKV = kvCardPairResult.first
                if (kvCardPairResult.second != null) {
                    cardResult = kvCardPairResult.second ?: cardResult
                }
            }
            // The card from the latest stage that produced one decides the data URL, with KV ahead
            // of network and network ahead of local.
            val mmResult = mmKV ?: mmNet ?: mmSrc

            val cardNetUrl = mmResult?.config?.dataSource?.url
            // Without a data URL, any stored KV data for this entity is removed and loading stops.
            if (cardNetUrl.isNullOrEmpty()) {
                Logger.logWarning(TAG, "startCardAsyncLoad cardBizDataUrl isNullOrEmpty")
                removeCardDataKV(entityId)
                return@launch
            }
            var dataStr = getCardDataFromBizServer(cardNetUrl, entityId)
            // Example: if the server JSON has no member for the entity, dataStr is "", so stored
            // data is removed and the card is still rebuilt with empty data. A thrown error gives
            // null and stops before any rebuild.
            if (dataStr == "") {
                // delete
                removeCardDataKV(entityId)
            } else if (dataStr.isNullOrEmpty()) {
                Logger.logDebug(
                    TAG, "updateCardUI failed " +
                        "msgId:${mm.msgModelId} when scene:bizServerData"
                )
                return@launch
            } else {
                // save
                saveCardDataKV(entityId, dataStr)
            }
            // The returned pair is not used here.
            buildLinkCard(cardResult, netSdkSchemaStr ?: localSdkSchemaStr, dataStr, "bizServerData")
        }
    }

    /**
     * Only successfully sent messages with at least one link block are processed. If both styleMap
     * and linkMap are present, only the network pass runs against the existing cards. If only
     * linkMap is present, the local pass runs first and its result feeds the network pass. If
     * there is no linkMap, links are first resolved into card metas.
     */
    fun tryLinkCardsAsyncLoad(mm: MessageModel.RichTextModel) {
        Logger.logDebug(TAG, "tryLinkCardsAsyncLoad begin mm:$mm")
        var haveLinkCard = false

        if (mm.chatMessage.sendStatus != ImMemeProto.MessageStatus.MESSAGE_STATUS_SUCCESS
        ) {
            return
        }

        val urls = arrayListOf<String>()
        for (block in mm.elements) {
            // Every element is cast to MessageProto.Block. urls keeps element order and keeps
            // duplicates.
            if ((block as MessageProto.Block).hasLink()) {
                haveLinkCard = true
                val url = block.link.key
                urls.add(url)
            }
        }
        if (!haveLinkCard) {
            Logger.logDebug(TAG, "tryLinkCardsAsyncLoad end links isEmpty")
            return
        }
        viewModelScope.launch {
            // Both maps are unchecked casts from the message; a null map counts as empty in the
            // branch checks.
            val styleMap = mm.styleMap as LinkedHashMap<String, Card>?
            val linkMap = mm.linkMap as LinkedHashMap<String, MessageCardMeta>?
            if (!styleMap.isNullOrEmpty() && !linkMap.isNullOrEmpty()) {
                genAndUpdateLinkCardFromNet(mm, linkMap, styleMap)
                return@launch
            } else if (!linkMap.isNullOrEmpty()) {
                // read CacheCard
                val localCards =
                    genAndUpdateLinkCardFromLocal(mm, linkMap)
                // update cachecard
                genAndUpdateLinkCardFromNet(mm, linkMap, localCards)
                return@launch
            } else {
                val userContext = mm.chatMessage
                val isMe = mm.messageUIType.isSelfMessage
                val contactId = userContext.creator.contactId
                val cannyReply = buildCardJson(isMe, contactId, userContext.id).toString()
                val source = getCardSource(isMe, contactId)

                // Fast resolution runs first. The blocking call with a 1000 ms timeout is made
                // only when it fails or returns an empty resolved map.
                val linkInfo = tryResolveLinks(urls, cannyReply, source)?.resolvedMap.run {
                    if (!isNullOrEmpty()) {
                        this
                    } else {
                        resolveLinksBlock(urls, 1000, cannyReply, source)?.resolvedMap
                    }
                }
                if (linkInfo.isNullOrEmpty()) {
                    Logger.logDebug(TAG, "tryLinkCardsAsyncLoad end linkInfo isNullOrEmpty")
                    return@launch
                }

                val cardMetas = linkedMapOf<String, MessageCardMeta>()
                val skinManager = Gson()
                for (url in urls) {
                    // At most three card metas are kept, in link order, and urls that do not
                    // resolve or fail to parse do not count. Example: with five links where the
                    // second fails to parse, metas are kept for links 1, 3 and 4.
                    if (cardMetas.size >= 3) {
                        break
                    }
                    val linkDetail = linkInfo[url] ?: continue
                    val cardMetaStr = linkDetail.cardEntity
                    if (cardMetaStr.length > 0) {
                        try {
                            // A parse failure is logged and only that url is skipped. !! turns a
                            // null result from Gson, as for the JSON literal null, into an
                            // exception that is caught here as well.
                            cardMetas[url] = skinManager.fromJson(cardMetaStr, MessageCardMeta::class.java)!!
                        } catch (e: Throwable) {
                            Logger.logWarning(
                                TAG, "tryLinkCardsAsyncLoad " +
                                    "parse link cardMeta failed url:$url meta:$cardMetaStr"
                            )
                        }
                    }
                    if (!linkInfo.containsKey(url)) {
                        Logger.logDebug(
                            TAG, "tryLinkCardsAsyncLoad linkInfo not contains " +
                                "linkUrl:$url"
                        )
                    }
                }
                if (cardMetas.isEmpty()) {
                    Logger.logInfo(TAG, "tryLinkCardsAsyncLoad end cardMetas isEmpty")
                    return@launch
                }
                // 先从线下查询数据，更新消息，然后再从线上获取的结果更新消息
                val localCards = genAndUpdateLinkCardFromLocal(mm, cardMetas)
                genAndUpdateLinkCardFromNet(mm, cardMetas, localCards)
            }
        }
    }

    companion object {
        private const val TAG = "BaseMessageListVM"
    }
}
