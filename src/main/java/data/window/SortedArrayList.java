/*
 * Keeps an ArrayList in ascending compareTo order. add goes to insertSorted, which finds a
 * position by binary search in findInsertPosition and inserts the element there. Positional add,
 * set and both addAll overloads throw UnsupportedOperationException, through insertAt and
 * replaceAt or directly. Most accessors and mutators synchronize on the list.
 */
package data.window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

/**
 * 有序的ArrayList
 */
public class SortedArrayList<T extends Comparable> extends ArrayList {

	/**
	 * 不支持插入指定位置
	 */
	public void insertAt(int index, T element) {
		throw new UnsupportedOperationException("add(int index, T element)方法");
	}

	/**
	 * 插入一个数据元素，始终保持升序顺序
	 */
	public synchronized boolean insertSorted(T element) {
		// debugEnabled defaults to true, so each insert prints the whole list before and after.
		if (debugEnabled) {
			System.out.println("SortedArrayList.add() begin, 1, item = " + element + ", list = " + this);
		}
		try {
			if (isEmpty()) {
				return super.add(element);
			}
			// Searches the full index range; an empty list was already handled above.
			int insertPosition = findInsertPosition(element, 0, size() - 1);
			if (debugEnabled) {
				System.out.println("SortedArrayList.add(), 2, insertPosition = " + insertPosition);
			}
			// An out-of-range position gives false and leaves the list unchanged.
			if (insertPosition < 0 || insertPosition > size()) {
				return false;
			}
			if (debugEnabled) {
				System.out.println("SortedArrayList.add(), 3");
			}
			super.add(insertPosition, element);
		} catch (Throwable ex) {
			ex.printStackTrace();
			return false;
		}
		if (debugEnabled) {
			System.out.println("SortedArrayList.add() end, 4, item = " + element + ", list = " + this);
		}
		return true;
	}

	@Override
	public synchronized SortedArrayList clone() {
		// ArrayList.clone copies only the list, so both lists share the same element objects.
		return (SortedArrayList) super.clone();
	}

	/**
	 * 查找插入元素的位置
	 */
	public final int findInsertPosition(T searchValue, int low, int high) {
		if (size() == 0) {
			return 0;
		}
		int mid;
		// Starting at low means a value smaller than get(low) is placed at low.
		int returnPosition = low;
		if (searchValue.compareTo(get(low)) >= 0) {
			if (searchValue.compareTo(get(low)) == 0) {  // 与最小位置数值相等
				// A value equal to get(low) goes right after it. Example: inserting 5 into [5, 5,
				// 5] returns 1, which places it among the equal elements.
				return ++returnPosition;
			}

			// A value at or above get(high) goes just past high.
			if (searchValue.compareTo(get(high)) >= 0) {
				// 如果插入元素大于或等于高位置, 直接返回高位置+1
				returnPosition = high + 1;
			} else if (low < high) {
				// 插入元素小于高位置数值, 在中间位置数值高,低区域递归查找
				mid = (low + high) / 2;
				// Example: inserting 4 into [1, 3, 5, 7]. 4 is above 3 at mid 1, so the search
				// recurses on indices 2 to 3. There 4 is below 5, so it returns 2, giving [1, 3,
				// 4, 5, 7].
				int compareResult = searchValue.compareTo(get(mid));
				if (compareResult > 0) {
					// 插入元素大于mid数值, 基于中间值到highGroup再找插入位置
					mid++;
					returnPosition = findInsertPosition(searchValue, mid, high);
				} else if (compareResult < 0) {
					// 插入元素小于mid数值, 基于中间值到low再找插入位置
					mid = mid - 1;
					returnPosition = findInsertPosition(searchValue, low, mid);
				} else {
					// 插入元素等于mid数值,直接将mid+1返回
					returnPosition = mid + 1;
				}
			} else {
				// 只剩一个位置: 小于该位置数值返回该位置, 否则返回其后一位
				if (searchValue.compareTo(get(low)) < 0) {
					returnPosition = low;
				} else {
					returnPosition = low + 1;
				}
			}
		}
		return returnPosition;
	}

	@Override
	public synchronized T get(int index) {
		return (T) super.get(index);
	}

	/**
	 * 删除数据元素, 下标越界时返回null
	 */
	@Override
	public synchronized T remove(int index) {
		// An out-of-range index returns null instead of throwing.
		if (index < 0 || index >= size()) {
			return null;
		}
		return (T) super.remove(index);
	}

	/**
	 * 不支持替换指定位置的数据元素
	 */
	public synchronized T replaceAt(int index, T element) {
		throw new UnsupportedOperationException("不支持set(int index, T element)方法");
	}

	@Override
	public synchronized boolean removeAll(Collection c) {
		return super.removeAll(c);
	}

	@Override
	public synchronized boolean removeIf(Predicate filter) {
		return super.removeIf(filter);
	}

	@Override
	public synchronized void removeRange(int fromIndex, int toIndex) {
		super.removeRange(fromIndex, toIndex);
	}

	@Override
	public synchronized int size() {
		return super.size();
	}

	@Override
	public synchronized String toString() {
		// Example output for elements 1 and 3: "AcmeSortedList: [ 1, 3 ]" followed by a newline.
		StringBuilder sb = new StringBuilder("AcmeSortedList: [ ");
		int size = size();
		int index = 0;
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			T element = (T) iterator.next();
			sb.append(element.toString());
			// The separator is added only between elements, never after the last one.
			if (index < size - 1) {
				sb.append(", ");
			}
			index++;
		}
		sb.append(" ]\n");
		return sb.toString();
	}

	@Override
	public boolean add(Object element) {
		// Routed through insertSorted, so an element lands in its sorted position rather than at
		// the end.
		return insertSorted((T) element);
	}

	@Override
	public void add(int index, Object element) {
		// Always throws through insertAt, so callers cannot choose an index.
		insertAt(index, (T) element);
	}

	@Override
	public boolean addAll(Collection c) {
		// Bulk insertion throws instead of adding elements out of order.
		throw new UnsupportedOperationException("不支持addAll()方法");
	}

	@Override
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException("不支持addAll()方法");
	}

	@Override
	public Object set(int index, Object element) {
		// Always throws through replaceAt, since replacing an element in place could break the
		// order.
		return replaceAt(index, (T) element);
	}

	@Override
	public synchronized void clear() {
		super.clear();
	}

	@Override
	public synchronized boolean remove(Object o) {
		return super.remove(o);
	}

	// 系统参数/开关: 调试开关
	public boolean debugEnabled = true;

}
