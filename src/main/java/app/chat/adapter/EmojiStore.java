package app.chat.adapter;

import androidx.lifecycle.y_2;

public final class EmojiStore {
   public static final EmojiStore instance;
   public static final y_2 store;

    /**
     * Returns the one store created at class initialization, whichever instance is asked.
     */
    public final y_2 getStore() {
        return store;
    }

    static {
       instance = new EmojiStore();
       store = new y_2();
   }
}
