/*
 * A short-lived effect entity whose only state is a synced progress value starting at 0. The
 * server adds 0.05 per tick and removes the entity once the value passes 1, after about 21 ticks,
 * while clients only read the synced value. The value is also saved and loaded under Progress.
 * Spawning goes through Forge's spawn packet, though no extra spawn data is written.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;
import net.minecraftforge.network.NetworkHooks;

public class BladeEnergy extends Entity implements IEntityAdditionalSpawnData {
    private static final EntityDataAccessor<Float> DATA_PROGRESS = SynchedEntityData.m_135353_(BladeEnergy.class, EntityDataSerializers.f_135029_);

    public BladeEnergy(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    public void m_8119_() {
        // The client does nothing here, since the progress arrives through entity data sync.
        if (this.m_9236_().f_46443_){return;}
        // Starting from 0, twenty steps bring the value to about 1.0, the next step takes it above
        // 1, and the tick after that removes the entity.
        if (getAge() <= 1) {
            setAge(getAge() + 0.05F);
        } else {
            this.m_146870_();
        }
    }
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_PROGRESS, 0f);
    }
    public float getAge(){
        return this.f_19804_.m_135370_(DATA_PROGRESS);
    }
    public void setAge(float age){
        this.f_19804_.m_135381_(DATA_PROGRESS, age);
    }



    protected void m_7378_(CompoundTag compoundTag) {
        this.setAge(compoundTag.m_128457_("Progress"));
    }
    protected void m_7380_(CompoundTag compoundTag) {
        compoundTag.m_128350_("Progress", this.getAge());
    }

    public void writeSpawnData(FriendlyByteBuf friendlyByteBuf) {

    }
    public void readSpawnData(FriendlyByteBuf friendlyByteBuf) {

    }
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's packet is used because the class implements the additional spawn data hooks,
        // even though both hooks are empty.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
