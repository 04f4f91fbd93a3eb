/*
 * Holds the callback targets for one preload request. RedPreLoad passes it to native code as an
 * opaque object and gets it back in onEvent and onDownloadDataCb. An event listener is held either
 * strongly in eventListener or weakly in listener, and onEvent checks the strong one first. url
 * and uid keep their null and -1 defaults unless they are set after construction. RedPreLoad.open
 * copies them into PreloadOpenMeta after _open returns.
 */
package com.lorvodex.media.preload;

import java.lang.ref.WeakReference;

class PreloadObject {
    public RedPreLoad.DownloadEventListener eventListener = null;
    public RedPreLoad.DownloadDataListener dataListener = null;
    public Object userData;
    public WeakReference<RedPreLoad.DownloadEventListener> listener;
    public String url = null;
    public long uid = -1;

    public PreloadObject(WeakReference<RedPreLoad.DownloadEventListener> listener, Object user_data) {
        this.listener = listener;
        this.userData = user_data;
    }

    public PreloadObject(WeakReference<RedPreLoad.DownloadEventListener> listener, Object user_data, RedPreLoad.DownloadDataListener dataListener) {
        this.listener = listener;
        this.userData = user_data;
        this.dataListener = dataListener;
    }

    /**
     * This constructor fills the strong eventListener and leaves the weak listener null.
     */
    public PreloadObject(RedPreLoad.DownloadEventListener listener, Object user_data, RedPreLoad.DownloadDataListener dataListener) {
        this.eventListener = listener;
        this.userData = user_data;
        this.dataListener = dataListener;
    }
}
