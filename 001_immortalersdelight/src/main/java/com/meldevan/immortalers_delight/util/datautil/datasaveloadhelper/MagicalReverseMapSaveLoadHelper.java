/*
 * Moves the magical-reverse entity map between MagicalReverseEffect's static map and the
 * MagicalReverseDataStorage kept in each server level's MagicalReverseWorldData. On a
 * LevelEvent.Save for a server level, onWorldSave hands MagicalReverseEffect.getEntityMap() to
 * that level's storage and then calls MagicalReverseEffect.setPausing(true). loadEntityHasEffect
 * reads the stored map back. Both public entry points act only when given a ServerLevel.
 */
package com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper;

import com.meldevan.immortalers_delight.potion.immortaleffects.MagicalReverseEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datastorage.MagicalReverseDataStorage;
import com.meldevan.immortalers_delight.util.datautil.worlddata.MagicalReverseWorldData;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class MagicalReverseMapSaveLoadHelper {
    /**
     * Passes the caller's map reference straight to the storage, so the stored map and the
     * effect's map can be the same object until the storage is deserialized again.
     */
    public static void saveEntityHasEffect(Level someLevel, Map<UUID, EffectData> entitiesHasMagicalReverseEffect) {
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 MagicalReverseWorldData 实例
            MagicalReverseWorldData worldData = MagicalReverseWorldData.get(level);

            // 获取 CustomData 实例
            MagicalReverseDataStorage customData = worldData.getCustomData();

            customData.setEntitiesHasMagicalReverseEffect(entitiesHasMagicalReverseEffect);

            // 标记数据为已修改
            worldData.m_77762_();
        }
    }

    public static Map<UUID, EffectData> loadEntityHasEffect(Level someLevel){
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 MagicalReverseWorldData 实例
            MagicalReverseWorldData worldData = MagicalReverseWorldData.get(level);

            // 获取 CustomData 实例
            MagicalReverseDataStorage customData = worldData.getCustomData();

            // 从customData中获取 EntitiesHasEffect 映射
            return customData.getEntitiesHasMagicalReverseEffect();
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
            saveEntityHasEffect(serverLevel, MagicalReverseEffect.getEntityMap());

            // Pausing is switched on only after the map has been handed to the storage.
            MagicalReverseEffect.setPausing(true);
        }
    }


}
