/*
 * Collects the chunks that a native download reports through onDownloadDataCb into one growing
 * byte array. When a chunk reaches the reported total length, it passes the whole buffer to
 * RedPreLoad.parseHls with the stored url, object and bundle, and then empties itself. The
 * constructor writes the cache directory into the bundle, so the bundle must not be null.
 */
package com.lorvodex.media.preload;

import android.os.Bundle;

import java.util.Arrays;

class DownloadDataListenerImpl implements RedPreLoad.DownloadDataListener {
    private byte[] mBuff = null;
    private int mSize = 0;
    private final String mUrl;
    private final String mCachePath;
    private final Bundle mParam;
    private final Object mObject;

    public DownloadDataListenerImpl(String url, String cache_path, PreloadObject object, Bundle param) {
        mUrl = url;
        mCachePath = cache_path;
        mObject = object;
        mParam = param;
        updateHlsParams();
    }

    private void updateHlsParams() {
        mParam.putString("cache_file_dir", mCachePath);
    }

    public void clearBuffer() {
        mBuff = null;
        mSize = 0;
    }

    public byte[] getBuffer() {
        return mBuff;
    }

    public int getSize() {
        return mSize;
    }

    @Override
    public void onDownloadDataCb(byte[] data, int total_len, int off_len, int cur_len) {
        byte[] buff = getBuffer();
        int oldSize = getSize();
        byte[] newBuff;
        if (oldSize == 0) {
            newBuff = new byte[cur_len];
        } else {
            newBuff = Arrays.copyOf(buff, oldSize + cur_len);
        }
        System.arraycopy(data, 0, newBuff, oldSize, cur_len);
        int newSize = oldSize + cur_len;
        setBuffer(newBuff);
        setSize(newSize);
        // If a chunk never ends exactly at total_len, parseHls is not called and the bytes stay
        // buffered.
        if (total_len == off_len + cur_len) {
            RedPreLoad.parseHls(mUrl, newBuff, newSize, mObject, mParam);
            clearBuffer();
        }
    }

    public void setBuffer(byte[] buff) {
        mBuff = buff;
    }

    public void setSize(int size) {
        mSize = size;
    }

}
