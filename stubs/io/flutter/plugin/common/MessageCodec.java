package io.flutter.plugin.common;

/** Stand-in for Flutter's message codec type: the stand-in messenger passes objects as they are. */
public interface MessageCodec<T> {
}
