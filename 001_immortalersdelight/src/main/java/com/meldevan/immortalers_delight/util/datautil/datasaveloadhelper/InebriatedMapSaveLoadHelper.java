/*
 * Moves the inebriated entity map between InebriatedEffect's static map and the
 * InebriatedDataStorage kept in each server level's InebriatedWorldData. On a LevelEvent.Save for
 * a server level, onWorldSave stores a snapshot of InebriatedEffect.getEntityMap() in that level's
 * data and then calls InebriatedEffect.setPausing(true). loadEntityHasEffect returns the stored
 * map. Both public entry points act only when given a ServerLevel.
 */
package com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper;

import com.meldevan.immortalers_delight.potion.immortaleffects.InebriatedEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datastorage.InebriatedDataStorage;
import com.meldevan.immortalers_delight.util.datautil.worlddata.InebriatedWorldData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class InebriatedMapSaveLoadHelper {
    public static void saveEntityHasEffect(Level someLevel, Map<UUID, EffectData> entitiesHasInebriatedEffect) {
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 WorldData 实例
            InebriatedWorldData worldData = InebriatedWorldData.get(level);

            // 获取 CustomData 实例
            InebriatedDataStorage customData = worldData.getCustomData();

            // 创建副本
            Map<UUID, EffectData> copyMap = new ConcurrentHashMap<>(entitiesHasInebriatedEffect);

            // The storage gets the snapshot, not the caller's map, so later changes to the effect
            // map stay out of it until the next save. The ConcurrentHashMap constructor throws
            // NullPointerException if any key or value in the source map is null.
            customData.setEntitiesHasInebriatedEffect(copyMap);

            // 标记数据为已修改
            worldData.m_77762_();
        }
    }

    public static Map<UUID, EffectData> loadEntityHasEffect(Level someLevel){
        if(someLevel instanceof ServerLevel level){
            // 获取该世界的 WorldData 实例
            InebriatedWorldData worldData = InebriatedWorldData.get(level);

            // 获取 CustomData 实例
            InebriatedDataStorage customData = worldData.getCustomData();

            // 从customData中获取 EntitiesHasEffect 映射
            return customData.getEntitiesHasInebriatedEffect();
        }
        // Non-server levels give null rather than an empty map, so callers must check the result
        // before using it.
        return null;
    }

    @SubscribeEvent
    public static void onWorldSave(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {


            // Runs for each server level that raises a save event, so every such level receives
            // its own snapshot.
            saveEntityHasEffect(serverLevel, InebriatedEffect.getEntityMap());

            // Pausing is switched on only after the snapshot has been stored.
            InebriatedEffect.setPausing(true);
        }
    }


}
