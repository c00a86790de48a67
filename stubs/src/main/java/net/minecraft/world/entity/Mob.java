// Stand-in for Minecraft's mob: a living entity with a target, goals run by its selectors on the server, a navigation and maybe a leash holder.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation;
    private LivingEntity target;
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8099_() {
    }

    /** Done to a mob spawned into the level; the stand-in's mobs get nothing more. */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    /** What the mob does when right-clicked; most do nothing. */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    /** A mob's tick also walks it along its navigation; on the server, the goals that pick a target run before the others. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        navigation.m_7638_();
        if (!m_9236_().f_46443_ && !m_213877_()) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public boolean m_21523_() {
        return leashHolder != null;
    }

    /** Unties the mob; with dropItem the lead drops where it stands. */
    public void m_21455_(boolean broadcast, boolean dropItem) {
        leashHolder = null;
        if (dropItem) {
            m_19998_(Items.f_42655_);
        }
    }
}
