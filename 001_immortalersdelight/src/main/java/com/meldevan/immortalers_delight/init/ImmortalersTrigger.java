/*
 * Holds five shared GameplayTrigger instances, each built with a distinct string, and passes each
 * one to CriteriaTriggers.m_10595_ when register() runs.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.advancement.GameplayTrigger;

import net.minecraft.advancements.CriteriaTriggers;

public class ImmortalersTrigger {

    /**
     * Static initialization creates each trigger once, so every reader of these fields gets the
     * same instance.
     */
    public static final GameplayTrigger OVERLOAD_SOUL_INFUSER = new GameplayTrigger("overload_soul_infuser");
    public static final GameplayTrigger GLACIER_FIRES_REFUND = new GameplayTrigger("glacier_fires_refund");
    public static final GameplayTrigger COAT_PILLAGER_KNIFE = new GameplayTrigger("coat_pillager_knife");
    public static final GameplayTrigger THROW_BLAZING_OBSIDIAN_WALNUT = new GameplayTrigger("throw_blazing_obsidian_walnut");
    public static final GameplayTrigger BETTER_PIGLIN_BARTERING = new GameplayTrigger("better_piglin_bartering");

    /**
     * Java finishes static field initialization before any static method body runs, so no argument
     * here is null.
     */
    public static void register(){
        CriteriaTriggers.m_10595_(ImmortalersTrigger.OVERLOAD_SOUL_INFUSER);
        CriteriaTriggers.m_10595_(ImmortalersTrigger.GLACIER_FIRES_REFUND);
        CriteriaTriggers.m_10595_(ImmortalersTrigger.COAT_PILLAGER_KNIFE);
        CriteriaTriggers.m_10595_(ImmortalersTrigger.THROW_BLAZING_OBSIDIAN_WALNUT);
        CriteriaTriggers.m_10595_(ImmortalersTrigger.BETTER_PIGLIN_BARTERING);
    }
}
