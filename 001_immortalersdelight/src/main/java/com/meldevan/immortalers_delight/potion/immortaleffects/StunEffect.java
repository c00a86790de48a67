/*
 * Runs a stun kept outside the vanilla effect system: a shared map holds, for each stunned
 * entity's UUID, a deadline on the TimekeepingTask clock, where 50 units make one tick.
 * applyImmortalEffect fills the map and notifies players, the per-entity tick handler keeps two
 * vanilla MobEffects at amplifier 9, clears mob targets and stretches player item cooldowns until
 * the deadline passes, and then removeImmortalEffect drops the entry and sends a zero duration. A
 * level tick handler sweeps stale entries through TimedEffectCleanup, and damage dealt by a
 * stunned attacker is cancelled.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.Config;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.item.food.InebriatedToxicFoodItem;
import com.meldevan.immortalers_delight.message.ImmortalersEffectMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class StunEffect {

    /**
     * Concurrent map so that TimedEffectCleanup can remove entries while iterating it with
     * forEach.
     */
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();

    public static Map<UUID, EffectData> getEntityMap() {
        return entityHasEffect;
    }

    public static void applyImmortalEffect(LivingEntity entity, int duration, int amplifier) {
        if(entity == null || entity.m_213877_()) return;
        if(entity.m_9236_().m_5776_()) return;
        UUID thisEntityUUID = entity.m_20148_();
        // Ticks become clock units at 50 each, so a 60-tick stun ends 3000 units from now.
        long expireTime = TimekeepingTask.getImmortalTickTime() + duration * 50L;
        EffectData effectData = new EffectData(entity.m_20183_(), expireTime, amplifier, entity.m_217043_().m_188502_());
        // put replaces any earlier entry, so reapplying resets the deadline rather than adding to
        // it; the random int passed above fills the task id slot.
        entityHasEffect.put(thisEntityUUID,effectData);
        if (entity instanceof Player player){
            player.m_5661_(Component.m_237110_("message.immortalers_delight.effect.stun"), true);
            if(player instanceof ServerPlayer serverPlayer){
                ImmortalersNetwork.getChannel().send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ImmortalersEffectMessage(4,duration));
            }
        }

    }
    /**
     * The client message is sent even when no entry existed, so repeated removal sends repeated
     * zero-duration messages.
     */
    public static void removeImmortalEffect(LivingEntity entity) {
        if(entity == null || entity.m_213877_()) return;
        if(entity.m_9236_().m_5776_()) return;
        UUID thisEntityUUID = entity.m_20148_();
        if(entityHasEffect.get(thisEntityUUID) != null){
            entityHasEffect.remove(thisEntityUUID);
        }
        onImmortalEffectRemove(entity);
    }

    private static void onImmortalEffectRemove(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            // Message code 4 is the same one applyImmortalEffect sends, here with a duration of 0.
            ImmortalersNetwork.getChannel().send(PacketDistributor.PLAYER.with(() -> serverPlayer), new ImmortalersEffectMessage(4, 0));
        }
    }



    @SubscribeEvent
    public static void onTick(@Nonnull TickEvent.LevelTickEvent evt) {
        // Only the START phase runs the sweep, so it is tried at most once per level tick.
        if(evt.phase.equals(TickEvent.Phase.START)){
            //防止遗漏，多次清理
            if(entityHasEffect.size()>0 && TimekeepingTask.getImmortalTickTime() % 1000 * (entityHasEffect.size() + 1) <= 50){
                CheckAndClearMap(evt.level);
            }
        }
    }
    /**
     * Entries whose entity can still be found expire through removeImmortalEffect; the rest are
     * dropped from the map directly.
     */
    public static void CheckAndClearMap(Level level) {
        TimedEffectCleanup.clearExpired(level, entityHasEffect, StunEffect::removeImmortalEffect);
    }
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if(entity == null || entity.m_213877_() || !entity.m_6084_()) return;
        if(entity.m_9236_().m_5776_()) return;

        UUID thisEntityUUID = entity.m_20148_();
        if(entityHasEffect.get(thisEntityUUID) == null) return;

        Long expireTime = entityHasEffect.get(thisEntityUUID).getTime();
        // The check is inclusive; at equality the computed time is 0, so no cooldown is extended
        // and both effects get a zero duration.
        if (TimekeepingTask.getImmortalTickTime() <= expireTime) {
            // Whole ticks left, e.g. 1230 units gives 24.
            int time = (int) ((expireTime - TimekeepingTask.getImmortalTickTime()) / 50);
            if (entity instanceof Player player){
                extendHeldItemCooldown(player.m_36335_(), player.m_21120_(InteractionHand.MAIN_HAND), time);
                extendHeldItemCooldown(player.m_36335_(), player.m_21120_(InteractionHand.OFF_HAND), time);
            }else if(entity instanceof Mob mob){
                mob.m_6710_(null);
                // Both brain memories are cleared along with the target set to null.
                mob.m_6274_().m_21886_(MemoryModuleType.f_26334_,Optional.empty());
                mob.m_6274_().m_21886_(MemoryModuleType.f_26372_,Optional.empty());
            }
            spawnParticle(entity,1);

            if (Config.useBetterStun){
                // The stored amplifier is not used; both effects are always given amplifier 9, and
                // the flag only picks between the InebriatedToxicFoodItem helper and the entity's
                // own m_7292_.
                InebriatedToxicFoodItem.addEffectWithoutCanBeAffected(entity, new MobEffectInstance(MobEffects.f_19597_, time, 9, true, false),null);
                InebriatedToxicFoodItem.addEffectWithoutCanBeAffected(entity, new MobEffectInstance(MobEffects.f_19599_, time, 9, true, false),null);
            }else {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, time, 9, true, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, time, 9, true, false));
            }
        }
        else {
            removeImmortalEffect(entity);
        }

    }

    /**
     * Only lengthens a cooldown: the existing one is overwritten when f_41534_ minus f_41516_ is
     * below duration, so 10 against a stun of 24 becomes 24, while 30 is kept. Empty stacks and
     * non-positive durations are ignored.
     */
    private static void extendHeldItemCooldown(ItemCooldowns cooldowns, ItemStack stack, int duration) {
        if (duration <= 0 || stack.m_41619_()) {
            return;
        }

        ItemCooldowns.CooldownInstance existing = cooldowns.f_41515_.get(stack.m_41720_());
        if (existing == null || existing.f_41534_ - cooldowns.f_41516_ < duration) {
            cooldowns.m_41524_(stack.m_41720_(), duration);
        }
    }

    @SubscribeEvent
    public static void undoStunningAttack(LivingDamageEvent event ){
        LivingEntity hurtOne = event.getEntity();
        LivingEntity attackOne;
        if(hurtOne.m_9236_().m_5776_()) return;
        if(event.getSource().m_7639_() instanceof LivingEntity){
            attackOne = (LivingEntity)event.getSource().m_7639_();
            if(entityHasEffect.get(attackOne.m_20148_()) != null){
                event.setAmount(0);
                event.setCanceled(true);
            }
        }
    }

    /**
     * Particles are placed in a horizontal disk centred on the block that lies 1 + (int)
     * m_20192_() above the entity's block position, on every third value of the entity's f_19797_
     * counter.
     */
    private static void spawnParticle(@Nonnull Entity entity, int type){
        Level level = entity.m_9236_();
        BlockPos blockPos = entity.m_20183_();
        blockPos = blockPos.m_6630_(1+(int) entity.m_20192_());
        if(level instanceof ServerLevel serverLevel){
            if (entity.f_19797_ % 3 == 0){
                Vec3 pos_center = new Vec3(blockPos.m_123341_()+0.5, blockPos.m_123342_() + 0.5, blockPos.m_123343_()+0.5);

                double radius = entity.m_20205_();
                double xPos, yPos, zPos;

                // The count is 1 + 3 × m_20205_, so a value of 0.6 gives 3 particles.
                for(int i = 0; i < 1 + entity.m_20205_() * 3; ++i) {
                    double angle = Math.PI * 2 * Math.random();
                    // Taking the square root of the random factor spreads points evenly over the
                    // disk's area instead of bunching them at the centre.
                    double randomRadius = radius * Math.sqrt(Math.random());
                    xPos = pos_center.f_82479_ + randomRadius * Math.cos(angle);
                    yPos = pos_center.f_82480_;
                    zPos = pos_center.f_82481_ + randomRadius * Math.sin(angle);
                    if(type == 0)serverLevel.m_8767_(ParticleTypes.f_123792_, xPos, yPos, zPos, 1,0 , 0,0,0.025);
                    // Type 1 selects the mod's STUN particle; this class only passes 1.
                    if(type == 1)serverLevel.m_8767_(ImmortalersDelightParticleTypes.STUN.get(), xPos, yPos, zPos, 1,0 , 0,0,0.025);
                }

            }
        }
    }
}
