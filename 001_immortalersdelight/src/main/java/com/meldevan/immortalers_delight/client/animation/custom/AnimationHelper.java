/*
 * Linear interpolation over keyframes keyed by tick. The constructor copies the map and sorts its
 * times once, and getPositionAtTime searches those times for each query.
 */
package com.meldevan.immortalers_delight.client.animation.custom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

/**
 * Evaluates straight lines between integer-tick keyframes, holding the end values outside the
 * first and last key.
 */
public class AnimationHelper {

    private final List<Integer> sortedTimes;
    private final Map<Integer, Vec3> trails;

    /**
     * The map needs at least one entry; with none, getPositionAtTime fails at its first get(0).
     */
    public AnimationHelper(Map<Integer, Vec3> trails) {
        this.trails = Map.copyOf(trails);
        this.sortedTimes = new ArrayList<>(trails.keySet());
        Collections.sort(sortedTimes);
    }

    public Vec3 getPositionAtTime(float time) {
        int first = sortedTimes.get(0);
        int last = sortedTimes.get(sortedTimes.size() - 1);
        if (time <= first) {
            return trails.get(first);
        }
        if (time >= last) {
            return trails.get(last);
        }
        // Because time is strictly between the first and last keys here, the scan always stops at
        // or before the last index.
        int next = 1;
        while (sortedTimes.get(next) < time) {
            next++;
        }
        int prevTime = sortedTimes.get(next - 1);
        int nextTime = sortedTimes.get(next);
        // Keys 0 and 10 at time 2.5 give a fraction of 2.5 / 10 = 0.25, a quarter of the way from
        // the first value to the second.
        return trails.get(prevTime).m_165921_(trails.get(nextTime), (time - prevTime) / (nextTime - prevTime));
    }
}
