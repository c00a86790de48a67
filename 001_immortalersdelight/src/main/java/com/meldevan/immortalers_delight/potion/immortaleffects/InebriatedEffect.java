/*
 * Tracks a timed effect per living entity in a shared map from UUID to expiry time, amplifier and
 * task ID, and carries that state across saving and reloading. applyImmortalEffect works out the
 * expiry, cancels any earlier task, then builds and starts a new task and records the entry. On
 * each living tick, an entity past its expiry has its task cancelled and its entry removed;
 * otherwise its task is rebuilt if its ID no longer resolves. On level load, or on a server-side
 * tick while pausing is set, saved entries are read back with their expiry shifted by the time the
 * save was closed.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.ImmortalersDelightMod;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper.ExitTimeSaveLoadHelper;
import com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper.InebriatedMapSaveLoadHelper;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class InebriatedEffect {
    /**
     * Shared by the apply, tick, remove and load paths; each entity has at most one entry, so a
     * later application overwrites an earlier one.
     */
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();
    /**
     * Starts true so that the first qualifying tick loads the saved map; LoadEntityMap sets it
     * false on both of its branches, so later ticks skip the reload until setPausing(true) is
     * called.
     */
    private static boolean pausing = true;

    public static void setPausing(boolean pausing){
        InebriatedEffect.pausing = pausing;
    }

    public static Map<UUID, EffectData> getEntityMap(){
        // Hands out the live map itself, so callers see and can change the same entries this class
        // uses.
        return entityHasEffect;
    }

    //在这个方法中处理特殊药水效果的应用逻辑
    public static void applyImmortalEffect(LivingEntity entity, double durationSeconds, int amplifier) {
        if (entity == null || entity.m_213877_()) {
            return; // 如果实体为空或已被移除事件，则不进行操作
        }
        UUID uuid = entity.m_20148_();
        // 将实体应用了持续时间和时间戳记录在 map 中
        long expireTime = TimekeepingTask.getImmortalTickTime() + (long)(durationSeconds * 1000);
        // A second application replaces the earlier task, so that one is cancelled first.
        if (entityHasEffect.get(uuid) != null) ScheduledExecuteTask.cancel(entityHasEffect.get(uuid).getTaskId());
        //生成一个Task
        int taskID = new Random().nextInt(Short.MAX_VALUE);
        // The ID is a random value from 0 to 32766, and it is stored with the entry so that the
        // tick and remove paths can find this task again.
        ScheduledExecuteTask task = buildEffectTask(taskID, entity, durationSeconds, amplifier);
        task.start();
        //记录下来，方便存盘
        EffectData effectData = new EffectData(entity.m_20183_(), expireTime, amplifier, taskID);
        // A second application to the same UUID replaces the earlier entry, its expiry and its task.
        entityHasEffect.put(uuid, effectData);

        System.out.println("应用了 " + durationSeconds + " 秒的特殊效果在实体 " + uuid + " 上");
        ImmortalersDelightMod.LOGGER.info("应用了 " + durationSeconds + " 秒的特殊效果在实体 " + uuid + " 上");
    }

    //在这个方法中处理特殊药水效果的移除逻辑
    @SubscribeEvent
    public static void onTick(LivingEvent.LivingTickEvent event) {
        // While pausing is set, this reloads the saved map before any entry is checked, so entries
        // left in memory from an earlier world are not acted on.
        if(pausing && !event.getEntity().m_9236_().f_46443_){ //每次载入存档时，通过第一次tick事件去读取上次保存的状态
            LoadEntityMap(event.getEntity().m_9236_());
        }
        LivingEntity entity = event.getEntity();
        if (entity == null || entity.m_213877_()) {
            return; // 如果实体为空或已被移除事件，则不进行操作
        }
        // Only entities that pass this check are checked against their expiry; the others return
        // without changing their entry.
        if(!entity.m_6084_()){
            return;
        }
        UUID uuid = entity.m_20148_();
        if(entityHasEffect.get(uuid) == null){
            return;
        }
        Long expireTime =  entityHasEffect.get(uuid).getTime();
        // An expiry of 5000 and a tick time of 5001 takes this branch; at exactly 5000 the effect
        // is still live.
        if(TimekeepingTask.getImmortalTickTime() > expireTime){
            //如果已经失效了就直接pop
            removeImmortalEffect(entity);
            //这个属于是特殊情况，也作为一个效果，让它在下次检查的时候卸载掉已经加载的effect就好了
            entity.m_7292_(new MobEffectInstance(ImmortalersDelightMobEffect.INEBRIATED.get(), 1, 0, false, false));
        }
        else{
            //还活着的话就判定有没有这个Task。这里是一个容错
            Integer taskID = entityHasEffect.get(uuid).getTaskId();
            // A task can be missing even though its entry exists, such as after a reload, because
            // only the ID is saved and not the running task.
            ScheduledExecuteTask task = InebriatedEffectTask.getTaskFromID(taskID);
            if(task == null){
                //不存在的话就重建一个task。
                Long durationTime = expireTime - TimekeepingTask.getImmortalTickTime();
                // The remaining time is divided as a long, so a remaining 4500 becomes 4 seconds,
                // and the rebuilt task keeps the saved ID so later lookups still find it.
                ScheduledExecuteTask newTask = buildEffectTask(taskID, entity, (durationTime / 1000), entityHasEffect.get(uuid).getAmplifier());
                newTask.start();
            }
        }
    }

    //在这里处理特殊药水效果移除之后的逻辑
    public static void removeImmortalEffect(LivingEntity entity) {
        // The task must be cancelled before the entry is removed, because onImmortalEffectRemove
        // reads the task ID from the map; if the order were reversed, the task would be left
        // running.
        UUID uuid = entity.m_20148_();
        // 在这里处理实体移除特殊效果时的逻辑
        onImmortalEffectRemove(entity);
        // 从 entityHasEffect 中移除实体
        entityHasEffect.remove(uuid);

        // 在这里实现实体移除特殊效果时的具体逻辑
        // 例如，输出一条提示消息或执行其他逻辑操作
        System.out.println("已将实体" + uuid + "从携带者列表中移除");
        ImmortalersDelightMod.LOGGER.info("已将实体" + uuid + "从携带者列表中移除");
    }

    //这里处理效果移除的特例，包括了特殊药水效果被移除和实体被杀死或移除
    private static void onImmortalEffectRemove(LivingEntity entity) {
        if (entity == null || entity.m_213877_()) {
            return; // 如果实体为空或已被移除事件，则不进行操作
        }
        UUID uuid = entity.m_20148_();
        // 在这里实现特殊效果移除时的具体逻辑
        // 例如，输出一条提示消息或执行其他逻辑操作
        System.out.println("实体 " + uuid + " 解除了特殊效果");
        ImmortalersDelightMod.LOGGER.info("实体 " + uuid + " 解除了特殊效果");
        // With no entry there is no task ID to look up, so the method returns after logging.
        if(entityHasEffect.get(uuid) == null){
            return;
        }
        //尝试删除Task，如果找到task的话。因为在上一层已经确定了是会被移除的了，所以这里直接删除Task
        Integer taskID = entityHasEffect.get(uuid).getTaskId();
        // Looks up the running task by the stored ID in InebriatedEffectTask's own registry.
        ScheduledExecuteTask task = InebriatedEffectTask.getTaskFromID(taskID);
        if(task != null){
            task.cancel();
            ImmortalersDelightMod.LOGGER.info("我们已经取消了Task");
        }
        else {
            ImmortalersDelightMod.LOGGER.info("怎么会没找到Task？");
        }
    }

    //这里在世界加载的时候读取UUID Map存档
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        //Load方法是在世界加载后触发的
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Client levels are skipped, so only the server rebuilds the map.
            LoadEntityMap(serverLevel);
        }
    }

    /**
     * Clears the map first, so the result holds only saved entries that are still live, never a
     * mix with old in-memory data.
     */
    private static void LoadEntityMap(Level level){
        ImmortalersDelightMod.LOGGER.info("正在读取存盘的Effect实体Map");
        //清空原MAP，避免有旧数据
        entityHasEffect.clear();
        //存盘的MAP戳到内存的MAP里面
        Map<UUID, EffectData> oldMap = InebriatedMapSaveLoadHelper.loadEntityHasEffect(level);

        if(oldMap == null){
            ImmortalersDelightMod.LOGGER.info("存盘表为null！");
            pausing = false;
        }
        else {
            ImmortalersDelightMod.LOGGER.info("正在检查存盘的Map，读取到的存盘Map是：");
            for (Map.Entry<UUID, EffectData> entry : oldMap.entrySet()) {
                UUID uuid = entry.getKey();
                EffectData effectData = entry.getValue();
                ImmortalersDelightMod.LOGGER.info("UUID: " + uuid + ", Effect Level: " + effectData.getAmplifier()
                + ", Duration: " + effectData.getTime() + ", Task ID " + effectData.getTaskId());
            }

            //存档是正常的，那么我们可以继续读取一下。若为null就直接跳过填充Map的步骤
            //原Map的数据是上次存档时候的数据，而此时的当前时间代表着这边关闭了本次存档。
            //所以需要把保存的时间全部减去 [旧存档关闭时的时间戳] 得到剩余时长，然后加上当前时间，算出真正的结束时间戳。
            for (Map.Entry<UUID, EffectData> entry : oldMap.entrySet()) {
                UUID uuidOld = entry.getKey();
                EffectData dataOld = entry.getValue();
                // The remaining time is the saved expiry minus the exit time, and it is added to
                // the current time: a saved 10000, an exit at 7000 and a current time of 500 give
                // 3500.
                Long trueTime = dataOld.getTime() - ExitTimeSaveLoadHelper.loadExitTime(level) + TimekeepingTask.getImmortalTickTime();
                //这里判定，真结束时长大于现在时间才有效，不然就算了
                if(trueTime > TimekeepingTask.getImmortalTickTime()){
                    EffectData newOne = new EffectData(dataOld, trueTime, dataOld.getAmplifier(), dataOld.getTaskId());
                    entityHasEffect.put(uuidOld, newOne);
                }
            }
            //读取完毕后，取消堵塞效果。
            ImmortalersDelightMod.LOGGER.info("存盘Map读取完毕，当前Effect实体Map为：");
            pausing = false;
            for (Map.Entry<UUID, EffectData> entry : entityHasEffect.entrySet()) {
                UUID uuid = entry.getKey();
                EffectData effectData = entry.getValue();
                ImmortalersDelightMod.LOGGER.info("UUID: " + uuid + ", Effect Level: " + effectData.getAmplifier()
                        + ", Duration: " + effectData.getTime() + ", Task ID " + effectData.getTaskId());
            }
        }
    }

    //这里构建effect的判定Task
    public static ScheduledExecuteTask buildEffectTask(int id, LivingEntity livingEntity, double durationSeconds, int amplifier){
        // Duration is cast to long, so 2.9 seconds becomes 2, and the task is started here before
        // it is returned.
        InebriatedEffectTask task = new InebriatedEffectTask(1, 1, id, livingEntity, (long) durationSeconds, amplifier);
        task.start();
        return task;
    }

}
