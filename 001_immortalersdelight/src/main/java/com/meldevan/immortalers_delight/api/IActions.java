package com.meldevan.immortalers_delight.api;

/**
 * Lifecycle: check isReady, start, tick until needStop, then end.
 */
public interface IActions {
    // 开始行动前的检查
    boolean isReady();
    // 开始行动
    void startAction();
    // 行动流程
    void actionTick();
    // 是否该结束
    boolean needStop();
    // 结束行动
    void endAction();
}
