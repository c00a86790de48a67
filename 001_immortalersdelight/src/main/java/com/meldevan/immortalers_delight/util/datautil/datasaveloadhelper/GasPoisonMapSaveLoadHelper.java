/*
 * Moves the gas-poison entity map between GasPoisonEffect's static map and the
 * GasPoisonDataStorage kept in each server level's GasPoisonWorldData. On a LevelEvent.Save for a
 * server level, onWorldSave hands GasPoisonEffect.getEntityMap() to that level's storage and then
 * calls GasPoisonEffect.setPausing(true). loadEntityHasEffect reads the stored map back. Both
 * public entry points act only when given a ServerLevel.
 */
package com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper;

import com.meldevan.immortalers_delight.potion.immortaleffects.GasPoisonEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datastorage.GasPoisonDataStorage;
import com.meldevan.immortalers_delight.util.datautil.worlddata.GasPoisonWorldData;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GasPoisonMapSaveLoadHelper {
    /**
     * Hands over the caller's map reference itself, because the storage setter only assigns it, so
     * later edits to that map are also seen by the storage.
     */
    public static void saveEntityHasEffect(Level someLevel, Map<UUID, EffectData> entitiesHasGasPoisonEffect) {
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 GasPoisonWorldData 实例
            GasPoisonWorldData worldData = GasPoisonWorldData.get(level);

            // 获取 CustomData 实例
            GasPoisonDataStorage customData = worldData.getCustomData();

            customData.setEntitiesHasGasPoisonEffect(entitiesHasGasPoisonEffect);

            // 标记数据为已修改
            worldData.m_77762_();
        }
    }

    public static Map<UUID, EffectData> loadEntityHasEffect(Level someLevel){
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 GasPoisonWorldData 实例
            GasPoisonWorldData worldData = GasPoisonWorldData.get(level);

            // 获取 CustomData 实例
            GasPoisonDataStorage customData = worldData.getCustomData();

            // 从customData中获取 EntitiesHasEffect 映射
            return customData.getEntitiesHasGasPoisonEffect();
        }
        // Non-server levels give null rather than an empty map, so callers must check the result
        // before using it.
        return null;
    }

    @SubscribeEvent
    public static void onWorldSave(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {


            // Runs for each server level that raises a save event, writing the current effect map
            // into that level's own world data.
            saveEntityHasEffect(serverLevel, GasPoisonEffect.getEntityMap());

            // Pausing is switched on only after the map has been handed to the storage.
            GasPoisonEffect.setPausing(true);
        }
    }

}
