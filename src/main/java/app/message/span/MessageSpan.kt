package app.message.span

/**
 * A span that stands for a message element (a mention, an emoji) in editable text;
 * MessageTransformer.buildMessage turns each one back into its element.
 */
interface MessageSpan
