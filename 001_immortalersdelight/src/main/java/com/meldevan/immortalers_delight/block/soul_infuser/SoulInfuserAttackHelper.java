/*
 * Runs the fight of a soul infuser block at one position. On the server, AttackTick picks and
 * ticks attack actions from actionMap, keeps a linked SoulInfuserEntity, and turns that entity's
 * health ratio into broken death-armour layers. Where m_5776_ is true, AnimationTick and
 * checkAnimationType drive the AnimationState fields instead. Both tick paths build the eight
 * actions lazily when the map is empty. startFighting, needEndFighting and endFighting bracket a
 * fight, and saveFight and loadFight carry its flag, broken layers and progress across saves.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoulInfuserAttackHelper {

    //苏醒
    public final AnimationState awakenAnimationState = new AnimationState();

    //待机
    public final AnimationState idleAnimationState = new AnimationState();
    //火雨
    public final AnimationState attackFireRainAnimationState = new AnimationState();
    //爆炸
    public final AnimationState attackExplodeAnimationState = new AnimationState();
    //喷火
    public final AnimationState attackColumnAnimationState = new AnimationState();
    //召唤
    public final AnimationState attackSummonAnimationState = new AnimationState();
    //火环
    public final AnimationState attackFireRingAnimationState = new AnimationState();
    //自动攻击
    public final AnimationState attackFireballAnimationState = new AnimationState();
    //死亡
    public final AnimationState dieAnimationState = new AnimationState();


    /**
     * These ids key actionMap, the animation switch and the block's AGE value. ID_IDLE,
     * ID_ATTACK_SUMMON and ID_NONE get no action in initAttackHelper, so an attack or animation
     * type equal to one of them has nothing to tick.
     */
    public static final int ID_AWAKEN = 0;
    public static final int ID_IDLE = 1;
    public static final int ID_ATTACK_FIRE_RAIN = 2;
    public static final int ID_ATTACK_EXPLODE = 3;
    public static final int ID_ATTACK_COLUMN = 4;
    public static final int ID_ATTACK_SUMMON = 5;
    public static final int ID_ATTACK_IGNITE = 6;
    public static final int ID_ATTACK_FIREBALL = 7;
    public static final int ID_ATTACK_FIRE_RING = 8;
    public static final int ID_DIE = 14;
    public static final int ID_NONE = 15;

    /**
     * animationType and animationTime change only where m_5776_ is true. attackType and attackTime
     * belong to AttackTick, which runs only where m_5776_ is false.
     */
    private int animationType = ID_IDLE;

    public int getAnimationType() {
        return animationType;
    }

    private int animationTime = 0;

    public int getAnimationTime() {
        return animationTime;
    }

    /**
     * setAttackType lets classes in this package switch the running action directly, without
     * calling startAction.
     */
    private int attackType = ID_IDLE;

    void setAttackType(int type){
        this.attackType = type;
    }

    /**
     * Counts AttackTick calls once the action map exists. The %6, %10 and %40 schedules in
     * AttackTick key off it, and endFighting resets it to zero.
     */
    private int attackTime = 0;

    public int getAttackTime() {
        return attackTime;
    }

    private Level level;

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    private BlockPos blockPos;

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public void setBlockPos(BlockPos pos) {
        this.blockPos = pos;
    }

    private boolean isFighting = false;

    public boolean isFighting(){
        return isFighting;
    }

    private void setFighting(boolean fighting){
        this.isFighting = fighting;
    }

    private int checkmateProgress = 0;

    public int getCheckmateProgress() {
        return checkmateProgress;
    }

    // 实体
    @Nullable
    public SoulInfuserEntity toolEntity = null;
    /**
     * Set together with toolEntity so checkToolEntity can re-find the entity by id. saveFight
     * doesn't write it, so after a load the nearby search or a respawn supplies the entity.
     */
    @Nullable
    private UUID toolEntityUUID;

    //处决进度
    private int progress = 0;

    //被破坏的终结数量
    private int brokenDeathArmor;

    //总共终结数量
    private int deathArmor;

    //攻击目标
    @Nullable
    private LivingEntity destroyTarget;
    //攻击目标
    @Nullable
    private UUID destroyTargetUUID;


    /**
     * brokenDeathArmor counts up from 0 toward deathArmor, which is 18 in power battle mode and 20
     * otherwise. needEndFighting needs it at deathArmor or above, as well as progress at 100.
     */
    public int getBrokenDeathArmor() {
        return brokenDeathArmor;
    }

    public int getDeathArmor() {
        return deathArmor;
    }

    public LivingEntity getDestroyTarget() {
        return destroyTarget;
    }

    public void setDestroyTarget(LivingEntity destroyTarget) {
        this.destroyTarget = destroyTarget;
    }

    /**
     * Keyed by the ID_ constants. Its iteration order decides which ready action AttackTick's
     * choosing pass takes first, and ConcurrentHashMap gives no defined order.
     */
    @NotNull
    private final Map<Integer, SoulInfuserAttackAction> actionMap = new ConcurrentHashMap<>();

    /**
     * Returns a HashMap copy, so callers adding or removing entries leave the helper's map alone,
     * though the action objects themselves are shared.
     */
    public Map<Integer, SoulInfuserAttackAction> getActionMap() {
        return new HashMap<>(actionMap);
    }



    //灵魂火炮攻击力
    public float attackDamage = 0f;

    //子弹丢失
    public int lostShootCount = 0;

    //指定下一个攻击
    public List<Integer> nextActions = new LinkedList<>();

    //连续攻击结束后冷却计时
    public int weakTime = 0;

    /**
     * No actions are built here; the first AnimationTick or AttackTick builds them when the map is
     * empty.
     */
    public SoulInfuserAttackHelper(Level level,BlockPos blockPos){
        this.level = level;
        this.blockPos =blockPos;
        brokenDeathArmor = 0;
        deathArmor = DifficultyModeUtil.isPowerBattleMode() ? 18 : 20;
    }

    /**
     * Each action is given this helper. put replaces any existing entry, so calling this again
     * gives every action fresh state, which endFighting relies on.
     */
    public void initAttackHelper(){
        System.out.println("初始化行为列表");
        actionMap.put(ID_AWAKEN,new AwakenAttackAction(this));
        actionMap.put(ID_ATTACK_FIRE_RAIN,new FireRainAttackAction(this));
        actionMap.put(ID_ATTACK_EXPLODE,new ExplodeAttackAction(this));
        actionMap.put(ID_ATTACK_COLUMN,new FireColumnAttackAction(this));
        actionMap.put(ID_ATTACK_IGNITE,new IgniteAttackAction(this));
        actionMap.put(ID_ATTACK_FIREBALL,new FireballAttackAction(this));
        actionMap.put(ID_ATTACK_FIRE_RING,new FireRingAttackAction(this));
        actionMap.put(ID_DIE,new DeathAttackAction(this));
    }

    /**
     * After init, each call ticks the action for animationType and advances animationTime. A type
     * without an action, ID_IDLE included, is set to ID_IDLE and only counts time.
     */
    public void AnimationTick(){
        //动画时计时器
        if(level == null){
            return;
        }
        if(!level.m_5776_()){
            return;
        }

        if(actionMap.isEmpty()){
            initAttackHelper();
        }else{
            if(actionMap.containsKey(animationType)){
                actionMap.get(animationType).animationTick();
            }else{
                animationType = ID_IDLE;
            }
            animationTime ++;
        }
    }

    /**
     * The time resets to 0 only when the type actually changes, so repeating the same type keeps
     * counting. onChangeAnimation is called either way with the current time.
     */
    public void checkAnimationType(int newAnimation){

        if(level() == null){
            return;
        }
        if(!level.m_5776_()){
            return;
        }

        if(this.animationType != newAnimation){
            this.animationTime = 0;
            this.animationType = newAnimation;
        }
        this.onChangeAnimation(this.animationType,this.animationTime);
    }

    /**
     * Every state is stopped by resetAnimations first, and then only the state for typeID gets
     * m_216982_(tickCount). Fire rain and ignite share one state, and ID_NONE or any unlisted id
     * leaves all of them stopped.
     */
    public void onChangeAnimation(int typeID,int tickCount){
        if(level.m_5776_()){
            resetAnimations();
            switch (typeID){
                case ID_AWAKEN:
                    awakenAnimationState.m_216982_(tickCount);
                    break;
                case ID_IDLE:
                    idleAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_FIRE_RAIN:
                case ID_ATTACK_IGNITE:
                    attackFireRainAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_EXPLODE:
                    attackExplodeAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_COLUMN:
                    attackColumnAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_SUMMON:
                    attackSummonAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_FIREBALL:
                    attackFireballAnimationState.m_216982_(tickCount);
                    break;
                case ID_ATTACK_FIRE_RING:
                    attackFireRingAnimationState.m_216982_(tickCount);
                    break;
                case ID_DIE:
                    dieAnimationState.m_216982_(tickCount);
                    break;
            }
        }

    }

    //重置动画
    private void resetAnimations(){
        awakenAnimationState.m_216973_();
        idleAnimationState.m_216973_();
        attackFireRainAnimationState.m_216973_();
        attackExplodeAnimationState.m_216973_();
        attackColumnAnimationState.m_216973_();
        attackSummonAnimationState.m_216973_();
        attackFireRingAnimationState.m_216973_();
        attackFireballAnimationState.m_216973_();
        dieAnimationState.m_216973_();
    }

    //---------------------------------------------------//
    //带有检测表现的攻击控制函数部分



    //开始战斗
    public void startFighting(){
        // Clears broken layers and progress and re-reads the difficulty mode, so a new fight
        // starts with 18 layers in power battle mode and 20 otherwise.
        setFighting(true);
        brokenDeathArmor = 0;
        deathArmor = DifficultyModeUtil.isPowerBattleMode() ? 18 : 20;
        progress = 0;
    }

    /** The fight as the block entity saves it with the level. */
    public void saveFight(CompoundTag tag){
        // deathArmor isn't stored because startFighting derives it from the difficulty mode on
        // load.
        tag.m_128379_("Fighting", isFighting);
        tag.m_128405_("BrokenDeathArmor", brokenDeathArmor);
        tag.m_128405_("Progress", progress);
    }

    /** A fight loaded from the save goes on with the death armour and progress it had. */
    public void loadFight(CompoundTag tag){
        // startFighting has to run first, because it zeroes brokenDeathArmor and progress; the
        // saved values are assigned after it. When Fighting reads false, nothing changes.
        if(tag.m_128471_("Fighting")){
            startFighting();
            brokenDeathArmor = tag.m_128451_("BrokenDeathArmor");
            progress = tag.m_128451_("Progress");
        }
    }

    /** 判断战斗是否真的应该终止了 */
    public boolean needEndFighting() {
        // 实体需要豁免时，直接终止
        if (this.toolEntity != null && SoulInfuserEntity.SoulInfuserEntityEvents.needExemptEntity(this.toolEntity)) {
            // needExemptEntity ends the fight at once, whatever the armour count or progress.
            return true;
        }

        // 阶段判断
        if (this.progress < 100 || this.getBrokenDeathArmor() < deathArmor) {
            // progress reaches 100 only when AttackTick's health ratio truncates to 0 percent,
            // that is, below 0.01. Both that and a full armour count are needed before the
            // entity's state is looked at.
            return false; // 还在前两个阶段，不需要结束
        }
        // 如果实体还存在，那它就还在死亡动画中，不应该结束
        return this.toolEntity == null || !this.toolEntity.m_6084_();
    }

    /**
     * attackType becomes ID_NONE, which the next AttackTick turns into ID_IDLE. deathArmor is left
     * for startFighting to refresh. The actions are made anew, so their ready times count from the
     * next fight's start, as attackTime does.
     */
    public void endFighting(){
        setFighting(false);
        initAttackHelper();
        // Zeroing attackTime restarts AttackTick's %6, %10 and %40 schedules for the next fight.
        this.attackTime = 0;
        this.progress = 0;
        this.brokenDeathArmor = 0;
        this.attackType = ID_NONE;
        if(this.toolEntity != null){
            this.toolEntity.m_146870_();
        }
    }

    public void AttackTick() {
        // "----初始化----"
        final BlockPos pos = this.blockPos;
        if (level == null) {
            return;
        }
        if (level.m_5776_()) {
            return;
        }

        // "初始化行为列表"
        if (actionMap.isEmpty()) {
            // The first server tick only builds the actions and finds or spawns the entity.
            // Nothing else runs, and attackTime doesn't advance until the next call.
            initAttackHelper();
            // "检查实体"
            checkToolEntity();
            return;
        }

        // "----执行行为----"
        if(attackType == ID_IDLE){
            // "安排下一个位置的行为，就不用随机了"
            boolean chooseRandomly = true;
            // A queued id starts even if its action isn't ready and even during weakTime. The head
            // is removed only when its id is in actionMap. chooseRandomly is false whenever the
            // queue is non-empty, so no ready action is picked on that tick.
            if(!this.nextActions.isEmpty()){
                chooseRandomly = false;
                int actionID = this.nextActions.get(0);
                if(this.actionMap.containsKey(actionID)){
                    //检查工具实体
                    checkToolEntity();
                    this.attackType = actionID;
                    this.actionMap.get(actionID).startAction();

                    // 改方块状态
                    BlockState state = this.level.m_8055_(pos);
                    // The block at pos gets AGE set to the started id via m_61124_. States that
                    // fail the m_61138_ check for AGE are left unchanged.
                    if (state.m_61138_(SoulInfuserBlock.AGE)) {
                        this.level.m_46597_(pos, state.m_61124_(SoulInfuserBlock.AGE, actionID));
                    }

                    this.nextActions.remove(0);
                }
            }

            if (chooseRandomly) {
                //微弱模式下不进行随机抽取行为
                if (this.weakTime <= 0) {
                    // Despite the flag name, the first ready entry in the map's iteration order
                    // wins, and the loop stops there.
                    for(Map.Entry<Integer, SoulInfuserAttackAction> entry : this.actionMap.entrySet()){
                        if(entry.getValue().isReady()){
                            //检查工具实体
                            checkToolEntity();
                            this.attackType = entry.getKey();
                            entry.getValue().startAction();
                            // 改方块状态
                            BlockState state = this.level.m_8055_(pos);
                            if (state.m_61138_(SoulInfuserBlock.AGE)) {
                                this.level.m_46597_(pos, state.m_61124_(SoulInfuserBlock.AGE, entry.getKey()));
                            }
                            break;
                        }
                    }
                }
            }

            // Decreases on every idle tick, queued or not, and keeps going below zero. Any value
            // of zero or less lets the ready pass run.
            this.weakTime --;
            //丢设计功能：概率丢弹
            if(attackTime % 6 == 0){
                // Every sixth tick, a roll of m_188503_(5) equal to 0 shoots a random fireball
                // from pos.m_6630_(2) while idle. During an action the same roll only counts
                // lostShootCount.
                if (level.m_213780_().m_188503_(5) == 0) {
                    shootSoulFireBallRandom(this.level ,pos.m_6630_(2));
                }else{
                    System.out.println("运气不好");
                }
            }else{
                System.out.println("当前服务端tick数：" + this.attackTime);
            }

        }else{
            // needStop is checked on the same tick as actionTick, so an action can end on the tick
            // it ticks. endAction runs before attackType drops to ID_IDLE and AGE is reset to
            // ID_IDLE.
            if(this.actionMap.containsKey(this.attackType)){
                this.actionMap.get(this.attackType).actionTick();

                //检测是否有停止
                if(this.actionMap.get(this.attackType).needStop()){
                    this.actionMap.get(this.attackType).endAction();
                    this.attackType = ID_IDLE;

                    // 改方块状态
                    BlockState state = this.level.m_8055_(pos);
                    if (state.m_61138_(SoulInfuserBlock.AGE)) {
                        this.level.m_46597_(pos, state.m_61124_(SoulInfuserBlock.AGE, ID_IDLE));
                    }
                }

            }else{
                // An id without an action, such as ID_NONE from endFighting, falls back to idle
                // here.
                this.attackType = ID_IDLE;
            }

            //丢设计功能：概率丢弹
            if(attackTime % 6 == 0) {
                if (level.m_213780_().m_188503_(5) == 0) {
                    //只增加丢弹的数量
                    lostShootCount ++;
                }
            }
        }

        // destroyTarget keeps the last non-null m_5448_ result, so it isn't cleared when the
        // entity has no target.
        if (this.toolEntity != null) {
            LivingEntity currentTarget = this.toolEntity.m_5448_();
            if (currentTarget != null) {
                this.destroyTarget = currentTarget;
            }

            // The lost percentage is 100 minus the truncated percent of m_21223_/m_21233_; for
            // example, 0.734 gives 73 and a progress of 27. A rise over the stored progress
            // returns -1 and tries to break one layer. A fall returns 1 and lets tryAddDeathArmor
            // catch the count up.
            float proportion = this.toolEntity.m_21223_() / this.toolEntity.m_21233_();
            this.attackDamage = this.toolEntity.getATK();

            // 根据血量变化更新死亡护甲
            int healthChange = isAddOrLost(100- (int)(proportion*100)); // 1=回血，-1=掉血

            if (healthChange < 0) { // 掉血时：尝试破除死亡护甲
                tryBreakDeathArmor(this.toolEntity);
            }
            if (healthChange > 0) { // 回血时：按血量更新已破除的护甲数量
                tryAddDeathArmor(proportion);
            }

            // 定期按难度模式刷新死亡护甲总数
            if (attackTime % 40 == 1) {
                // On ticks where attackTime % 40 == 1, deathArmor follows the current difficulty
                // mode, so a mode change mid-fight changes how many layers needEndFighting asks
                // for.
                boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();  // 检测高难度模式
                if(isPowerful){
                    deathArmor = 18;
                }else{
                    deathArmor = 20;
                }
            }
        }

        // 定期输出一下当前是打断了几层护甲（调试）
        if (attackTime % 10 == 1) {
            System.out.println("当前死亡护甲" + this.getBrokenDeathArmor()+" " + deathArmor);

            // Every tenth tick, a missing entity or one failing m_6084_ is re-checked, which may
            // find or spawn a new one.
            if (this.toolEntity == null || !this.toolEntity.m_6084_()) {
                checkToolEntity();
            }
        }

        // The increment comes after every modulo check, so the first full tick sees 0 and takes
        // the fireball roll.
        attackTime ++;
    }

    /** 当前进度（即实体损失血量百分比）变小时返回1，变大时返回-1，不变返回0 */
    public int isAddOrLost(int newProgress) {
        System.out.println("查血量：传入什么？" + newProgress + " 现在进度是什么？" + progress);

        // newProgress is always stored as progress, so each call compares against the previous call.
        // The result is 1 when it fell and -1 when it rose.
        if (newProgress != progress) {
            // For example, with progress 20, a newProgress of 27 returns -1 and stores 27, and a
            // later 25 returns 1 and stores 25.
            if (newProgress < progress) {
                progress = newProgress;
                return 1;
            } else { // newProgress > progress
                progress = newProgress;
                return -1;
            }
        } else {
            return 0;
        }
    }

    /** 根据当前血量比例动态计算应已破除的死亡护甲数量 */
    public boolean tryAddDeathArmor(float healthRatio) {
        int breakedDeathArmor = getBrokenDeathArmor();

        // 根据血量占比计算应该破除的数量
        // 总数为20时：血量100%时：0个，血量50%时：10个，血量20%时：16个，血量0%时：20个
        float currentThreshold = (float) (deathArmor - breakedDeathArmor) / deathArmor;
        // Worked example: deathArmor 20 with 5 broken gives threshold 0.75. At healthRatio = 0.47,
        // brokenForHealth = (int)(0.53*20) = 10, so the broken count jumps from 5 to 10. This path
        // only ever raises the count.
        if (healthRatio < currentThreshold) {
            // The cast truncates: healthRatio 0.33 with 20 layers gives (int)13.4 = 13.
            int brokenForHealth = (int) ((1.0f - healthRatio) * deathArmor); // 当前血量对应的破除数量
            if (brokenForHealth > breakedDeathArmor) {
                brokenDeathArmor = brokenForHealth;
                return true;
            }
        }
        return false;
    }

    /** 尝试破除一层死亡护甲：根据血量判断是否应该破除，并执行破除逻辑 */
    public boolean tryBreakDeathArmor(@NotNull SoulInfuserEntity entity) {
        // An entity failing m_6084_, or one whose level has m_5776_ true, never loses a layer.
        if(!entity.m_6084_()){
            return false;
        }
        if(entity.m_9236_().m_5776_()){
            return false;
        }
        System.out.println("检查死亡护甲：" + attackTime+" "+entity.f_19797_);

        // 动态计算下一层护甲的触发阈值（平均分布）
        int breakedDeathArmor = getBrokenDeathArmor();
        // With nothing broken the threshold is 1, so the first health drop always breaks a layer.
        // After n layers the ratio must be at or below (deathArmor-n)/deathArmor, for example 0.75
        // after 5 of 20. An m_21223_ of 1 or less breaks a layer whatever the ratio, and one call
        // breaks at most one layer.
        float currentThreshold = (float) (deathArmor - breakedDeathArmor) / deathArmor;
        if ((entity.m_21223_() / entity.m_21233_()) <= currentThreshold || entity.m_21223_() <= 1F) {
            boolean isPowerful = DifficultyModeUtil.isPowerBattleMode(); // 检测高难度模式
            // 按最大血量计算额外值，并设有下限
            float extra = 0f;
            // extra has a floor: in normal mode, a max of 400 gives max(4, 5) = 5; in power mode,
            // a max of 2000 gives max(25, 15) = 25.
            if(isPowerful){
                extra = Math.max(entity.m_21233_() * 0.0125f, 15f);
            }else{
                extra = Math.max(entity.m_21233_() * 0.01f, 5f);
            }

            // The first break adds extra to absorption and sets old health to full max health. Later
            // breaks set it to max*threshold + extra; for example, max 2000, threshold 0.85 and
            // normal mode give 1700 + 20 = 1720.
            if(brokenDeathArmor == 0){
                // 第一次破除护甲：增加吸收值
                entity.m_7911_(entity.m_6103_() + extra);
                entity.setOldHealth(entity.m_21233_());
            }else{
                // 之后按最大血量和当前阈值设置旧血量
                entity.setOldHealth(entity.m_21233_() * currentThreshold + extra);
            }

            // Each break adds 2 in power battle mode, or 6 otherwise, on top of the entity's
            // remaining ignore-damage time.
            brokenDeathArmor += 1;
            // 根据难度模式设置不同的免伤时间
            entity.setIgnoreDamageTime(entity.getIgnoreDamageTime() + (isPowerful ? 2 : 6));
            System.out.println("成功破除死亡护甲");
            return true;
        }
        return false;
    }


    //检查实体是否需要重新生成
    public void checkToolEntity(){
        System.out.println("检查实体");
        // Only a ServerLevel whose m_5776_ is false is acted on; any other level just logs.
        if(level instanceof ServerLevel serverLevel){
            if(level.m_5776_()){
                System.out.println("这TM是客户端世界");
            }else{
                if(this.toolEntity == null){
                    // The cached UUID is tried first. If the lookup doesn't yield a
                    // SoulInfuserEntity, the box search follows.
                    if(this.toolEntityUUID != null && serverLevel.m_8791_(this.toolEntityUUID) instanceof SoulInfuserEntity entity){
                        System.out.println("从UUID还原实体");
                        this.toolEntity = entity;
                    }else{
                        System.out.println("在附近查找实体");
                        // Only entities that pass m_6084_ inside the block's box grown by
                        // m_82400_(2d) count.
                        List<SoulInfuserEntity> list = level.m_6443_(SoulInfuserEntity.class,new AABB(this.blockPos).m_82400_(2d), e -> e.m_6084_());
                        if(!list.isEmpty()){
                            SoulInfuserEntity nearest = null;
                            double distance = 99999;
                            // The comparison value is recomputed from the current nearest on each
                            // pass. The first entry beats 99999, and each later one needs a
                            // smaller m_20238_ to blockPos.m_252807_() to replace it.
                            for(SoulInfuserEntity infuser : list){
                                if(nearest != null){
                                    distance = nearest.m_20238_(blockPos.m_252807_());
                                }
                                if(distance > infuser.m_20238_(blockPos.m_252807_())){
                                    nearest = infuser;
                                }
                            }
                            if(nearest != null){
                                System.out.println("找到了");
                                // The found entity is moved onto blockPos and given a home at
                                // blockPos.m_252807_() lowered by 0.5 on y, the same placement
                                // reNewTool uses.
                                nearest.m_20035_(blockPos,0,0);
                                nearest.setHomePos(blockPos.m_252807_().m_82520_(0,-0.5d,0));
                                toolEntity = nearest;
                                toolEntityUUID = nearest.m_20148_();
                            }
                        }else{
                            System.out.println("找不到，复活");
                            reNewTool(serverLevel);
                        }
                    }
                }else if(!this.toolEntity.m_6084_() && !needEndFighting()){
                    // A dead cached entity is replaced by a new spawn, not searched for again,
                    // unless its death ends the fight.
                    System.out.println("战斗还没结束实体死了");
                    reNewTool(serverLevel);
                }
            }
        }else{
            System.out.println("这tm不是服务端世界");
        }
    }

    /**
     * Places a new SoulInfuserEntity like a found one and runs m_6518_ with MOB_SUMMONED and the
     * m_6436_ value at blockPos. It then adds the entity to the level and replaces both the cached
     * entity and its UUID.
     */
    private void reNewTool(ServerLevel serverLevel){
        System.out.println("尝试复活");
        SoulInfuserEntity entity = new SoulInfuserEntity(level);
        entity.m_20035_(blockPos,0,0);
        entity.setHomePos(blockPos.m_252807_().m_82520_(0,-0.5d,0));
        entity.m_6518_(serverLevel,level.m_6436_(blockPos), MobSpawnType.MOB_SUMMONED,null,null);
        level.m_7967_(entity);

        this.toolEntity = entity;
        this.toolEntityUUID = entity.m_20148_();
    }

    /** 生成随机弹
     * @param level 世界
     * @param pos 弹发射出世界的坐标
     */
    public void shootSoulFireBallRandom(Level level,BlockPos pos){
        //随机选择象限
        int signX = level.m_213780_().m_188499_()?1:-1;
        int signY = level.m_213780_().m_188499_()?1:-1;
        int signZ = level.m_213780_().m_188499_()?1:-1;
        // Each axis takes m_188501_() with a random sign, so the direction falls in one of eight
        // octants and isn't normalised. For example, (0.4, -0.2, 0.9) spawns that far from the
        // block centre and flies at (0.2, -0.1, 0.45).
        Vec3 lookDirection = new Vec3(
                level.m_213780_().m_188501_()*signX,
                level.m_213780_().m_188501_()*signY,
                level.m_213780_().m_188501_()*signZ);
        // 计算火球生成位置（方块中心加上随机方向偏移）
        double spawnX = pos.m_123341_() + 0.5f + lookDirection.f_82479_;
        double spawnY = pos.m_123342_() + 0.5f + lookDirection.f_82480_;
        double spawnZ = pos.m_123343_() + 0.5f + lookDirection.f_82481_;

        SoulFireballEntity fireball = new SoulFireballEntity(
                spawnX, spawnY, spawnZ,
                lookDirection.f_82479_ * 0.5,
                lookDirection.f_82480_ * 0.5,
                lookDirection.f_82481_ * 0.5,
                level);
        level.m_7967_(fireball);
    }

    /** 生成锁定弹
     * @param level 世界
     * @param pos 弹发射出世界的坐标
     * @param targetPos 目标方块
     */
    public void shootSoulFireBallToPos(Level level,BlockPos pos,BlockPos targetPos){
        // Nothing is spawned when level.f_46443_ is true.
        if(level.f_46443_)return;

        // 计算火球生成位置（方块中心）
        double spawnX = pos.m_123341_() + 0.5;
        double spawnY = pos.m_123342_() + 0.5;
        double spawnZ = pos.m_123343_() + 0.5;

        // 计算从生成位置到目标方块的方向向量
        Vec3 targetCenter = new Vec3(targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5);
        Vec3 spawnPos = new Vec3(spawnX, spawnY, spawnZ);
        Vec3 delta = targetCenter.m_82546_(spawnPos);
        // Both points sit at block centres, so delta is a whole-block vector. Its m_82556_ falls
        // below 1.0e-4 only when targetPos equals pos, and then nothing is spawned.
        if (delta.m_82556_() < 1.0e-4) {
            // 防止零向量
            return;
        }
        // The direction from m_82541_, scaled by 0.3, is the starting velocity and also the
        // fallback direction.
        Vec3 lookDirection = delta.m_82541_();

        SoulFireballEntity fireball = new SoulFireballEntity(
                spawnX, spawnY, spawnZ,
                lookDirection.f_82479_ * 0.3,
                lookDirection.f_82480_ * 0.3,
                lookDirection.f_82481_ * 0.3,
                level);

        fireball.setTargetPos(targetCenter); // 设置目标位置
        fireball.setFallbackDirection(lookDirection);

        // 毁灭打击模式下，所有发射的灵魂火球都具有危险性
        if (DifficultyModeUtil.isPowerBattleMode()) {
            fireball.setDangerous(true);
        }

        level.m_7967_(fireball);
    }



    //特效生成

    /** 向中心汇聚的球面粒子 */
    private void spawnConvergingParticles(Level level, ParticleOptions particle,
                                          Vec3 center, double radius, int count, double speed) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < count; i++) {
            double theta = random.m_188500_() * Math.PI * 2;
            // Taking phi as acos(2u-1) spreads points evenly over the sphere instead of bunching
            // them at the poles. Each particle starts on the sphere of radius around center and
            // moves toward center at speed.
            double phi = Math.acos(2 * random.m_188500_() - 1); // 均匀球面分布

            double px = center.f_82479_ + radius * Math.sin(phi) * Math.cos(theta);
            double py = center.f_82480_ + radius * Math.cos(phi);
            double pz = center.f_82481_ + radius * Math.sin(phi) * Math.sin(theta);

            // 速度指向中心
            Vec3 toCenter = center.m_82492_(px, py, pz)
                    .m_82541_().m_82490_(speed);
            level.m_7106_(particle, px, py, pz,
                    toCenter.f_82479_, toCenter.f_82480_, toCenter.f_82481_);
        }
    }

    /** 地面辐射粒子 */
    private void spawnRadialParticles(Level level, ParticleOptions particle,
                                      Vec3 center, int rays, int particlesPerRay, double maxDist) {
        RandomSource random = level.f_46441_;
        // Rays are 2π/rays apart, so 8 rays sit every 45 degrees. Along each ray, 4 particles over
        // a maxDist of 2 land at 0.5, 1, 1.5 and 2, rise by a random share of that distance, and
        // drift outward at 0.02 and upward at 0.01.
        for (int i = 0; i < rays; i++) {
            double angle = i * (Math.PI * 2 / rays);
            double dx = Math.cos(angle);
            double dz = Math.sin(angle);

            for (int j = 1; j <= particlesPerRay; j++) {
                double dist = maxDist * j / particlesPerRay;
                double px = center.f_82479_ + dx * dist;
                double py = center.f_82480_ + random.m_188500_() * dist; // 轻微上浮
                double pz = center.f_82481_ + dz * dist;
                level.m_7106_(particle, px, py, pz, dx * 0.02, 0.01, dz * 0.02);
            }
        }
    }
}
