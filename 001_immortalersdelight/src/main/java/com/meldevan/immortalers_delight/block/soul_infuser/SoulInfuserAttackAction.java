/*
 * Holds the timing shared by the soul infuser actions. isReady compares the helper's attack time
 * with nextReadyTime, and each actionTick adds one to actionTime until needStop sees it reach
 * duration. endAction then schedules the next start cooldown ticks later, zeroes actionTime and
 * hands minDuration to the helper as weakTime. Subclasses call super.actionTick before reading
 * actionTime.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.api.IActions;

/**
 * 焚魂注入机攻击动作的基类，管理攻击动作的冷却与计时
 */
public class SoulInfuserAttackAction implements IActions {
    //攻击判定写在actionTick，客户端表现写在animationTick
    protected int nextReadyTime;//攻击计时达到该值后本行为才能再次启动
    protected int cooldown;//本行为结束后距离下一次能启动需要等待的冷却时间
    protected int actionTime;//本行为已进行的tick数，结束时归零
    protected int duration;//单次攻击行为的长度，达到后需要停止
    protected int minDuration;//行为结束时赋给攻击方案总管理的weakTime
    protected SoulInfuserAttackHelper attackHelper;//攻击方案总管理

    /**
     * 子类在构造中设置冷却、时长等参数
     * */
    public SoulInfuserAttackAction(SoulInfuserAttackHelper attackHelper) {
        this.attackHelper = attackHelper;
        this.nextReadyTime = 0;
        this.actionTime = 0;
        // With these defaults, an action that sets nothing is ready at once, then unavailable for
        // 99999 ticks after its first run.
        this.cooldown = 99999;
        this.duration = 99;
        this.minDuration = 1;
    }

    /**
     * 检测是否到达下一次攻击时间以及附加条件，决定是否启动行为组的本行为
     */
    @Override
    public boolean isReady() {
        return (attackHelper.getAttackTime() >= nextReadyTime);
    }
    /**
     * 启动攻击动作
     * 如果有隐式行为，可具体的子类实现重载。
     */
    @Override
    public void startAction(){
    }
    /**
     * 每tick刷新攻击动作
     */
    @Override
    public void actionTick() {
        this.actionTime++;
    }
    /**
     * 判断攻击动作需要停止
     */
    @Override
    public boolean needStop() {
        return actionTime >= duration;
    }
    /**
     * 攻击结束时设置冷却并重置计时
     */
    @Override
    public void endAction() {
        // For example, ending at attack time 500 with cooldown 900 keeps isReady false until
        // attack time 1400.
        this.nextReadyTime = attackHelper.getAttackTime() + cooldown;
        // Without this reset, needStop would stay true and the next run would end on its first
        // tick.
        this.actionTime = 0;
        attackHelper.weakTime = minDuration;//给予默认强制间隔
    }

    public void animationTick() {
        return;
    }

}
