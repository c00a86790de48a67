package com.meldevan.immortalers_delight.client.animation.custom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

/**
 * Minecraft动画帧构建器
 * - 支持线性插值（Linear）和Catmull-Rom样条插值
 * - 自动处理时间单位转换：25帧 = 1秒
 * - 链式调用构建动画轨道
 */
public class AnimationTrack {
    //四个字段

    /*是否启用Catmull-Rom插值*/
    private final boolean isCatmullRom;

    /*线性插值辅助类：高性能，低精度*/
    private final AnimationHelper linearHelper;

    /*Catmull-Rom插值辅助类：低性能，高精度*/
    private final CatmullRomAnimationHelper catmullRomHelper;

    /*初始默认值*/
    private final Vec3 defaultValue;

    /**
     * 私有构造函数（通过Builder创建）
     * @param keyframes 原始关键帧数据（时间 -> 向量）
     * @param forceCatmullRom 是否强制使用曲线插值
     */
    private AnimationTrack(Map<Integer, Vec3> keyframes, boolean forceCatmullRom, Vec3 defaultValue) {
        // A null map here is not guarded: isEmpty() would throw before any helper is built.
        this.defaultValue = defaultValue;
        // With no keyframes no helper is created, so get() always returns defaultValue. This also
        // keeps CatmullRomAnimationHelper from throwing on an empty map.
        if(keyframes.isEmpty()) {
            isCatmullRom = false;
            linearHelper = null;
            catmullRomHelper = null;
        }
        else {
            // One Catmull-Rom frame anywhere switches the whole track to spline interpolation,
            // including frames added with linear().
            isCatmullRom = forceCatmullRom;
            if (isCatmullRom) {
                // 强制创建Catmull-Rom辅助类（即使可能不需要）
                catmullRomHelper = new CatmullRomAnimationHelper(keyframes);
                linearHelper = null;
            } else {
                linearHelper = new AnimationHelper(keyframes);
                catmullRomHelper = null;
            }
        }
    }

    /**
     * 获取指定时间的动画向量
     * @param timeInTicks 游戏刻数（支持小数）
     * @return 插值后的坐标/角度向量
     */
    public Vec3 get(float timeInTicks) {
        // Both helpers are null only when the track was built with no keyframes.
        if (linearHelper == null && catmullRomHelper == null) return this.defaultValue;
        return isCatmullRom ?
            catmullRomHelper.getPositionAtTime(timeInTicks) :
            linearHelper.getPositionAtTime(timeInTicks);
    }

    /**
     * 动画轨道构建器
     * - 支持链式调用添加关键帧
     * - 自动处理时间单位转换：25帧 = 1秒
     */
    public static class Builder {

        /* 存储的动画关键帧（时间 -> 向量）*/
        private final Map<Integer, Vec3> frames = new HashMap<>();

        /* 标识是否包含需要曲线插值的关键帧*/
        private boolean hasCatmullRom = false;

        private final Vec3 defaultValue;

        public Builder(Vec3 defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * 添加关键帧（完整参数形式）
         * @param timeSeconds 时间（秒，自动转换为25帧/秒基准）
         * @param x X方向动画值
         * @param y Y方向动画值
         * @param z Z方向动画值
         * @param isCatmullRom 是否使用曲线插值
         * @return 构建器实例（链式调用）
         */
        public Builder frame(double timeSeconds, double x, double y, double z, boolean isCatmullRom) {
            // 25 ticks per second, rounded to the nearest tick; e.g. 0.5 s gives round(12.5) = 13.
            int tick = (int)Math.round(timeSeconds * 25); // 统一转换为帧
            // A second frame on the same tick replaces the earlier one.
            frames.put(tick, new Vec3(x, y, z));
            if(isCatmullRom) hasCatmullRom = true;
            return this;
        }

        /**
         * 添加线性插值关键帧（便捷方法）
         * @param timeSeconds 时间（秒）
         * @param x X方向动画值
         * @param y Y方向动画值
         * @param z Z方向动画值
         * @return 构建器实例（链式调用）
         */
        public Builder linear(double timeSeconds, double x, double y, double z) {
            return frame(timeSeconds, x, y, z, false);
        }

        /**
         * 添加Catmull-Rom样条关键帧（便捷方法）
         * @param timeSeconds 时间（秒）
         * @param x X方向动画值
         * @param y Y方向动画值
         * @param z Z方向动画值
         * @return 构建器实例（链式调用）
         */
        public Builder catmull(double timeSeconds, double x, double y, double z) {
            return frame(timeSeconds, x, y, z, true);
        }

        /**
         * 构建动画轨道实例
         * @return 配置完成的动画轨道
         */
        public AnimationTrack build() {
            // The builder's own map is passed on.
            return new AnimationTrack(frames, hasCatmullRom, this.defaultValue);
        }
    }
}
