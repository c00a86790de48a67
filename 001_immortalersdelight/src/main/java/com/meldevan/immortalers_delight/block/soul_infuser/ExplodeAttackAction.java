/*
 * Runs a timed soul-burst attack for the soul infuser. On the server, actionTick sends an effect
 * message to nearby live players at ticks 15, 20, 25 and 35. It then deals area damage at 45, 50
 * and 55. On the client, animationTick draws particles keyed to the animation time. The victims
 * map links the damage bursts with the periodic pruning so one entity is not struck by
 * back-to-back bursts. endAction empties it and queues the fire ring attack when the helper has
 * one registered.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.client.particle.CircleTwinkleParticleOption;
import com.meldevan.immortalers_delight.client.particle.SpiralSoulParticleOption;
import com.meldevan.immortalers_delight.client.particle.TwinkleParticleOption;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExplodeAttackAction extends SoulInfuserAttackAction {
    public ExplodeAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        // These timing values are set on inherited fields; a duration of 75 leaves room after the
        // last damage burst at action time 55.
        this.cooldown = 800;
        this.duration = 75;
        this.nextReadyTime = 400;
        this.minDuration = 10;
    }

    @Override
    public void actionTick() {
        super.actionTick();
        BlockPos pos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) return;
        Level level = this.attackHelper.level();
        int attackTime = this.actionTime;
        // The client copy of this tick returns here, because animationTick does the reverse check
        // and handles all drawing.
        if (level.m_5776_()) return;

        // Because of integer division, the second message argument falls as time rises: 15 gives
        // 70 - 7 = 63, 20 gives 60, 25 gives 58 and 35 gives 53.
        if (attackTime == 15 || attackTime == 20 || attackTime == 25 || attackTime == 35) {
            // 仅对玩家发送消息效果
            java.util.List<net.minecraft.server.level.ServerPlayer> targets = level.m_6443_(net.minecraft.server.level.ServerPlayer.class,
                    new AABB(pos).m_82400_(11), (e) -> e.m_6084_());
            for (net.minecraft.server.level.ServerPlayer serverPlayer : targets) {
                // Each player gets its own packet through the PLAYER distributor, so only players
                // in the box grown by 11 around the infuser receive it.
                com.meldevan.immortalers_delight.network.ImmortalersNetwork.getChannel()
                        .send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> serverPlayer),
                                new com.meldevan.immortalers_delight.message.ImmortalersEffectMessage(4, 70 - attackTime / 2));
            }
        }
        // There are three bursts five ticks apart, each with a base of 20.
        if(attackTime == 45 ||attackTime == 50 || attackTime == 55){
            doSoulBurstAOE(level,pos, 20.0f);
        }
        // Every fifth tick drops entries whose entity's f_19797_ has reached the stored expiry, so
        // they can be hit again; between prunes, an expired entry still blocks hits.
        if (attackTime%5 == 0) {
            victims.entrySet().removeIf(entry -> entry.getKey().f_19797_ >= entry.getValue());
        }
    }

    @Override
    public void endAction(){
        super.endAction();
        // The map is cleared before the null and side checks so a later run does not inherit hit
        // cooldowns.
        victims.clear();
        if (this.attackHelper.level() == null) return;
        Level level = this.attackHelper.level();
        if (level.m_5776_()) return;
        // The fire ring is chained in only when the helper's action map holds that id; otherwise
        // nothing is queued.
        if(this.attackHelper.getActionMap().containsKey(SoulInfuserAttackHelper.ID_ATTACK_FIRE_RING)) {
            this.attackHelper.nextActions.add(SoulInfuserAttackHelper.ID_ATTACK_FIRE_RING);
        }
    }
    /**
     * Maps each entity to an expiry value on its own f_19797_ counter. doSoulBurstAOE fills it
     * only on a ServerLevel and reads it to skip recently hit entities.
     */
    protected final Map<Entity, Integer> victims = com.google.common.collect.Maps.newHashMap();
    private void doSoulBurstAOE(Level level, BlockPos pos, float attack) {
        if (level.f_46443_) return;
        double damage = attack * 2.0;
        // The box grows the block's bounds by 11 on every axis and keeps entities that pass
        // m_6084_; the circle test below trims its corners.
        java.util.List<net.minecraft.world.entity.LivingEntity> targets = level.m_6443_(net.minecraft.world.entity.LivingEntity.class, new AABB(pos).m_82400_(11),
                (e) ->e.m_6084_());
        Vec3 center = pos.m_7494_().m_252807_();
        for (LivingEntity e : targets) {
            // 忽略仍处于受击冷却中的实体
            if (this.victims.containsKey(e)) continue;
            // Distance is measured from the infuser block's center on x and z only, so height
            // inside the box does not matter.
            double dx = e.m_20185_() - pos.m_252807_().m_7096_();
            double dz = e.m_20189_() - pos.m_252807_().m_7094_();
            double distSq = dx * dx + dz * dz;
            // 120 is a squared radius of about 10.95 blocks. An entity 8 east and 8 north scores
            // 128 and is missed, even though it is inside the box.
            if (distSq <= 120) {
                // Attack 20 doubles to 40, then is multiplied by 10 for 400 in power battle mode
                // or by 4 for 160 otherwise.
                e.m_6469_(level.m_269111_().m_269104_(e, e), (float) damage * (DifficultyModeUtil.isPowerBattleMode() ? 10 : 4));
                if (level instanceof ServerLevel serverLevel) {
                    Vec3 targetPos = e.m_146892_();
                    // The lightning line runs from one block above the infuser to the victim's
                    // m_146892_ point.
                    spawnLightningLineParticles(serverLevel, ParticleTypes.f_123746_, center, targetPos, 6, 0.6);
                    // 记录受击冷却：20tick后到期
                    this.victims.put(e, e.f_19797_ + 20);
                }
            }
        }
        // 爆炸音效
        level.m_6263_(null, center.m_7096_(), center.m_7098_(), center.m_7094_(),
                SoundEvents.f_11913_, SoundSource.NEUTRAL, 1.5f, 1.0f);
    }




    @Override
    public void animationTick() {
        System.out.println("爆炸行为的客户端tick");
        int animationTime = this.attackHelper.getAnimationTime();
        BlockPos pos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) return;
        Level level = this.attackHelper.level();
        // Only the client draws these effects.
        if (!level.m_5776_()) return;
        Vec3 center = pos.m_252807_();
        // 前15tick：核心上方的螺旋灵魂与闪烁粒子
        if (animationTime < 15 ) {
            ParticleOptions spiralSoul = new SpiralSoulParticleOption(11);
            ParticleOptions circleTwinkle = new CircleTwinkleParticleOption(9);
            ParticleOptions twinkle = new TwinkleParticleOption(11);
            this.attackHelper.level().m_7106_(spiralSoul, center.m_7096_(),center.m_7098_() + 2,center.m_7094_(),0, 0, 0);
            this.attackHelper.level().m_7106_(circleTwinkle, center.m_7096_(),center.m_7098_() + 1,center.m_7094_(),0, 0, 0);
            this.attackHelper.level().m_7106_(twinkle, center.m_7096_(),center.m_7098_() + 1,center.m_7094_(),0, 0, 0);
        }
        // 15-30tick：
        // Y坐标-1
        else if(animationTime < 30) {
            ParticleOptions circleTwinkle = new CircleTwinkleParticleOption(1 + 88);
            ParticleOptions twinkle = new TwinkleParticleOption(3 + 88);
            ParticleOptions soul_fire = ParticleTypes.f_123745_;
            this.attackHelper.level().m_7106_(twinkle, center.m_7096_(),center.m_7098_() - 1,center.m_7094_(),0, 0, 0);
            this.attackHelper.level().m_7106_(circleTwinkle,  center.m_7096_(),center.m_7098_() - 1,center.m_7094_(),0, 0, 0);
            // 随机偏移粒子，y轴增加幅度
            float dx = level.m_213780_().m_188501_() * 4.0f - 2.0f; // -2 to +2
            float dy = level.m_213780_().m_188501_() * 3.0f - 0.5f; // -0.5 to +2.5
            float dz = level.m_213780_().m_188501_() * 4.0f - 2.0f; // -2 to +2
            this.attackHelper.level().m_7106_(soul_fire,
                    center.m_7096_() + dx,
                    center.m_7098_() + dy,
                    center.m_7094_() + dz, 0, 0, 0);
        }
        // 预警粒子
        if(animationTime == 35) {
            spawnSoulBurstWarningParticles(level,pos);
        }
        // 攻击开始时，粒子爆炸/电光
        if(animationTime == 55) {
            AOEDamageParticles(level,pos);
        }
        // 攻击开始后向外扩散的环形粒子
        if(animationTime > 55 && animationTime <= 60) {
            // 根据动画时间计算当前半径（3-11）
            int r = (animationTime - 55) * 2 + 1;
            // For example, animation time 57 gives r = 5; each tick draws one ring, so the ring
            // steps outward instead of filling the disc.
            spawnRing(level, pos, r);
        }
    }

    /**
     * 生成灵魂火爆破的预警粒子图像
     */
    private void spawnSoulBurstWarningParticles(Level level, BlockPos pos) {
        // 生成20组粒子
        Vec3 center = pos.m_7494_().m_252807_();
        // Each particle's velocity is 0.02 times its offset, so it drifts away from the point one
        // block above the infuser; an offset of 1.5 gives speed 0.03.
        for (int i = 0; i < 20; i++) {
            // 在3格宽范围随机生成位置
            float dx = level.m_213780_().m_188501_() * 3.0f - 1.5f; // -1.5 to +1.5
            float dy = level.m_213780_().m_188501_() * 2.0f; // 0 to +2
            float dz = level.m_213780_().m_188501_() * 3.0f - 1.5f; // -1.5 to +1.5

            float xSpeed = dx * 0.02f;
            float ySpeed = dy * 0.02f;
            float zSpeed = dz * 0.02f;

            level.m_7106_(
                    ParticleTypes.f_123746_,
                    center.m_7096_() + dx,
                    center.m_7098_() + dy,
                    center.m_7094_() + dz,
                    xSpeed, ySpeed, zSpeed
            );

            if(i <= 3){
                // 少量附加粒子（4个）
                level.m_7106_(
                        ParticleTypes.f_123747_,
                        center.m_7096_() + dx,
                        center.m_7098_() + dy,
                        center.m_7094_() + dz,
                        0, 0, 0
                );
            }
        }
    }
    /**
     * 伤害发动时的爆炸与电光粒子
     */
    private void AOEDamageParticles(Level level, BlockPos pos) {
        // count is raised before the test, so the do-while runs with count going 1 through 9,
        // giving nine lightning lines.
        int count = 0;
        Vec3 center = pos.m_7494_().m_252807_();
        // 爆炸粒子单次触发
        level.m_7106_(ParticleTypes.f_123812_, center.m_7096_(),center.m_7098_(),center.m_7094_(),0, 0, 0);
        // 雷电循环触发
        do {
            // Each pass also repeats this particle at the center, with 0.5 passed in each velocity
            // slot.
            level.m_7106_(ParticleTypes.f_123813_, center.m_7096_(),center.m_7098_(),center.m_7094_(),0.5,0.5,0.5);
            float u = level.m_213780_().m_188501_();
            float theta = u * 2F * (float)Math.PI;
            // r spans 6 to 10, and 10.1 - r puts the end 0.1 to 4.1 above center, so farther ends
            // sit lower; r = 8 puts the end 8 out and 2.1 up.
            float r = 6.0f + level.m_213780_().m_188501_() * 4.0f;
            double sx = center.m_7096_() + Mth.m_14089_(theta) * r;
            double sy = center.m_7098_() + 10.1 - r;
            double sz = center.m_7094_() + Mth.m_14031_(theta) * r;
            Vec3 targetPos = new Vec3(sx, sy, sz);

            // 雷电效果：折线粒子
            count ++;
            spawnLightningLineParticles(level, ParticleTypes.f_123746_, center, targetPos, 6, 0.6);
        }while(count <= 8);

    }

    /**
     AOE范围逐渐扩大的环形粒子
     - 以 pos 的 (x,z) 为中心，生成半径为 r 的环形坐标
     - 采样数量与周长相关：samples = max(8, ceil(2πr))
     - 为每个采样点选取地形方块（先向上搜索，若无再向下）
     */
    private void spawnRing(Level level, BlockPos pos, int radius) {
        if (radius <= 0) return;
        double circumference = 2.0 * Math.PI * radius;
        // Radius 3 gives ceil(18.85) = 19 samples; the floor of 8 matters only at radius 1, where
        // ceil(6.28) = 7.
        int sampleCount = Math.max(8, (int) Math.ceil(circumference)); // 与周长关联

        // 使用 HashSet 记录已生成的坐标，避免重复
        java.util.Set<Long> visited = new java.util.HashSet<>();
        for (int i = 0; i < sampleCount; i++) {
            double angle = 2.0 * Math.PI * i / sampleCount;
            int dx = (int) Math.round(radius * Math.cos(angle));
            int dz = (int) Math.round(radius * Math.sin(angle));
            int worldX = pos.m_123341_() + dx;
            int worldZ = pos.m_123343_() + dz;

            // x goes into the high 32 bits and z into the low 32; the mask stops a negative z from
            // sign-extending over x. Rounding makes neighbouring angles land on one cell, and the
            // set skips the repeats.
            long key = (((long) worldX) << 32) ^ (worldZ & 0xffffffffL);
            if (!visited.add(key)) continue;

            trySpawnAt(level, pos, worldX, worldZ);
        }
    }

    private void trySpawnAt(Level level, BlockPos pos,
                            int worldX, int worldZ) {
        // The search is centered on the infuser's own height, not on the terrain at this column.
        int baseY = pos.m_123342_();

        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos(worldX, baseY, worldZ);
        BlockPos groundPos = findGround(level, mutablePos, baseY, 4);

        if (groundPos == null) {
            return;
        }
        BlockState state = level.m_8055_(groundPos);
        if (state.m_60795_()) {
            return;
        }
        // 在该地面位置生成粒子
        spawnParticleAt(level, groundPos, state);
    }

    private BlockPos findGround(Level level, BlockPos.MutableBlockPos mutablePos, int baseY, int maxHeightDiff) {
        // The upward scan runs first from offset 1, so a qualifying block up to 4 above wins over
        // one at baseY; the downward scan then checks baseY through baseY - 4.
        for (int offset = 1; offset <= maxHeightDiff; offset++) {
            int y = baseY + offset;
            mutablePos.m_142448_(y);
            BlockState state = level.m_8055_(mutablePos);
            if (!state.m_60795_() && state.m_60804_(level, mutablePos)) {
                return mutablePos.m_7949_();
            }
        }

        for (int offset = 0; offset <= maxHeightDiff; offset++) {
            int y = baseY - offset;
            mutablePos.m_142448_(y);
            BlockState state = level.m_8055_(mutablePos);
            if (!state.m_60795_() && state.m_60804_(level, mutablePos)) {
                return mutablePos.m_7949_();
            }
        }

        // No block among the nine checked heights passed both tests, so the caller skips this
        // column.
        return null;
    }

    private void spawnParticleAt(Level level, BlockPos pos, BlockState state) {
        // The state is read again from pos and sets the block particle's look; the particle sits
        // at that block's center.
        BlockState groundState = level.m_8055_(pos);
        level.m_6493_(
                new BlockParticleOption(ImmortalersDelightParticleTypes.RISE_BLOCK.get(), groundState),
                false,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                0, 0, 0
        );
    }

    private void spawnLightningLineParticles(Level level, ParticleOptions particle, Vec3 start, Vec3 end,
                                             int segments, double jitter) {
        // Both branches build the same jagged line and differ only in how each particle is
        // emitted.
        if (level.m_5776_()) {
            // 客户端走本地粒子
            net.minecraft.util.RandomSource random = level.m_213780_();
            Vec3 prev = start;
            for (int i = 1; i <= segments; i++) {
                // Base points lie evenly on the straight line; with six segments t runs 1/6, 2/6
                // and so on up to 1.
                double t = (double) i / segments;
                Vec3 base = start.m_165921_(end, t);
                // The last point gets no jitter so the line ends exactly on end; the others shift
                // by up to half of jitter each way on every axis, ±0.3 for 0.6.
                Vec3 offset = (i == segments)
                        ? Vec3.f_82478_
                        : new Vec3(
                        (random.m_188500_() - 0.5D) * jitter,
                        (random.m_188500_() - 0.5D) * jitter,
                        (random.m_188500_() - 0.5D) * jitter
                );
                Vec3 point = base.m_82549_(offset);
                int subSteps = 4;
                // Five points from prev to point inclusive are emitted, so each joint is drawn
                // twice; six segments emit 30 particles.
                for (int s = 0; s <= subSteps; s++) {
                    Vec3 p = prev.m_165921_(point, (double) s / subSteps);
                    level.m_7106_(particle, p.f_82479_, p.f_82480_, p.f_82481_, 0, 0, 0);
                }
                prev = point;
            }
        } else if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            // 服务端通过 sendParticles 广播到附近玩家
            Vec3 prev = start;
            for (int i = 1; i <= segments; i++) {
                double t = (double) i / segments;
                Vec3 base = start.m_165921_(end, t);
                Vec3 offset = (i == segments)
                        ? Vec3.f_82478_
                        : new Vec3(
                        (level.f_46441_.m_188500_() - 0.5D) * jitter,
                        (level.f_46441_.m_188500_() - 0.5D) * jitter,
                        (level.f_46441_.m_188500_() - 0.5D) * jitter
                );
                Vec3 point = base.m_82549_(offset);
                int subSteps = 4;
                for (int s = 0; s <= subSteps; s++) {
                    Vec3 p = prev.m_165921_(point, (double) s / subSteps);
                    // A count of 1 with zero spread and speed places one particle at each point
                    // for nearby players.
                    serverLevel.m_8767_(particle, p.f_82479_, p.f_82480_, p.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
                }
                prev = point;
            }
        }
    }
}
