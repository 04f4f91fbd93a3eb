/*
 * Keeps one shared FIFO of wrapped objects. add wraps each object in a QueueHolder with type 0,
 * appends it, and drops the oldest entry when the list exceeds 100. drain hands back the whole
 * list and starts a fresh one.
 */
package push.core;

import java.util.LinkedList;

public class MessageQueue {

    public LinkedList items = new LinkedList();


    public static MessageQueue getInstance() {
        return QueueHolder.getQueue();
    }

    public synchronized int size() {

        return items.size();
    }

    /**
     * Swaps in a new list instead of copying, so the caller owns the returned entries and later
     * adds never touch them.
     */
    public synchronized LinkedList drain() {
        LinkedList list = items;
        items = new LinkedList();
        return list;
    }

    public final void trim() {
        if (items.size() > 100) {
            items.removeFirst();
        }
    }

    public synchronized void add(Object obj) {
        QueueHolder holder = new QueueHolder(0, obj);
        items.add(holder);
        trim();
    }

    public static class QueueHolder {
        public static final MessageQueue instance = new MessageQueue();

        public int type;

        public Object payload;

        public String label;

        public QueueHolder(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }

        public static MessageQueue getQueue() {
            return instance;
        }
    }
}
