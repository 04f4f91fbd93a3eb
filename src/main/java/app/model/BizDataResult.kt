package app.model

/**
 * The business data that a card callback answers with: content is the card's new data JSON.
 */
data class BizDataResult(val content: String?)
