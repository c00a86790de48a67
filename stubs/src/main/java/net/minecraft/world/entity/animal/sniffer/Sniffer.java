// Stand-in for Minecraft's sniffer: its attributes, its happy animation, the torchflower seeds it eats, and its dig, whose loot drops at its head.
package net.minecraft.world.entity.animal.sniffer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game, which counts any item in the sniffer food tag as food, only the torchflower
 * seeds item counts here, and a dig's drop plays no sound and leaves the dropped items without the
 * usual pickup delay.
 */
public class Sniffer extends Animal {
    private static final EntityDataAccessor<Integer> DATA_DROP_SEED_AT_TICK = SynchedEntityData.m_135353_(Sniffer.class, EntityDataSerializers.f_135028_);
    public final AnimationState f_271434_ = new AnimationState();

    public Sniffer(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_271912_() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22279_, 0.1F).m_22268_(Attributes.f_22276_, 14.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_DROP_SEED_AT_TICK, 0);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return !stack.m_41619_() && ForgeRegistries.ITEMS.getKey(stack.m_41720_()).equals(new ResourceLocation("torchflower_seeds"));
    }

    /** Starts a dig; as in the game its seeds drop 120 ticks later. */
    public void onDiggingStart() {
        f_19804_.m_135381_(DATA_DROP_SEED_AT_TICK, f_19797_ + 120);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_272204_();
    }

    private void m_272204_() {
        if (!m_9236_().m_5776_() && f_19804_.m_135370_(DATA_DROP_SEED_AT_TICK) == f_19797_) {
            ServerLevel serverLevel = (ServerLevel) m_9236_();
            LootTable lootTable = new LootTable(new ResourceLocation("gameplay/sniffer_digging"));
            LootParams lootParams = new LootParams(serverLevel);
            List<ItemStack> list = lootTable.m_287195_(lootParams);
            BlockPos pos = m_284345_();
            for (ItemStack stack : list) {
                serverLevel.m_7967_(new ItemEntity(serverLevel, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack));
            }
        }
    }

    /** The block 2.25 ahead of the sniffer, where its nose digs. */
    private BlockPos m_284345_() {
        double yaw = Math.toRadians(m_146908_());
        return BlockPos.m_274561_(m_20185_() - Math.sin(yaw) * 2.25, m_20186_() + 0.2, m_20189_() + Math.cos(yaw) * 2.25);
    }
}
