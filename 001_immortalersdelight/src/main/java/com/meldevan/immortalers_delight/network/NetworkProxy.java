package com.meldevan.immortalers_delight.network;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

/**
 * What common code asks of the client; called only on the client.
 */
public class NetworkProxy {
    /**
     * Whether the entity is this client's player, looking through its own eyes.
     */
    public boolean isFirstPersonPlayer(LivingEntity entity) {
        Minecraft minecraft = Minecraft.m_91087_();
        return entity == minecraft.f_91074_ && minecraft.f_91066_.m_92176_().m_90612_();
    }
}
