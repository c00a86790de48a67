/*
 * Runs the tanto as a small state machine kept in four tag entries. m_7203_ clears Release and
 * sets Charging; each m_5929_ call then raises Charge toward 20 and starts a 6-step CatchGlint on
 * the call that reaches it. m_5551_ clears Charging, Charge and CatchGlint and starts Release at
 * 1, and m_6883_ counts CatchGlint down and Release up to 20 before zeroing it. The static getters
 * turn these counts into 0 to 1 values for the renderer built in initializeClient, and read
 * nothing from a stack that fails m_41782_.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.meldevan.immortalers_delight.client.renderer.special_item.WakimayaTantoRender;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * A tanto charged by holding use. The charge, the glint that plays when it is full and the swing
 * after letting go are kept in the stack's tag, where its renderer reads them.
 */
public class WakimayaTantoItem extends Item {
    public static final int CHARGE_TICKS = 20;
    public static final int GLINT_TICKS = 6;
    public static final int RELEASE_TICKS = 20;
    private static final String CHARGE = "Charge";
    private static final String CHARGING = "Charging";
    private static final String GLINT = "CatchGlint";
    private static final String RELEASE = "Release";

    public WakimayaTantoItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Zeroing Release here cuts off a swing still running when a new charge starts.
        stack.m_41784_().m_128405_(RELEASE, 0);
        stack.m_41784_().m_128379_(CHARGING, true);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
        int charge = stack.m_41784_().m_128451_(CHARGE);
        if (charge < CHARGE_TICKS) {
            stack.m_41784_().m_128405_(CHARGE, charge + 1);
            // The blade catches the light the tick the charge is full
            if (charge + 1 == CHARGE_TICKS) {
                stack.m_41784_().m_128405_(GLINT, GLINT_TICKS);
            }
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Charge is set back to 0 only here, so letting go at any point, full or not, starts the
        // next charge from 0.
        stack.m_41784_().m_128379_(CHARGING, false);
        stack.m_41784_().m_128405_(CHARGE, 0);
        stack.m_41784_().m_128405_(GLINT, 0);
        stack.m_41784_().m_128405_(RELEASE, 1);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        int glint = stack.m_41784_().m_128451_(GLINT);
        if (glint > 0) {
            // A CatchGlint of 6 reaches 0 after six calls.
            stack.m_41784_().m_128405_(GLINT, glint - 1);
        }
        int release = stack.m_41784_().m_128451_(RELEASE);
        if (release > 0) {
            // Counts 1 to 20 and then drops to 0: at 20 the test fails and 0 is written, so
            // Release stays nonzero for 20 calls after letting go.
            stack.m_41784_().m_128405_(RELEASE, release < RELEASE_TICKS ? release + 1 : 0);
        }
    }

    /** How far the swing after letting go has run, 0 to 1; 0 when there is none. */
    public static float getReleaseProgress(ItemStack stack, float partialTick) {
        int release = stack.m_41782_() ? stack.m_41783_().m_128451_(RELEASE) : 0;
        // Release 1 with partialTick 0.5 gives 0.5/20 = 0.025; Release 20 with partialTick 1 gives
        // 1, and the min keeps it there.
        return release > 0 ? Math.min(1.0F, (release - 1 + partialTick) / RELEASE_TICKS) : 0.0F;
    }

    /** How full the charge looks, 0 to 1, moving on between ticks while it is held. */
    public static float getVisualChargeProgress(ItemStack stack, float partialTick) {
        if (!stack.m_41782_()) {
            return 0.0F;
        }
        int charge = stack.m_41783_().m_128451_(CHARGE);
        // Partial ticks add only while Charging is set and Charge is below 20: Charge 10 at
        // partialTick 0.5 shows 0.525, and a full charge shows exactly 1.
        float between = stack.m_41783_().m_128471_(CHARGING) && charge < CHARGE_TICKS ? partialTick : 0.0F;
        return Math.min(1.0F, (charge + between) / CHARGE_TICKS);
    }

    public static int getCatchGlintTicks(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(GLINT) : 0;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Made once with the extensions object, so every getCustomRenderer call gets the same
            // renderer.
            private final WakimayaTantoRender renderer = new WakimayaTantoRender(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return renderer;
            }
        });
    }
}
