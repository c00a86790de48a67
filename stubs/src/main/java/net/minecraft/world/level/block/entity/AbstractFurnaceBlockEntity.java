// Stand-in for Minecraft's furnace block entity: ingredient, fuel and result slots; a server tick burns fuel while the ingredient can be cooked, cooks it, and sets the lit block at its place when it lights or goes out.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * In this stub, cooked stacks are listed in place of the recipe counts Minecraft keeps and saves
 * for experience.
 */
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    protected NonNullList<ItemStack> f_58310_ = NonNullList.m_122780_(3, ItemStack.f_41583_);
    private int litTime;
    private int litDuration;
    private int cookingProgress;
    private int cookingTotalTime = 200;
    private final List<ItemStack> cooked = new ArrayList<>();
    protected final ContainerData f_58311_ = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            // Any index past 2 reads or writes the total cook time here; Minecraft's gives 0 and
            // ignores writes past index 3.
            return switch (index) {
                case 0 -> litTime;
                case 1 -> litDuration;
                case 2 -> cookingProgress;
                default -> cookingTotalTime;
            };
        }

        @Override
        public void m_8050_(int index, int value) {
            switch (index) {
                case 0 -> litTime = value;
                case 1 -> litDuration = value;
                case 2 -> cookingProgress = value;
                default -> cookingTotalTime = value;
            }
        }

        @Override
        public int m_6499_() {
            return 4;
        }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    private boolean isLit() {
        return litTime > 0;
    }

    /** The stand-in's fuel is coal, for 1600 ticks. */
    protected int m_7743_(ItemStack fuel) {
        return fuel.m_150930_(Items.f_42413_) ? 1600 : 0;
    }

    /** The level's smelting recipe for what the furnace holds. */
    private Optional<SmeltingRecipe> recipe(Level level) {
        return f_58310_.get(0).m_41619_() ? Optional.empty() : level.m_7465_().m_44015_(RecipeType.f_44108_, this, level);
    }

    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        boolean changed = false;
        if (furnace.isLit()) {
            furnace.litTime--;
        }
        ItemStack input = furnace.f_58310_.get(0);
        ItemStack fuel = furnace.f_58310_.get(1);
        Optional<SmeltingRecipe> recipe = furnace.recipe(level);
        ItemStack result = recipe.map(found -> found.m_5874_(furnace, level.m_9598_())).orElse(ItemStack.f_41583_);
        boolean canCook = !result.m_41619_() && furnace.fits(result);
        if (!furnace.isLit() && canCook && !fuel.m_41619_()) {
            furnace.litTime = furnace.m_7743_(fuel);
            furnace.litDuration = furnace.litTime;
            if (furnace.isLit()) {
                fuel.m_41774_(1);
                changed = true;
            }
        }
        if (furnace.isLit() && canCook) {
            furnace.cookingTotalTime = recipe.get().m_43753_();
            if (++furnace.cookingProgress == furnace.cookingTotalTime) {
                furnace.cookingProgress = 0;
                ItemStack out = furnace.f_58310_.get(2);
                if (out.m_41619_()) {
                    furnace.f_58310_.set(2, result.m_41777_());
                } else {
                    out.m_41769_(result.m_41613_());
                }
                furnace.cooked.add(result.m_41777_());
                input.m_41774_(1);
                changed = true;
            }
        } else {
            // Progress resets here whenever the furnace cannot cook; Minecraft's winds it back by
            // 2 a tick when unlit with nothing to light it.
            furnace.cookingProgress = 0;
        }
        if (wasLit != furnace.isLit()) {
            changed = true;
            state = state.m_61124_(AbstractFurnaceBlock.f_48684_, furnace.isLit());
            level.m_7731_(pos, state, 3);
        }
        if (changed) {
            m_155232_(level, pos, state);
        }
    }

    private boolean fits(ItemStack result) {
        ItemStack out = f_58310_.get(2);
        return out.m_41619_() || ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_();
    }

    /** The cooked stacks whose experience is now given out; the stand-in has no experience orbs. */
    public List<ItemStack> m_154995_(ServerLevel level, Vec3 pos) {
        List<ItemStack> awarded = List.copyOf(cooked);
        cooked.clear();
        return awarded;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        f_58310_ = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, f_58310_);
        litTime = tag.m_128451_("BurnTime");
        cookingProgress = tag.m_128451_("CookTime");
        cookingTotalTime = tag.m_128451_("CookTimeTotal");
        litDuration = m_7743_(f_58310_.get(1));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("BurnTime", litTime);
        tag.m_128405_("CookTime", cookingProgress);
        tag.m_128405_("CookTimeTotal", cookingTotalTime);
        ContainerHelper.m_18973_(tag, f_58310_);
    }

    @Override
    public int m_6643_() {
        return f_58310_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return f_58310_.get(slot);
    }

    /**
     * Unlike Minecraft's, there is no cap to stack size and no cook time reset when the ingredient
     * changes.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_58310_.set(slot, stack);
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Minecraft's also requires the player to be near.
        return true;
    }
}
