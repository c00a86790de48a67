/*
 * Thrown grenade that, on the server, leaves a shrinking gas cloud where it lands and then removes
 * itself. The three constructors cover a bare spawn, a throw by a living shooter and a throw from
 * fixed coordinates. On hit it places the cloud at the hit entity's block, or else at its own
 * block, then sends a level event coloured from the carried item. Client particles come through
 * the entity-event handler.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.init.ImmortalersDelightPotions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ToxicGasGrenadeEntity extends ThrowableItemProjectile {
   
   public ToxicGasGrenadeEntity(EntityType<? extends ToxicGasGrenadeEntity> pEntityType, Level pLevel) {
      super(pEntityType, pLevel);
   }

   public ToxicGasGrenadeEntity(Level pLevel, LivingEntity pShooter) {
      super(ImmortalersDelightEntities.CAUSTIC_ESSENTIAL_OIL.get(), pShooter, pLevel);
   }

   public ToxicGasGrenadeEntity(Level pLevel, double pX, double pY, double pZ) {
      super(ImmortalersDelightEntities.CAUSTIC_ESSENTIAL_OIL.get(), pX, pY, pZ, pLevel);
   }

   protected Item m_7881_() {
      return ImmortalersDelightItems.CAUSTIC_ESSENTIAL_OIL.get();
   }

   private ParticleOptions getParticle() {
      ItemStack itemstack = this.m_37454_();
      // An empty carried stack falls back to the KWAT particle; otherwise the stack's own item
      // particle is used.
      return itemstack.m_41619_() ? ImmortalersDelightParticleTypes.KWAT.get() : new ItemParticleOption(ParticleTypes.f_123752_, itemstack);
   }

   public void m_7822_(byte pId) {
      // Event id 3 spawns eight motionless particles at the grenade's current position.
      if (pId == 3) {
         ParticleOptions particleoptions = this.getParticle();

         for(int i = 0; i < 8; ++i) {
            this.m_9236_().m_7106_(particleoptions, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
         }
      }
   }

   protected void m_6532_(HitResult pResult) {
      super.m_6532_(pResult);
      if (!this.m_9236_().f_46443_) {
         this.makeAreaOfEffectCloud(this.m_9236_(), pResult.m_6662_() == HitResult.Type.ENTITY ? ((EntityHitResult)pResult).m_82443_().m_20183_() : this.m_20183_());
         this.m_9236_().m_46796_(2002, this.m_20183_(), PotionUtils.m_43575_(this.m_7846_()));
         this.m_146870_();
      }

   }

   private void makeAreaOfEffectCloud(Level level, BlockPos pPos) {
      if (level.m_5776_()) {
         return;
      }
      // Centred on the block's X/Z middle and 0.2 above its floor.
      EffectCloudBaseEntity effectCloud = new GasCloudEntity(level, pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.2D, pPos.m_123343_() + 0.5D);
      effectCloud.setDangerous(true);
      effectCloud.setRadius(3.5f);
      effectCloud.setRadiusOnUse(-0.1f);
      effectCloud.setWaitTime(15);
      // Shrinks at twice the rate that would empty it over its full duration, so the cloud reaches
      // zero radius halfway through; e.g. a 200-tick duration gives -3.5/200*2 = -0.035 per tick,
      // which is zero after 100 ticks.
      effectCloud.setRadiusPerTick(-effectCloud.getRadius() / effectCloud.getDuration() * 2.0f);
      effectCloud.setParticle(ImmortalersDelightParticleTypes.KWAT.get());
      effectCloud.setPotion(ImmortalersDelightPotions.GAS.get());
      // The owner is set only when the thrower is a living entity; otherwise the cloud is left
      // unowned.
      if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity livingEntity) {
         effectCloud.setOwner(livingEntity);
      }
      level.m_7967_(effectCloud);
   }
}
