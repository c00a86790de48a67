/*
 * Defines the mod's client key bindings and sends server messages when a binding's pressed state
 * changes. Each binding overrides the pressed-state setter, always forwards the new state to the
 * base class, and compares it with the last state it recorded. On a change, and only while the
 * client accessor in the check returns non-null, it sends a packet and records the state. The
 * MOD-bus handler registers all four bindings.
 */
package com.meldevan.immortalers_delight.client.key;

import com.mojang.blaze3d.platform.InputConstants;
import com.meldevan.immortalers_delight.message.AntiqueToolKeyC2SPackage;
import com.meldevan.immortalers_delight.message.KeyAuxiliaryMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ImmortalersKeyMapping {
    /**
     * Shared category key, so all four bindings are listed under one heading.
     */
    private static final String CATEGORY = "key.immortalers_delight.immortalers_delight";
    /**
     * Default key code 340 with no modifier. This binding reports both presses and releases to the
     * server.
     */
    public static final KeyMapping AUXILIARY = new KeyMapping("key.immortalers_delight.auxiliary", 340, CATEGORY) {
        // Last state that was handled; it starts false, so the first press counts as a change.
        private boolean isDownOld = false;
        @Override
        public void m_7249_(boolean isDown) {
            // An unchanged state still reaches the base class, so the binding's own pressed flag
            // stays current, but nothing is sent.
            if (this.isDownOld == isDown) {
                super.m_7249_(isDown);
                return;
            } else {
                super.m_7249_(isDown);
                if (Minecraft.m_91087_().m_91403_() != null) {
                    // type is 0 for a press and 1 for a release. The first test in the condition
                    // is always true inside this branch, so only isDown decides the value.
                    int type = 1;
                    if (this.isDownOld != isDown && isDown) {
                        type = 0;
                    }
                    ImmortalersNetwork.sendMSGToServer(new KeyAuxiliaryMessage(type));
                    // The state is stored only inside the non-null branch. If the check above
                    // fails, the next call with the same state is treated as a change again.
                    this.isDownOld = isDown;
                }
            }
        }
    };
    /**
     * Slot bindings need the shift modifier and are active only in game. A release sends nothing
     * and only updates isDownOld.
     */
    public static final KeyMapping ANTIQUE_TOOL_SLOT_1 = new KeyMapping("key.immortalers_delight.antique_tool_slot_1", KeyConflictContext.IN_GAME, KeyModifier.SHIFT, InputConstants.Type.KEYSYM, 49, CATEGORY) {
        private boolean isDownOld = false;
        @Override
        public void m_7249_(boolean isDown) {
            if (this.isDownOld == isDown) {
                super.m_7249_(isDown);
                return;
            } else {
                super.m_7249_(isDown);
                if (Minecraft.m_91087_().m_91403_() != null) {
                    int type = 1;
                    if (this.isDownOld != isDown && isDown) {
                        type = 0;
                    }
                    // Slot index 0 is sent on press only.
                    if (type == 0) ImmortalersNetwork.sendMSGToServer(new AntiqueToolKeyC2SPackage(0));
                    this.isDownOld = isDown;
                }
            }
        }
    };
    /**
     * Same pattern as the first slot binding, with key code 50.
     */
    public static final KeyMapping ANTIQUE_TOOL_SLOT_2 = new KeyMapping("key.immortalers_delight.antique_tool_slot_2", KeyConflictContext.IN_GAME, KeyModifier.SHIFT, InputConstants.Type.KEYSYM, 50, CATEGORY) {
        private boolean isDownOld = false;
        @Override
        public void m_7249_(boolean isDown) {
            if (this.isDownOld == isDown) {
                super.m_7249_(isDown);
                return;
            } else {
                super.m_7249_(isDown);
                if (Minecraft.m_91087_().m_91403_() != null) {
                    int type = 1;
                    if (this.isDownOld != isDown && isDown) {
                        type = 0;
                    }
                    // Slot index 1, sent on press only.
                    if (type == 0) ImmortalersNetwork.sendMSGToServer(new AntiqueToolKeyC2SPackage(1));
                    this.isDownOld = isDown;
                }
            }
        }
    };
    /**
     * Same pattern again, with key code 51.
     */
    public static final KeyMapping ANTIQUE_TOOL_SLOT_3 = new KeyMapping("key.immortalers_delight.antique_tool_slot_3", KeyConflictContext.IN_GAME, KeyModifier.SHIFT, InputConstants.Type.KEYSYM, 51, CATEGORY) {
        private boolean isDownOld = false;
        @Override
        public void m_7249_(boolean isDown) {
            if (this.isDownOld == isDown) {
                super.m_7249_(isDown);
                return;
            } else {
                super.m_7249_(isDown);
                if (Minecraft.m_91087_().m_91403_() != null) {
                    int type = 1;
                    if (this.isDownOld != isDown && isDown) {
                        type = 0;
                    }
                    // Slot index 2, sent on press only.
                    if (type == 0) ImmortalersNetwork.sendMSGToServer(new AntiqueToolKeyC2SPackage(2));
                    this.isDownOld = isDown;
                }
            }
        }
    };

    /**
     * The bindings must be registered during this event for the game to handle them.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(AUXILIARY);
        event.register(ANTIQUE_TOOL_SLOT_1);
        event.register(ANTIQUE_TOOL_SLOT_2);
        event.register(ANTIQUE_TOOL_SLOT_3);
    }
}
