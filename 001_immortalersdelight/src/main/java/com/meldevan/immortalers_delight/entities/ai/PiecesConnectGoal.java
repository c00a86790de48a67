/*
 * Defines an AI goal whose m_8036_ override always returns false.
 */
package com.meldevan.immortalers_delight.entities.ai;

import net.minecraft.world.entity.ai.goal.Goal;

public class PiecesConnectGoal extends Goal {
    @Override
    public boolean m_8036_() {
        return false;
    }
}
