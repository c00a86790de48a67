/*
 * Holds the item register for the whole mod: besides the items declared here,
 * ImmortalersDelightBlocks queues a BlockItem into ITEMS for each block it registers through its
 * helper. Every entry is a supplier that Forge runs when items are registered, so references to
 * blocks, such as the walnut's crop, resolve after blocks exist. Several families share one class
 * and differ only by constructor arguments: soul stakes, saddle upgrades, armor pieces and antique
 * bags.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.item.SachetsItem;
import com.meldevan.immortalers_delight.client.renderer.special_item.LightsaberItemRenderer;
import com.meldevan.immortalers_delight.item.SnifferSaddleItem;
import com.meldevan.immortalers_delight.item.SnifferSaddleUpgradeItem;
import com.meldevan.immortalers_delight.item.SoulStakeItem;
import com.meldevan.immortalers_delight.item.antique.AlfalfaMassItem;
import com.meldevan.immortalers_delight.item.antique.AntiqueBagItem;
import com.meldevan.immortalers_delight.item.antique.NoBurningFireItem;
import com.meldevan.immortalers_delight.item.antique.RaggedPaperClipsItem;
import com.meldevan.immortalers_delight.item.weapon.BakaArmor;
import com.meldevan.immortalers_delight.item.weapon.ColumnarGoldBladeItem;
import com.meldevan.immortalers_delight.item.weapon.GrindstoneHammerItem;
import com.meldevan.immortalers_delight.item.weapon.WakimayaTantoItem;
import com.meldevan.immortalers_delight.item.weapon.SmolderingSplitAxeItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightItems {
    /**
     * Each id must be unique across this class and the block items that ImmortalersDelightBlocks
     * adds to this same register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "immortalers_delight");

    public static final RegistryObject<Item> REDGOLD_ORB = ITEMS.register("redgold_orb", () -> new Item(new Item.Properties()));
    // The walnut is the seed its crop is planted with
    public static final RegistryObject<Item> OBSIDIAN_WALNUT = ITEMS.register("obsidian_walnut", () -> new ItemNameBlockItem(ImmortalersDelightBlocks.OBSIDIAN_WALNUT.get(), new Item.Properties()));
    /**
     * Shares its id with the ToxicGasGrenadeEntity type. Item and entity registries are separate,
     * so the two ids don't clash.
     */
    public static final RegistryObject<Item> CAUSTIC_ESSENTIAL_OIL = ITEMS.register("caustic_essential_oil", () -> new Item(new Item.Properties()));
    // Drawn by its own item renderer: the hilt and a glowing blade
    public static final RegistryObject<Item> SOUL_SWORD = ITEMS.register("soul_sword", () -> new Item(new Item.Properties().m_41487_(1)) {
        // Forge calls initializeClient on the client to collect the item's client extensions. The
        // anonymous class here supplies only a custom renderer.
        @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                @Override
                public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                    // One shared renderer instance serves every soul sword stack.
                    return LightsaberItemRenderer.INSTANCE;
                }
            });
        }
    });
    public static final RegistryObject<Item> WAKIMAYA_TANTO = ITEMS.register("wakimaya_tanto", () -> new WakimayaTantoItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SMOLDERING_SPLIT_AXE = ITEMS.register("smoldering_split_axe", () -> new SmolderingSplitAxeItem(new Item.Properties()));
    /**
     * The false flag marks the lasting stake. FRAGILE_SOUL_STAKE uses the same class with true,
     * and passes 3 to m_41503_ instead of 1 to m_41487_.
     */
    public static final RegistryObject<Item> SOUL_STAKE = ITEMS.register("soul_stake", () -> new SoulStakeItem(new Item.Properties().m_41487_(1), false));
    public static final RegistryObject<Item> FRAGILE_SOUL_STAKE = ITEMS.register("fragile_soul_stake", () -> new SoulStakeItem(new Item.Properties().m_41503_(3), true));
    public static final RegistryObject<Item> GRINDSTONE_HAMMER = ITEMS.register("grindstone_hammer", () -> new GrindstoneHammerItem(Tiers.IRON, 6.0F, -3.2F, new Item.Properties()));
    public static final RegistryObject<Item> COLUMNAR_GOLD_BLADE = ITEMS.register("columnar_gold_blade", () -> new ColumnarGoldBladeItem(0, Tiers.GOLD, 3.0F, -2.4F, new Item.Properties()));
    /**
     * The four baka pieces share BakaArmor and the diamond material; only the armor type passed in
     * differs.
     */
    public static final RegistryObject<Item> BAKA_HELMET = ITEMS.register("baka_helmet", () -> new BakaArmor(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, new Item.Properties()));
    public static final RegistryObject<Item> BAKA_CHESTPLATE = ITEMS.register("baka_chestplate", () -> new BakaArmor(ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final RegistryObject<Item> BAKA_LEGGINGS = ITEMS.register("baka_leggings", () -> new BakaArmor(ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final RegistryObject<Item> BAKA_BOOTS = ITEMS.register("baka_boots", () -> new BakaArmor(ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, new Item.Properties()));
    public static final RegistryObject<Item> SNIFFER_SADDLE = ITEMS.register("sniffer_saddle", () -> new SnifferSaddleItem(new Item.Properties().m_41487_(1)));
    // Sets the saddle's upgrade flag, which opens the saddle storage pages
    public static final RegistryObject<Item> SNIFFER_SADDLE_UPGRADE = ITEMS.register("sniffer_saddle_upgrade", () -> new SnifferSaddleUpgradeItem(new Item.Properties(), false));
    /**
     * Same class as the plain upgrade above; true marks the three-seat variant.
     */
    public static final RegistryObject<Item> THREE_SEAT_SNIFFER_SADDLE_UPGRADE = ITEMS.register("three_seat_sniffer_saddle_upgrade", () -> new SnifferSaddleUpgradeItem(new Item.Properties(), true));
    public static final RegistryObject<Item> SACHETS = ITEMS.register("sachets", () -> new SachetsItem(new Item.Properties().m_41503_(64), false, true));
    /**
     * These three antiques take no Properties here, so each class builds its own in its
     * no-argument constructor.
     */
    public static final RegistryObject<Item> ALFALFA_MASS = ITEMS.register("alfalfa_mass", AlfalfaMassItem::new);
    public static final RegistryObject<Item> NO_BURNING_FIRE = ITEMS.register("no_burning_fire", NoBurningFireItem::new);
    public static final RegistryObject<Item> RAGGED_PAPER_CLIPS = ITEMS.register("ragged_paper_clips", RaggedPaperClipsItem::new);
    // One bag per level; the level sets its antique slots
    public static final RegistryObject<Item> ANTIQUE_BAG_1 = ITEMS.register("antique_bag_1", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 1));
    /**
     * The number after antique_bag_ matches the level passed in, from 1 to 6, so each id names its
     * bag's level.
     */
    public static final RegistryObject<Item> ANTIQUE_BAG_2 = ITEMS.register("antique_bag_2", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 2));
    public static final RegistryObject<Item> ANTIQUE_BAG_3 = ITEMS.register("antique_bag_3", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 3));
    public static final RegistryObject<Item> ANTIQUE_BAG_4 = ITEMS.register("antique_bag_4", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 4));
    public static final RegistryObject<Item> ANTIQUE_BAG_5 = ITEMS.register("antique_bag_5", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 5));
    public static final RegistryObject<Item> ANTIQUE_BAG_6 = ITEMS.register("antique_bag_6", () -> new AntiqueBagItem(new Item.Properties().m_41487_(1), 6));
}
