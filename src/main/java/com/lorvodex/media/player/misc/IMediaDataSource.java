package com.lorvodex.media.player.misc;

import java.io.IOException;

/** A caller-supplied media source read by position, as android.media.MediaDataSource. */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
