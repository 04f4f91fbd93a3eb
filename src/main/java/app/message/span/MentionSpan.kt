package app.message.span

import app.proto.MessageProto

/** Marks the "@name" text of a mention; [message] is the mentioned account. */
class MentionSpan(val message: MessageProto.Mention) : MessageSpan
