package io.flutter.plugin.common;

/** Stand-in for Flutter's standard codec: the stand-in messenger passes objects as they are. */
public class StandardMessageCodec implements MessageCodec<Object> {
}
