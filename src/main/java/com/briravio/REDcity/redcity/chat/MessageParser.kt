/*
 * Singleton function parsing raw bytes into a RouteMessage; parseFrom errors reach the caller.
 */
package com.briravio.REDcity.redcity.chat

import route.RouteProto

private object MessageParser : (ByteArray) -> RouteProto.RouteMessage {
        override fun invoke(bytes: ByteArray): RouteProto.RouteMessage {
            return RouteProto.RouteMessage.parseFrom(bytes)
        }
    }
