// Stand-in for Mojang's axes: rotations about x, y and z as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public interface Axis {
    Axis f_252529_ = new Unit(new Vector3f(1, 0, 0));
    Axis f_252436_ = new Unit(new Vector3f(0, 1, 0));
    Axis f_252403_ = new Unit(new Vector3f(0, 0, 1));

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }

    record Unit(Vector3f axis) implements Axis {
        @Override
        public Quaternionf m_252961_(float radians) {
            return new Quaternionf().rotationAxis(radians, axis);
        }
    }
}
