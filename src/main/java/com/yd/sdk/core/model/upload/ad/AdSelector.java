/*
 * Orders ad sources by weighted random draw without replacement, using each source's ecpm as its
 * weight. collect feeds both response lists into running sums in cumulativeWeights, and pickOne
 * draws a winner through search and removes it from both the sums and the candidates. poll then
 * hands out sources in the resulting order.
 */
package com.yd.sdk.core.model.upload.ad;

import com.yd.sdk.core.model.upload.response.ad.config.AdConfigResponse;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * AdSelector
 * 按加权随机的顺序存储各个广告源的数据
 */
public final class AdSelector {

    /**
     * Final order: negative-ecpm sources enter first, in list order, ahead of every weighted pick.
     */
    public ArrayDeque<AdSource> selected;
    public Random random = new Random();

    // 累计权重，内部实现binary-search 算法
    public List<Double> cumulativeWeights = new ArrayList<>();

    public AdSelector(AdConfigResponse response) {
        // 依次添加广告位数据
        int size = 0;
        if (response.getFirstCount() > 0) {
            size += response.getFirstCount();
        }
        if (response.getSecondCount() > 0) {
            size += response.getSecondCount();
        }
        // 这样列表就不需要自动扩容了
        selected = new ArrayDeque<>(size);
        // 加权随机的方式，已选择的数据集合
        List<AdSource> list = new ArrayList<>();
        double total = 0;
        total += collect(response.getFirstList(), list);
        total += collect(response.getSecondList(), list);
        // With only one weighted source there is nothing to draw, so it is queued directly.
        if (list.size() == 1) {
            // 数组只剩一个元素时
            AdSource last = list.remove(0);
            selected.add(last);
            // 没有数据，gc
            this.cumulativeWeights = null;
        } else {
            // Each pick lowers total by the winner's ecpm, so total stays equal to the last
            // running sum; an empty list skips the loop.
            while (list.size() > 0) {
                double weight = pickOne(total, list);
                total -= weight;
            }
        }
    }

    /**
     * 收集广告源，ecpm 不小于 0 的参与加权随机，其余直接放入选中队列
     *
     * @return 返回参与加权随机的广告源的总ecpm
     */
    private <T extends AdSource> double collect(List<T> source, List<AdSource> target) {
        if (source == null) {
            return 0;
        }

        double sum = 0;
        // The weights go on from those of an earlier list.
        double base = cumulativeWeights.isEmpty() ? 0 : cumulativeWeights.get(cumulativeWeights.size() - 1);
        for (T t : source) {
            // Negative ecpm bypasses the draw. Zero ecpm adds a zero-width interval, so that
            // source is drawn only after every positive one.
            if (t.getEcpm() >= 0) {
                sum += t.getEcpm();
                // 计算累加和，也就是权重区间
                cumulativeWeights.add(base + sum);
                // 待加权随机的数组
                target.add(t);
            } else {
                selected.add(t);
            }
        }
        return sum;
    }

    /**
     * 加权随机选中的元素
     *
     * @param total  剩余待选数据的权重和
     * @param candidates 待选数据集合
     * @return ecpm 值
     */
    private double pickOne(double total, List<AdSource> candidates) {
        // The last candidate needs no draw, and the emptied sums are released.
        if (candidates.size() == 1) {
            // 数组只剩一个元素时
            AdSource last = candidates.remove(0);
            // 选中的放入
            selected.add(last);
            // 没有数据，gc
            this.cumulativeWeights = null;
            return 0;
        }
        // Example: ecpms 10, 30 and 60 give sums [10, 40, 100] and total 100. A next of 0.5 gives
        // gap 50, and search returns 2. The weight is 100 - 40 = 60, the sums become [10, 40], and
        // the ecpm-60 source is queued.
        final double next = random.nextDouble();
        final double gap = next * total;
        int idx = search(0, cumulativeWeights.size() - 1, gap);
        double weight;
        if (idx > 0) {
            // 获取两头的差
            weight = cumulativeWeights.get(idx) - cumulativeWeights.get(idx - 1);
            // 当前idx位置的elem移除, 返回被移除的 elem
            cumulativeWeights.remove(idx);
        } else {
            // 返回被移除的 elem
            weight = cumulativeWeights.remove(idx);
        }
        // Later sums drop by the removed weight so the intervals stay contiguous; removing index 0
        // of [10, 40] with weight 10 leaves [30].
        int length = cumulativeWeights.size();
        if (idx <= length - 1) {
            for (int i = idx; i < length; i++) {
                cumulativeWeights.set(i, cumulativeWeights.get(i) - weight);
            }
        }
        // 同步移除选中的数组中的元素
        AdSource last = candidates.remove(idx);
        // 选中的放入
        selected.add(last);
        return last.getEcpm();
    }

    /**
     * 二分查找，返回区间中的index
     */
    private int search(int start, int end, double number) {
        // Returns the smallest index whose sum is greater than number, or end when there is none;
        // the sums must be non-decreasing.
        if (start == end) {
            return start;
        }
        int mid = (start + end) / 2;
        if (number >= cumulativeWeights.get(mid)) {
            return search(mid + 1, end, number);
        } else {
            return search(start, mid, number);
        }
    }

    /**
     * Removes and returns the next source in pick order, or null once the queue is empty.
     */
    public final AdSource poll() {
        if (!selected.isEmpty()) {
            final AdSource first = selected.pollFirst();
            if (first != null) {
                return first;
            }
        }
        return null;
    }

    public final boolean hasSelected() {
        return !selected.isEmpty();
    }

}
