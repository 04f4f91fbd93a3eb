package app.chat.adapter;

import androidx.lifecycle.MutableLiveData;
import app.media.model.MediaFile;
import java.util.Set;

public final class EmojiStore {
   public static final EmojiStore instance;
   public static final MutableLiveData<Set<MediaFile>> store;

    /**
     * Returns the one store created at class initialization, whichever instance is asked.
     */
    public final MutableLiveData<Set<MediaFile>> getStore() {
        return store;
    }

    /** Publishes the media that left the chat, so an open preview drops them. */
    public final void updateMediaList(java.util.List<MediaFile> removed) {
        store.postValue(new java.util.LinkedHashSet<>(removed));
    }

    static {
       instance = new EmojiStore();
       store = new MutableLiveData<>();
   }
}
