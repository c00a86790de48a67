/*
 * Drives a short ring attack around the block. On the logic side, at actionTime 15 it sends an
 * effect message to each ServerPlayer in the block's box inflated by 11. On ticks 16 to 19 it
 * damages living entities within 25 blocks horizontally, outside an inner edge that closes in from
 * 20 to 11 blocks. On the client side, animationTick spawns swirling particle rings and a growing
 * cluster of flames during the early ticks, then traces block-particle circles on the ground at
 * shrinking radii for ticks 16 to 22; endAction clears the victims map.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.google.common.collect.Maps;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.message.ImmortalersEffectMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

/**
 * 火环攻击动作，火环行为。
 * 以方块为中心向外扩散的魂火环，对范围内的生物造成AOE伤害。
 */
public class FireRingAttackAction extends SoulInfuserAttackAction {

    /**
     * Duration 30 ends the action after the last damage pulse at 19. nextReadyTime 99999 keeps
     * isReady false until the helper's attack time reaches that value, and cooldown keeps the base
     * value of 99999, so each later end pushes readiness 99999 ticks past the current attack time.
     */
    public FireRingAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.duration = 30;
        this.nextReadyTime = 99999;
        this.minDuration = 25;
    }

    /**
     * 攻击行为的动作逻辑tick
     */
    @Override
    public void actionTick(){
        super.actionTick();
        BlockPos blockPos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        int attackTime = this.actionTime;
        if (level.m_5776_()) {
            return;
        }
        if(attackTime == 15) {
            //向附近的玩家发送火环效果消息
            List<ServerPlayer> list = level.m_6443_(ServerPlayer.class, new AABB(blockPos).m_82400_(11), entity -> entity.m_6084_());
            for (ServerPlayer entity : list) {
                // The second value uses integer division: 70 - 15/2 = 70 - 7 = 63.
                ImmortalersNetwork.getChannel().send(PacketDistributor.PLAYER.with(() -> entity), new ImmortalersEffectMessage(4, 70 - attackTime/2));
            }

        }
        // This value is computed every tick but used only on ticks 16 to 19; with attackDamage 3
        // it is 6 normally or 15 in power battle mode.
        float burstDamage = this.attackHelper.attackDamage * (DifficultyModeUtil.isPowerBattleMode()?5:2);
        if(attackTime >= 16 && attackTime < 20){
            // The inner radius shrinks by 3 per tick, giving 20, 17, 14, 11 for actionTime 16 to
            // 19. An entity 22 blocks away is hit on all four ticks, while one 12 blocks away is
            // hit only on the last.
            this.doSoulBurstAOE(level , blockPos , burstDamage ,20 - (attackTime-16)*3);
        }
    }
    /**
     * 离开行为时重置行为标签。
     */
    @Override
    public void endAction() {
        super.endAction();
        // Clearing after super.endAction leaves the map empty for the next run.
        this.victims.clear();
    }

    /**
     * 造成AOE脉冲伤害到附近生物的方法。
     * 只影响在一定高度以内的生物，且会忽略N格以内的生物
     */
    protected final Map<Entity, Integer> victims = Maps.newHashMap();
    /**
     * When this list is non-empty it is copied and used in place of the world scan, so its
     * entities skip the scan's box and predicate; only the 25-block ring test below still applies
     * to them.
     */
    List<LivingEntity> buffer = new ArrayList<>();
    private void doSoulBurstAOE(Level level, BlockPos center, float rawDamage, float rangeOut) {

        if (level.f_46443_) return;

        // Damage is doubled once more here, so rawDamage 6 deals 12 per hit: attackDamage times 4
        // normally, or times 10 in power battle mode.
        double baseDamage = rawDamage * 2;

        //用外部添加的动态列表优先，否则直接扫描。
        List<LivingEntity> nearbyEntities = new ArrayList<>(buffer);
        // The scan box reaches 25 blocks each way horizontally but only 4 vertically, which limits
        // how far above or below the block a target can stand.
        if(nearbyEntities.isEmpty()) {
            nearbyEntities = level.m_6443_(
                    LivingEntity.class,
                    new AABB(center).m_82377_(25, 4, 25),
                    entity -> entity.m_6084_()
            );
        }
        Vec3 centerVec = center.m_7494_().m_252807_();
        for (LivingEntity entity : nearbyEntities) {
            if(victims.containsKey(entity)){
                return;
            }

            // 计算水平距离（忽略Y轴差异）
            double dx = entity.m_20185_() - center.m_252807_().m_7096_();
            double dz = entity.m_20189_() - center.m_252807_().m_7094_();
            double horizontalDistanceSq = dx * dx + dz * dz;

            // 超过25格不处理
            if (horizontalDistanceSq > 625) {
                continue;
            }
            // Entities inside rangeOut are skipped. For example, with rangeOut 14 (squared bound
            // 196), an entity at dx 10, dz 9 has squared distance 181 and takes no damage.
            if (horizontalDistanceSq < rangeOut*rangeOut) {
                continue;
            }
            // An entity is hurt once for each pulse tick on which it falls inside the ring, using
            // a damage source built with the entity itself as both arguments.
            entity.m_6469_(level.m_269111_().m_269104_(entity, entity), (float)baseDamage);
        }

        // 当前方块音效（范围可控）
        level.m_6263_(null,
                centerVec.m_7096_(),
                centerVec.m_7098_(),
                centerVec.m_7094_(),
                SoundEvents.f_11913_,
                SoundSource.NEUTRAL,
                1.5F, 1.0F
        );
    }

    @Override
    public void animationTick() {
        System.out.println("火环行为的客户端tick");
        int animationTime = attackHelper.getAnimationTime();
        BlockPos blockPos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        if (!level.m_5776_()) {
            return;
        }
        //播放一圈逐渐扩散的魂火
        Vec3 center = blockPos.m_252807_();
        // Tick 1 spawns a 40-particle ring at the block and a 120-particle ring one block up, both
        // at radius 25 with negative radial speed; tick 5 repeats the upper ring.
        if(animationTime == 1){
            spawnSwirlingRing(level , blockPos ,ParticleTypes.f_123777_,  25, 40, -0.143F, 0.05F);
            spawnSwirlingRing(level, blockPos.m_7494_(), ParticleTypes.f_123745_, 25, 120, -1.013F, 0.2F);
        }
        if(animationTime == 5){
            spawnSwirlingRing(level, blockPos.m_7494_(), ParticleTypes.f_123745_, 25, 120, -1.013F, 0.2F);
        }
        // The flame count equals animationTime, so tick 1 spawns one and tick 14 spawns fourteen.
        // They land within x and z offsets in [-2, 2) and y offsets in [-0.5, 2.5) of the block
        // centre.
        if(animationTime < 15){
            ParticleOptions flame = ParticleTypes.f_123745_;
            for(int i = 0;i<animationTime;i++) {
                float x = level.m_213780_().m_188501_() * 4 - 2;
                float y = level.m_213780_().m_188501_() * 3 - 0.5f;
                float z = level.m_213780_().m_188501_() * 4 - 2;
                level.m_7106_(flame, center.m_7096_() + x, center.m_7098_() + y, center.m_7094_() + z, 0, 0, 0);
            }
        }
        if(animationTime > 15 && animationTime <= 22){
            // The radius formula gives 23, 21, 19, 17, 15, 13, 11 for ticks 16 to 22.
            spawnRing(level, blockPos, (27-animationTime)*2+1);
        }

    }

    /**
     * 生成旋转的扩散魂火环
     * @param level 世界实例
     * @param center 中心点坐标
     * @param particleData 粒子效果数据
     * @param radius 环半径（格）
     * @param particleCount 粒子数量
     * @param radialSpeed 径向初速度（正值向外扩散）
     * @param tangentialSpeed 切向初速度（正值逆时针旋转）。通过两个速度矢量来控制向外扩张和旋转的速度
     */
    public static void spawnSwirlingRing(Level level, BlockPos center, ParticleOptions particleData,
                                         double radius, int particleCount,
                                         double radialSpeed, double tangentialSpeed) {
        // 仅客户端执行
        if (!level.f_46443_) return;

        Vec3 centerVec = center.m_252807_();
        double x0 = centerVec.m_7096_();
        double y0 = centerVec.m_7098_();
        double z0 = centerVec.m_7094_();

        // Particles are spread evenly around the circle; 40 particles sit 2π/40, or 9 degrees,
        // apart.
        double angleIncrement = 2 * Math.PI / particleCount;

        for (int i = 0; i < particleCount; i++) {
            double angle = i * angleIncrement;
            double cosA = Mth.m_14089_((float) angle);
            double sinA = Mth.m_14031_((float) angle);

            // 计算位置（在当前高度水平环形）
            double x = x0 + radius * cosA;
            double y = y0;
            double z = z0 + radius * sinA;

            // 计算速度向量
            double vx = radialSpeed * cosA - tangentialSpeed * sinA;
            double vy = 0; // 无垂直位移
            double vz = radialSpeed * sinA + tangentialSpeed * cosA;

            level.m_7106_(particleData, x, y, z, vx, vy, vz);
        }
    }

    private void spawnRing(Level level, BlockPos center, int radius) {
        if(radius <= 0) return;
        int centerX = center.m_123341_();
        int centerZ = center.m_123343_();

        // 根据周长确定采样点数量
        double circumference = 2 * Math.PI * radius;
        // The sample count follows the circumference, with a floor of 8; radius 11 gives
        // ceil(69.1) = 70 samples.
        int sampleCount = Math.max(8, (int) Math.ceil(circumference));

        // Rounding to whole blocks can send neighbouring angles to the same column. Each (x, z) is
        // therefore packed into one long, with x in the upper 32 bits and z in the lower, and only
        // the first sample to reach a column spawns there.
        Set<Long> uniquePositions = new HashSet<>();

        // 使用浮点精度计算圆周
        for (int i = 0; i < sampleCount; i++) {
            // 计算精确角度（均匀分布）
            double angle = 2 * Math.PI * i / sampleCount;
            // 四舍五入取整
            int offsetX = (int) Math.round(radius * Math.cos(angle));
            int offsetZ = (int) Math.round(radius * Math.sin(angle));

            // 计算世界坐标
            int worldX = centerX + offsetX;
            int worldZ = centerZ + offsetZ;

            // 唯一标识不同坐标属性（使用位运算编码）
            long index = ((long) worldX << 32) ^ ((long) worldZ & 0xFFFFFFFFL);

            // 避免重复处理同一坐标
            if (uniquePositions.add(index)) {
                trySpawnAt(level, center, worldX, worldZ, true);
                // Only rings of radius 15 and 21 get extra SHOCKED_BLOCK particles: every second
                // sample for 15 (15/3 - 3 = 2) and every fourth for 21 (21/3 - 3 = 4). The test
                // uses the sample index, so a sample dropped as a duplicate column also drops its
                // extra particle.
                if((radius == 15 ||radius == 21) && i % (radius/3 - 3) == 0) {
                    trySpawnAt(level, center, worldX, worldZ, false);
                }
            }
        }
    }

    private void trySpawnAt(Level level,BlockPos blockPos, int x, int z , boolean isRise) {
        int startY = blockPos.m_123342_();
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(x, startY, z);

        // 向上向下查找地面（限制范围）
        BlockPos groundPos = findGround(level, mutablePos, startY, 4);

        if (groundPos == null) return;

        // 验证地面有效性
        BlockState state = level.m_8055_(groundPos);
        if (state.m_60795_()) return;

        spawnParticleAt(level, groundPos, isRise);
    }

    /**
     * Probes up to range blocks above the start first, then the start level and up to range blocks
     * below, and returns the first block passing both state tests. A qualifying block above
     * therefore wins over one at or below the start.
     */
    private BlockPos findGround(Level level, BlockPos.MutableBlockPos mutablePos, int startY, int range) {
        // 向上查找（优先找上方方块）
        for (int dy = 1; dy <= range; dy++) {
            int currentY = startY + dy;
            mutablePos.m_142448_(currentY);

            BlockState state = level.m_8055_(mutablePos);
            if (!state.m_60795_() && state.m_60804_(level, mutablePos)) {
                // mutablePos is reused between probes, so an immutable copy is returned.
                return mutablePos.m_7949_();
            }
        }

        // 向下查找
        for (int dy = 0; dy <= range; dy++) {
            int currentY = startY - dy;
            mutablePos.m_142448_(currentY);

            BlockState state = level.m_8055_(mutablePos);
            if (!state.m_60795_() && state.m_60804_(level, mutablePos)) {
                return mutablePos.m_7949_();
            }
        }

        return null;
    }

    private void spawnParticleAt(Level level,BlockPos pos ,boolean isRise) {
        BlockState blockState = level.m_8055_(pos);

        // The particle is built from the ground block's own state: RISE_BLOCK for the main ring
        // and SHOCKED_BLOCK for the extras, centred in the block with zero velocity.
        level.m_6493_(
                new BlockParticleOption(isRise? ImmortalersDelightParticleTypes.RISE_BLOCK.get():ImmortalersDelightParticleTypes.SHOCKED_BLOCK.get(), blockState),
                false,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,  pos.m_123343_() + 0.5,
                0, 0, 0
        );
    }

}
