/*
 * Implements a stake item that stores a mob in the stack's tag and later spawns it back. Capture
 * runs in a Forge entity-interact handler: an empty stake used on a suitable mob saves the mob's
 * data, its max health and its suspended timed effects into the tag, then removes the mob. Release
 * runs from use on a block (the block next to the clicked face) or use in the air (two blocks
 * ahead), and both go through release. Release rebuilds the mob, checks where it will be placed,
 * restores its effects and clears the stored keys. A fragile stake also takes one point of damage
 * or breaks. The item counts as filled only while a compound sits under StoredEntity, and that one
 * test drives the name, the glint, the tooltip and whether a use captures or releases.
 */
package com.meldevan.immortalers_delight.item;

import com.google.gson.JsonParseException;
import com.meldevan.immortalers_delight.Config;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightSounds;
import com.meldevan.immortalers_delight.potion.immortaleffects.StoredTimedEffects;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "immortalers_delight")
public class SoulStakeItem extends Item
{
    private static final String STORED_ENTITY = "StoredEntity";
    private static final String STORED_MAX_HEALTH = "StoredMaxHealth";
    private static final String STORED_TIMED_EFFECTS = "StoredTimedEffects";
    private static final String TOOLTIP = "tooltip.immortalers_delight.soul_stake.";
    /**
     * Capture is refused with a status message when the whole stack tag, with the mob data added,
     * is larger than this: 1,048,576 bytes.
     */
    private static final int MAX_FILLED_NBT_BYTES = 1024 * 1024;

    /**
     * When true, each successful release costs one durability point, and the last point breaks the
     * stack.
     */
    private final boolean fragile;

    public SoulStakeItem(Properties properties, boolean fragile)
    {
        super(properties);
        this.fragile = fragile;
    }

    /**
     * A value of some other tag type under StoredEntity still counts as empty.
     */
    public static boolean isFilled(ItemStack stack)
    {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128425_(STORED_ENTITY, Tag.TAG_COMPOUND);
    }

    @Override
    public Component m_7626_(ItemStack stack)
    {
        // Filled stakes use the description key with ".filled" appended, so language files need
        // both keys.
        return Component.m_237115_(isFilled(stack) ? m_5524_() + ".filled" : m_5524_());
    }

    @Override
    public boolean m_5812_(ItemStack stack)
    {
        return isFilled(stack) || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        super.m_7373_(stack, level, tooltip, flag);
        CompoundTag tag = stack.m_41783_();
        // Empty stakes show only the base tooltip.
        if (tag == null || !tag.m_128425_(STORED_ENTITY, Tag.TAG_COMPOUND))
        {
            return;
        }
        CompoundTag entityTag = tag.m_128469_(STORED_ENTITY);
        String id = entityTag.m_128461_("id");
        // An id with no matching entity type falls back to showing the raw id string.
        Component name = EntityType.m_20632_(id).map(EntityType::m_20676_).orElseGet(() -> Component.m_237113_(id));
        // Type 8 is the NBT string type; the custom name is stored as JSON text.
        if (entityTag.m_128425_("CustomName", 8))
        {
            try
            {
                // A null parse result keeps the type name; otherwise the line shows the custom
                // name together with the type name.
                Component customName = Component.Serializer.m_130701_(entityTag.m_128461_("CustomName"));
                if (customName != null)
                {
                    name = Component.m_237110_(TOOLTIP + "named", new Object[]{customName, name});
                }
            }
            catch (JsonParseException ignored)
            {
                // Malformed custom names fall back to the entity type name.
            }
        }
        tooltip.add(Component.m_237110_(TOOLTIP + "entity", new Object[]{name}).m_130940_(ChatFormatting.AQUA));

        if (entityTag.m_128425_("Health", 99))
        {
            // Locale.ROOT keeps the decimal point fixed whatever the client language, e.g. "12.0 /
            // 20.0" when the stored max health is present.
            String health = String.format(Locale.ROOT, "%.1f", entityTag.m_128457_("Health"));
            if (tag.m_128425_(STORED_MAX_HEALTH, 99))
            {
                health += " / " + String.format(Locale.ROOT, "%.1f", tag.m_128457_(STORED_MAX_HEALTH));
            }
            tooltip.add(Component.m_237110_(TOOLTIP + "health", new Object[]{health}).m_130940_(ChatFormatting.GRAY));
        }

        // When neither the screen check nor the advanced-tooltip flag holds, only a hint line is
        // added and every line below is skipped.
        if (!Screen.m_96638_() && !flag.m_7050_())
        {
            tooltip.add(Component.m_237115_(TOOLTIP + "details").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        tooltip.add(Component.m_237110_(TOOLTIP + "id", new Object[]{id}).m_130940_(ChatFormatting.DARK_GRAY));
        if (entityTag.m_128425_("Age", 99))
        {
            // A negative Age shows as baby; zero or a positive Age shows as adult.
            tooltip.add(Component.m_237115_(TOOLTIP + (entityTag.m_128451_("Age") < 0 ? "baby" : "adult")).m_130940_(ChatFormatting.GRAY));
        }
        if (entityTag.m_128403_("UUID"))
        {
            tooltip.add(Component.m_237113_(entityTag.m_128342_("UUID").toString()).m_130940_(ChatFormatting.DARK_GRAY));
        }
        ListTag effects = entityTag.m_128437_("ActiveEffects", Tag.TAG_COMPOUND);
        for (int i = 0; i < effects.size(); i++)
        {
            // Effect entries that fail to load are skipped; the amplifier is shown plus one, so
            // amplifier 0 reads as level 1.
            MobEffectInstance effect = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (effect != null)
            {
                tooltip.add(Component.m_237110_(TOOLTIP + "effect", new Object[]{effect.m_19544_().m_19482_(), effect.m_19564_() + 1, MobEffectUtil.m_267641_(effect, 1.0F)}).m_130940_(ChatFormatting.GRAY));
            }
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event)
    {
        ItemStack stack = event.getItemStack();
        // For any other stack or target the handler returns without cancelling, so normal
        // interaction goes on.
        if (!(stack.m_41720_() instanceof SoulStakeItem) || isFilled(stack) || !(event.getTarget() instanceof Mob target) || !canCapture(target))
        {
            return;
        }
        // The real work happens only on the server; the client falls through to the cancel at the
        // end so both sides consume the click.
        if (event.getLevel() instanceof ServerLevel level)
        {
            // Failing and cancelling here stops any other interaction with a mob the player may
            // not take.
            if (isOwnedByAnotherPlayer(target, event.getEntity()) || Config.isSoulStakeBlacklisted(target.m_6095_()))
            {
                event.setCancellationResult(InteractionResult.FAIL);
                event.setCanceled(true);
                return;
            }
            CompoundTag entityTag = new CompoundTag();
            // If saving reports false, nothing is cancelled and the stack stays empty.
            if (!target.m_20086_(entityTag))
            {
                return;
            }
            // The flag is read before the Leash entry is removed, so the released mob comes back
            // without it while the capture can still drop an item.
            boolean dropLeash = entityTag.m_128425_("Leash", Tag.TAG_COMPOUND);
            entityTag.m_128473_("Leash");
            // The existing tag is copied, so the stack stays untouched until the size check
            // passes.
            CompoundTag tag = stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();
            tag.m_128365_(STORED_ENTITY, entityTag);
            tag.m_128350_(STORED_MAX_HEALTH, target.m_21233_());
            CompoundTag storedEffects = StoredTimedEffects.snapshot(target);
            // Effects are stored only when the snapshot holds something; release reads the key
            // either way.
            if (!storedEffects.m_128456_())
            {
                tag.m_128365_(STORED_TIMED_EFFECTS, storedEffects);
            }
            // This check comes before the stack is written, so a rejected capture leaves both the
            // stake and the mob as they were.
            if (tag.m_263179_() > MAX_FILLED_NBT_BYTES)
            {
                event.getEntity().m_5661_(Component.m_237115_("message.immortalers_delight.soul_stake.too_large"), true);
                event.setCancellationResult(InteractionResult.FAIL);
                event.setCanceled(true);
                return;
            }
            stack.m_41751_(tag);
            StoredTimedEffects.suspend(target);
            // The first branch is used when the live mob reports its check as true; the stored
            // Leash flag only matters when it does not.
            if (target.m_21523_())
            {
                target.m_21455_(true, true);
            }
            else if (dropLeash)
            {
                target.m_19998_(Items.f_42655_);
            }
            // Particles are sent before the mob is removed, while its position is still valid.
            spawnSoulSandParticles(level, target);
            target.m_146870_();
        }
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        event.setCanceled(true);
    }

    // Non-friendly mobs can only be captured below 5% health.
    private static boolean canCapture(Mob target)
    {
        // For a mob whose category is not friendly and whose max health is 20, capture needs
        // health below 1.0. The dragon is always excluded.
        return target.m_6084_() && !(target instanceof EnderDragon) && !target.m_20160_()
                && (target.m_6095_().m_20674_().m_21609_() || target.m_21223_() < target.m_21233_() * 0.05F);
    }

    private static boolean isOwnedByAnotherPlayer(Mob target, Player player)
    {
        if (target instanceof OwnableEntity ownable)
        {
            UUID owner = ownable.m_21805_();
            // A mob with no owner, or owned by this same player, can be captured.
            return owner != null && !owner.equals(player.m_20148_());
        }
        return false;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        // The mob is released in the block next to the clicked face.
        BlockPos placementPos = context.m_8083_().m_121945_(context.m_43719_());
        return release(context.m_43725_(), context.m_43722_(), Vec3.m_82539_(placementPos));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // Release two blocks ahead of the player, ignoring pitch.
        Vec3 look = Vec3.m_82498_(0.0F, player.m_146908_());
        // The offset is added at the player's own height, since the direction carries no vertical
        // part.
        Vec3 spawnPos = player.m_20182_().m_82549_(look.m_82490_(2.0D));
        return new InteractionResultHolder<>(release(level, stack, spawnPos), stack);
    }

    private InteractionResult release(Level level, ItemStack stack, Vec3 pos)
    {
        // PASS on an empty stake lets the use fall through to other handling.
        if (!isFilled(stack))
        {
            return InteractionResult.PASS;
        }
        // The client reports success without changing anything, and the server performs the
        // release.
        if (!(level instanceof ServerLevel serverLevel))
        {
            return InteractionResult.SUCCESS;
        }

        CompoundTag entityTag = stack.m_41783_().m_128469_(STORED_ENTITY);
        // The stored tag is copied for loading, and the loaded entity is moved to the target
        // position with its saved rotation kept.
        Entity entity = EntityType.m_20645_(entityTag.m_6426_(), serverLevel, loaded ->
        {
            loaded.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, loaded.m_146908_(), loaded.m_146909_());
            return loaded;
        });
        // Any failed check, including the level refusing the entity, returns FAIL while the stake
        // stays filled, so the stored mob is never lost.
        if (!(entity instanceof Mob mob) || !mob.m_6084_() || mob instanceof EnderDragon || mob.m_20160_()
                || !serverLevel.m_46739_(BlockPos.m_274446_(pos))
                || !serverLevel.m_6857_().m_61935_(mob.m_20191_())
                || !serverLevel.m_45786_(mob) || !serverLevel.m_7967_(mob))
        {
            return InteractionResult.FAIL;
        }

        StoredTimedEffects.resume(mob, stack.m_41783_().m_128469_(STORED_TIMED_EFFECTS));
        // Only the three stake keys are removed; any other tag data on the stack stays.
        stack.m_41749_(STORED_ENTITY);
        stack.m_41749_(STORED_MAX_HEALTH);
        stack.m_41749_(STORED_TIMED_EFFECTS);
        spawnSoulSandParticles(serverLevel, mob);
        if (fragile)
        {
            // With a max damage of 4 and a current damage of 3, the new damage 4 reaches the
            // limit, so the stack shrinks by one with break particles and sound; below the limit
            // the new damage is stored instead.
            int damage = stack.m_41773_() + 1;
            if (damage >= stack.m_41776_())
            {
                stack.m_41774_(1);
                serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, ImmortalersDelightBlocks.WRAITHSTONE_BRICK.get().m_49966_()),
                        pos.f_82479_, pos.f_82480_ + 0.45D, pos.f_82481_, 30, 0.25D, 0.25D, 0.25D, 0.11D);
                serverLevel.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, ImmortalersDelightSounds.FRAGILE_SOUL_STAKE_BREAK.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            else
            {
                stack.m_41721_(damage);
            }
        }
        return InteractionResult.CONSUME;
    }

    private static void spawnSoulSandParticles(ServerLevel level, Mob mob)
    {
        // The spread scales with mob size and is capped at 0.8: a width of 0.6 gives 0.21, while a
        // width of 4 gives 1.4, which is capped to 0.8.
        level.m_8767_(ParticleTypes.f_123746_, mob.m_20185_(), mob.m_20227_(0.5D), mob.m_20189_(), 12,
                Math.min(0.8D, mob.m_20205_() * 0.35D), Math.min(0.8D, mob.m_20206_() * 0.25D),
                Math.min(0.8D, mob.m_20205_() * 0.35D), 0.08D);
    }
}
