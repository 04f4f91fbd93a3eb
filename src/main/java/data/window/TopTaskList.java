package data.window;

import java.util.HashMap;

import task.monitor.BaseExeInfo;

/**
 * Task statistics ranked in ascending order, at most maxSize of them, one per key. When full, the
 * lowest-ranked entry (or the highest, unless keepLargest) is dropped.
 */
public class TopTaskList extends SortedArrayList<BaseExeInfo> {
    public final int maxSize;
    public final boolean keepLargest;
    private HashMap<String, BaseExeInfo> byKey;

    public TopTaskList(int maxSize, boolean debugEnabled, boolean keepLargest, int initialCapacity) {
        this.maxSize = maxSize;
        this.keepLargest = keepLargest;
        this.debugEnabled = debugEnabled;
        this.byKey = new HashMap<>(initialCapacity);
    }

    public synchronized BaseExeInfo get(String key) {
        return byKey.get(key);
    }

    @Override
    public synchronized boolean insertSorted(BaseExeInfo element) {
        BaseExeInfo old = byKey.get(element.getKey());
        if (old != null) {
            super.remove(old);
        }
        boolean added = super.insertSorted(element);
        byKey.put(element.getKey(), element);
        while (size() > maxSize) {
            BaseExeInfo dropped = (BaseExeInfo) super.remove(keepLargest ? 0 : size() - 1);
            byKey.remove(dropped.getKey());
        }
        return added;
    }

    @Override
    public synchronized boolean remove(Object o) {
        if (o instanceof BaseExeInfo) {
            byKey.remove(((BaseExeInfo) o).getKey());
        }
        return super.remove(o);
    }

    /**
     * Moves an entry whose ranking values changed to its new place.
     */
    public synchronized void update(BaseExeInfo element) {
        super.remove(element);
        insertSorted(element);
    }

    @Override
    public synchronized TopTaskList clone() {
        TopTaskList copy = (TopTaskList) super.clone();
        copy.byKey = new HashMap<>(byKey);
        return copy;
    }
}
