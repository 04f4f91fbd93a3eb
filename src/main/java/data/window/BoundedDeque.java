package data.window;

import java.util.ArrayDeque;

/**
 * A deque that holds at most capacity elements; subclasses make room before they add.
 */
public class BoundedDeque extends ArrayDeque<Object> {
    public final int capacity;

    public BoundedDeque(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Goes through add, so subclasses that keep statistics in add see every element.
     */
    @Override
    public boolean offer(Object e) {
        return add(e);
    }
}
