/*
 * Keeps running statistics over integer samples: their sum, largest value, and how many reach the
 * threshold. When capacity is Integer.MAX_VALUE, samples are only counted in totalCount and never
 * stored. Otherwise they are kept in the BoundedDeque, and once it is full the oldest sample is
 * dropped and its value subtracted from sum. average and aboveThresholdRatio both divide by
 * size(), which returns totalCount in unbounded mode and the stored element count otherwise.
 */
package data.window;

import app.thread.ThreadUtils;

import java.util.Iterator;

/**
 * 滑动窗口统计
 */
public class SlidingWindowStats extends BoundedDeque {

    /**
     * Held as long because the total of many int samples can exceed the int range.
     */
    public long sum = 0;
    public int aboveThresholdCount = 0;
    /**
     * Starts at 0, so only positive samples raise it, and eviction never lowers it: it is the
     * largest value since construction, not the largest value in the window.
     */
    public int maxValue = 0;
    public int totalCount = 0;
    public int threshold;

    /**
     * @param windowSize 窗口的最大可容纳大小
     */
    public SlidingWindowStats(int windowSize, int threshold) {
        super(windowSize);
        this.threshold = threshold;
    }

    /**
     * 在窗口尾部添加新的元素，并调整窗口，使其保持在最大容量以内
     */
    @Override
    public boolean add(Object e) {
        return addValue((Number) e);
    }

    /**
     * 在窗口尾部添加新的元素，并调整窗口，使其保持在最大容量以内
     */
    public synchronized boolean addValue(Number e) {
        // intValue truncates, so 2.7 adds 2 to sum, while super.add(e) stores the Number itself
        // and eviction later subtracts its longValue.
        int data = e.intValue();
        // Unbounded mode: nothing is stored, so size() must come from totalCount.
        if (capacity == Integer.MAX_VALUE) {
            totalCount++;
            sum += data;
            if (data > maxValue) {
                maxValue = data;
            }
            if (data >= threshold) {
                aboveThresholdCount++;
            }
            return true;
        }
        // Evict before adding to keep the size within capacity. Example: capacity 3 holding 1, 2,
        // 3 (sum 6), add 4: 1 is polled, and sum becomes 6 - 1 + 4 = 9.
        if (size() >= capacity) {
            // 如果尾部满了，头部取出一个元素
            Number msg = (Number) pollFirst();
            if (msg != null) {
                sum -= msg.longValue();
            }
        }
        sum += data;
        if (data > maxValue) {
            maxValue = data;
        }
        if (data >= threshold) {
            aboveThresholdCount++;
        }
        return super.add(e);
    }

    /**
     * 计算滑动窗口内的平均值
     *
     * @return 平均值
     */
    public int average() {
        int size = size();
        if (size == 0) {
            return 0;
        } else {
            // Integer division truncates: sum 10 over 4 samples gives 2.
            return (int) (sum / size);
        }
    }

    /**
     * 计算大于阈值的样本比例
     *
     * @return 大于阈值的样本比例
     */
    public Float aboveThresholdRatio() {
        int aboveCount = countAboveThreshold();
        int size = size();
        if (aboveCount == 0 || size == 0) {
            return 0f;
        } else {
            // Example: 1 of 3 samples at or above the threshold gives 0.333…, which is then passed
            // to roundToHundredths.
            return ThreadUtils.roundToHundredths(aboveCount*1.0f/size);
        }
    }

    /**
     * 返回最大值
     */
    public int getMax() {
        return maxValue;
    }

    /**
     * 计算大于阈值的样本个数统计
     *
     * @return 大于阈值的样本个数统计
     */
    public synchronized int countAboveThreshold() {
        // Unbounded mode keeps a running count; bounded mode recounts the stored samples, so
        // evicted values no longer count.
        if (capacity == Integer.MAX_VALUE) {
            return aboveThresholdCount;
        }
        try {
            int count = 0;
            Iterator iterator = this.iterator();
            while (iterator.hasNext()) {
                // In bounded mode, values are counted when greater than or equal to threshold, as in unbounded mode.
                long data = ((Number) iterator.next()).longValue();
                if (data >= this.threshold) {
                    count++;
                }
            }
            return count;
        } catch (Exception ex) {
            // Any failure while iterating is printed and reported as a count of 0.
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public synchronized int size() {
        if (capacity == Integer.MAX_VALUE) {
            return totalCount;
        }
        return super.size();
    }

}
