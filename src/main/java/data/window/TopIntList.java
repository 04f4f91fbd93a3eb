package data.window;

/**
 * The largest values seen, at most maxSize of them, in ascending order.
 */
public class TopIntList extends SortedArrayList<Integer> {
    public final int maxSize;

    public TopIntList(int maxSize) {
        this.maxSize = maxSize;
        debugEnabled = false;
    }

    @Override
    public synchronized boolean insertSorted(Integer element) {
        boolean added = super.insertSorted(element);
        // Ascending order: the smallest value is dropped first.
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
