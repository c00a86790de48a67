package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper.GasPoisonMapSaveLoadHelper;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Gas poison: weak poison kept on the entity for the time it was poisoned, carried over saves.
 */
@Mod.EventBusSubscriber
public class GasPoisonEffect {
    /**
     * This one instance holds gas poison's map, pause flag, loader and effect. While pausing is
     * true, the next server-side entity tick reloads the saved map before anything else.
     */
    private static final SavedTimedEffect EFFECT = new SavedTimedEffect(GasPoisonMapSaveLoadHelper::loadEntityHasEffect, ImmortalersDelightMobEffect.WEAK_POISON);

    public static Map<UUID, EffectData> getEntityMap() {
        return EFFECT.entityHasEffect;
    }

    /**
     * Setting true makes the next server-side entity tick reload from the save, replacing the
     * map's current contents.
     */
    public static void setPausing(boolean pausing) {
        EFFECT.pausing = pausing;
    }

    /**
     * The task is rebuilt with a 1-second delay and period. Fractional seconds are truncated, so
     * 2.9 gives a 2-second run.
     */
    public static ScheduledExecuteTask buildEffectTask(int id, LivingEntity livingEntity, double durationSeconds, int amplifier) {
        return EFFECT.buildEffectTask(id, livingEntity, durationSeconds, amplifier);
    }

    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        // Fires for every living entity on both sides. Only the server-side reload depends on
        // side; expiry and task rebuilding run for any entity found in the map.
        EFFECT.onTick(event.getEntity());
    }

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        // Client levels are skipped, so the saved map is loaded only for server levels.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            EFFECT.load(serverLevel);
        }
    }
}
