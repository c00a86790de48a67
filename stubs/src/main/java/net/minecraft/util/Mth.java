// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public class Mth {
    /** The angle in degrees, brought into [-180, 180). */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** The value the share of the way from start to end. */
    public static double m_14139_(double share, double start, double end) {
        return start + share * (end - start);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Moves the value toward the target by at most the step. */
    public static float m_14121_(float value, float target, float step) {
        step = Math.abs(step);
        return value < target ? Math.min(value + step, target) : Math.max(value - step, target);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    /** The share of the way from start to end. */
    public static float m_14179_(float share, float start, float end) {
        return start + share * (end - start);
    }

    /** The share of the way from one angle to the other, the short way round, in degrees. */
    public static float m_14189_(float share, float start, float end) {
        return start + share * m_14177_(end - start);
    }
}
