/*
 * Samples a keyframed 3D track with uniform Catmull-Rom splines. Keyframe times are sorted once in
 * the constructor. Each lookup clamps to the end keyframes, finds the surrounding pair of keys by
 * binary search, and blends four neighbouring keyframes on each axis.
 */
package com.meldevan.immortalers_delight.client.animation.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

public class CatmullRomAnimationHelper {

    private final List<Integer> sortedTimes; // 按时间排序的关键帧时间
    private final Map<Integer, Vec3> trails;
    /**
     * A null or empty map is rejected, so every lookup has at least one key. The map is copied, so
     * later changes to the caller's map are not seen.
     */
    public CatmullRomAnimationHelper(Map<Integer, Vec3> trails) {
        if (trails == null || trails.isEmpty()) {
            throw new IllegalArgumentException("Trails map cannot be null or empty!");
        }

        // 拷贝并按时间排序
        this.trails = new HashMap<>(trails);
        this.sortedTimes = new ArrayList<>(trails.keySet());
        Collections.sort(sortedTimes); // 确保时间顺序
    }

    public Vec3 getPositionAtTime(float time) {
        int size = sortedTimes.size();
        if (size == 1) {
            return trails.get(sortedTimes.get(0));
        }

        // 边界检查
        int minTime = sortedTimes.get(0);
        if (time <= minTime) {
            return trails.get(minTime);
        }
        int maxTime = sortedTimes.get(size - 1);
        if (time >= maxTime) {
            return trails.get(maxTime);
        }

        // 二分查找包含当前时间的区间 [t1, t2]
        int searchKey = (int) Math.floor(time);
        // Searching on floor(time) works because keys are whole ticks. With keys 0, 10 and 20 and
        // time 12.5, the search for 12 misses with insertion point 2, so currentIdx is 1 and the
        // segment runs from 10 to 20. The clamps above keep currentIdx between 0 and size - 2.
        int searchResult = Collections.binarySearch(sortedTimes, searchKey);
        int currentIdx;

        if (searchResult >= 0) { // 精确匹配
            // 若time恰好等于某个sortedTimes,直接返回该关键帧位置
            if (time == sortedTimes.get(searchResult)) {
                return trails.get(sortedTimes.get(searchResult));
            }
            // A hit with a fractional time, such as 10.4 on key 10, uses that key as the segment
            // start.
            currentIdx = searchResult;
        } else { // 未精确匹配，找到插入点
            int insertPoint = ~searchResult;
            currentIdx = insertPoint - 1;
        }

        int nextIdx = currentIdx + 1;

        // In the 12.5 example, delta is (12.5 - 10) / (20 - 10) = 0.25.
        int prevTime = sortedTimes.get(currentIdx);
        int nextTime = sortedTimes.get(nextIdx);

        // 如果时间超出范围，返回最近的端点

        if (time >= nextTime) {
            return trails.get(nextTime);
        }

        // 计算插值参数t (0~1)
        float delta = (time - prevTime) / (nextTime - prevTime);

        // 获取四个控制点（Catmull-Rom曲线需要相邻的4个点）
        //默认端点没有自己相邻的点，借用左右点位当作自己左点和右点的对称来使用
        Vec3 p0 = trails.get(sortedTimes.get(Math.max(0, currentIdx - 1)));
        // At either end the index is clamped, so the end keyframe itself serves as the outer
        // control point; on the last segment p3 equals p2.
        Vec3 p1 = trails.get(sortedTimes.get(currentIdx));
        Vec3 p2 = trails.get(sortedTimes.get(nextIdx));
        Vec3 p3 = trails.get(sortedTimes.get(Math.min(size-1, nextIdx + 1)));

        // 计算每个维度的插值结果
        double x = catmullrom(delta, p0.f_82479_, p1.f_82479_, p2.f_82479_, p3.f_82479_);
        double y = catmullrom(delta, p0.f_82480_, p1.f_82480_, p2.f_82480_, p3.f_82480_);
        double z = catmullrom(delta, p0.f_82481_, p1.f_82481_, p2.f_82481_, p3.f_82481_);

        return new Vec3(x, y, z);
    }

    /**
     * At delta 0 this returns p1 and at delta 1 it returns p2, so the curve passes through every
     * keyframe; p0 and p3 only shape the tangents.
     */
    private double catmullrom(float delta, double p0, double p1, double p2, double p3) {
        return 0.5 * ((2 * p1) +
                (-p0 + p2) * delta +
                (2 * p0 - 5 * p1 + 4 * p2 - p3) * delta * delta +
                (-p0 + 3 * p1 - 3 * p2 + p3) * delta * delta * delta);
    }
}
