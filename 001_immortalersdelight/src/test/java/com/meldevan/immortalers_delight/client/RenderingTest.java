/*
 * Checks what the test client's renderer reports when it draws the mod's entities, items and one
 * block. Each draw yields text naming render types, textures, vertex counts and sprites, and the
 * tests match pieces of that text. Entities are added to the server level and the client is ticked
 * once so they reach it before the level is rendered from a camera. Items go straight through the
 * item renderer into a shared buffer source whose record is read and cleared. The spike trap is
 * placed, the models are baked, and its block is drawn alone.
 */
package com.meldevan.immortalers_delight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.meldevan.immortalers_delight.TestWorld;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RenderingTest {
    private static final Minecraft CLIENT = TestWorld.HOST.minecraft;

    /**
     * Draws one stack into the client's shared buffer source, has the buffer source finish, and
     * returns its record of what was drawn. Light 0 is passed in, so a different light in the
     * result was set by the item's own renderer. The record is cleared after reading because the
     * buffer source is shared, so the next call sees only its own draw.
     */
    private static String drawn(ItemStack stack, ItemDisplayContext context) {
        MultiBufferSource.BufferSource buffers = CLIENT.m_91269_().m_110104_();
        CLIENT.m_91291_().m_115143_(stack, context, false, new PoseStack(), buffers, 0, OverlayTexture.f_118083_, CLIENT.m_91291_().m_174264_(stack, null, null, 0));
        buffers.m_109911_();
        String drawn = buffers.drawn.toString();
        buffers.drawn.clear();
        return drawn;
    }

    @Test
    void entitiesAreDrawnWithTheirModelsAndTextures() {
        ServerLevel level = TestWorld.level();
        // These four types need nothing but a position; each goes three blocks along z from the
        // camera set below. The target mark needs saved data and is added on its own.
        List<EntityType<?>> types = List.of(ImmortalersDelightEntities.PIERCE_SOUL.get(), ImmortalersDelightEntities.SOUL_FIREBALL.get(),
                ImmortalersDelightEntities.SOUL_FIRE_HITBOX.get(), ImmortalersDelightEntities.HATRED_FIRE_HITBOX.get());
        for (EntityType<?> type : types) {
            Entity entity = type.m_20615_(level);
            entity.m_6034_(0.0, 100.0, 3.0);
            level.m_7967_(entity);
        }
        // The soul infuser's target mark aims its beam at a block
        Entity mark = ImmortalersDelightEntities.SOUL_INFUSER_TARGET.get().m_20615_(level);
        // The mark's data is written to a tag, BeamTarget is set to block (0, 95, 8), five below
        // and two beyond the mark's spot, and the tag is read back into the same entity.
        CompoundTag tag = mark.m_20240_(new CompoundTag());
        tag.m_128365_("BeamTarget", NbtUtils.m_129224_(new BlockPos(0, 95, 8)));
        mark.m_20258_(tag);
        mark.m_6034_(0.0, 100.0, 6.0);
        level.m_7967_(mark);
        // One tick lets the client receive the new entities before the level is rendered.
        TestWorld.tick(1);
        // The camera sits at (0, 100, 0), three and six blocks from the entities along z; each
        // returned line describes one drawn thing.
        List<String> frame = CLIENT.f_91060_.renderLevel(CLIENT, new Camera(new Vec3(0.0, 100.0, 0.0)), 0.0F);
        // Each check matches one renderer by render type, texture and vertex count together, so a
        // changed texture or model size fails; the whole frame is the failure message.
        assertTrue(frame.stream().anyMatch(line -> line.contains("PierceSoulEntityRenderer") && line.contains("entity_cutout_no_cull[immortalers_delight:textures/entity/projectile/pierce_soul.png]: 120 vertices")
                && line.contains("sprites [immortalers_delight:item/soul_sword_light]")), frame.toString());
        assertTrue(frame.stream().anyMatch(line -> line.contains("entity_translucent_cull[immortalers_delight:textures/entity/soul_fireball.png]: 24 vertices")
                && line.contains("sprites [immortalers_delight:block/obsidian_walnut]")), frame.toString());
        assertTrue(frame.stream().anyMatch(line -> line.contains("entity_translucent[immortalers_delight:textures/entity/projectile/soul_fire_hitbox.png]")), frame.toString());
        // One line must show the empty texture with 24 vertices; this check does not name which
        // entity drew it.
        assertTrue(frame.stream().anyMatch(line -> line.contains("[immortalers_delight:textures/entity/custom/empty.png]: 24 vertices")), frame.toString());
        // The target mark's line must hold its body, a 12-vertex beam drawn with the eyes shader
        // and a soul_boom texture, all in one renderer's output.
        assertTrue(frame.stream().anyMatch(line -> line.contains("SoulInfuserTargetRenderer") && line.contains("entity_smooth_cutout[immortalers_delight:textures/entity/focused_soul.png]: 24 vertices")
                && line.contains("unlit_translucent[rendertype_eyes, immortalers_delight:textures/entity/beam/soul_beam.png, translucent_transparency, no_cull, color_depth_write, overlay]: 12 vertices")
                && line.contains("soul_boom.png")), frame.toString());
        // Every line for a mod renderer must report no poses left pushed, so each renderer pops
        // every pose it pushes; lines not starting "drew immortalers_delight" are ignored.
        assertTrue(frame.stream().allMatch(line -> !line.startsWith("drew immortalers_delight") || line.contains("poses left pushed 0")), frame.toString());
    }

    @Test
    void itemsAreDrawnByTheirOwnRenderers() {
        // The soul sword's blade: its extra model, unlit through the mod's shader, full bright
        String sword = drawn(new ItemStack(ImmortalersDelightItems.SOUL_SWORD.get()), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        // The shader, the fixed light value and the blade sprite must all appear in the same draw.
        assertTrue(sword.contains("unlit_translucent_block[shader immortalers_delight:rendertype_unlit_block (block)") && sword.contains("light 15728880")
                && sword.contains("sprites [immortalers_delight:item/soul_sword_light]"), sword);
        // The tanto glints once its charge is full, and not after it is let go
        ServerPlayer player = TestWorld.spawnPlayer();
        ItemStack tanto = TestWorld.give(player, ImmortalersDelightItems.WAKIMAYA_TANTO.get());
        // Use starts in the main hand, and 20 ticks pass before the draw; the stack returned by
        // give is the one drawn.
        player.f_8941_.m_6261_(player, TestWorld.level(), tanto, InteractionHand.MAIN_HAND);
        TestWorld.tick(20);
        String charged = drawn(tanto, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertTrue(charged.contains("sprites [immortalers_delight:item/wakimaya_tanto_render]") && charged.contains("textures/particle/blade_light_"), charged);
        // Once use is released, the next draw of the same stack must carry no blade_light texture.
        player.m_21253_();
        assertTrue(!drawn(tanto, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).contains("blade_light_"));
        // The extra player is removed so it does not stay in the shared level for later tests.
        player.m_146870_();
    }

    @Test
    void untiltedSpikeTrapLooksLikeTheBlockBelow() {
        ServerLevel level = TestWorld.level();
        BlockPos pos = new BlockPos(7, 90, 7);
        // The block set below the trap is the one whose sprite the drawn trap must show.
        level.m_46597_(pos.m_7495_(), Blocks.f_50135_.m_49966_());
        level.m_46597_(pos, ImmortalersDelightBlocks.SPIKE_TRAP.get().m_49966_());
        // Baking must report exactly one model swap, for the untilted trap state.
        assertEquals(List.of("immortalers_delight:spike_trap#tilt=none -> SpikeTrapBakedModel"), TestWorld.HOST.bakeModels());
        TestWorld.tick(1);
        // Only the trap's position is drawn, after one tick lets the client see both blocks.
        String drawn = CLIENT.f_91060_.renderBlock(CLIENT.f_91073_, pos).toString();
        assertTrue(drawn.contains("24 vertices") && drawn.contains("sprites [minecraft:block/soul_sand]"), drawn);
    }
}
