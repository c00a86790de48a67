/*
 * Holds three common settings and keeps a plain static copy of each, refreshed by onLoad whenever
 * Forge fires a ModConfigEvent for this mod. The rest of the mod reads rightClickHarvest and
 * useBetterStun directly. It asks isSoulStakeBlacklisted for the blacklist. Until the first load
 * the booleans hold Java's default false and the blacklist is empty.
 */
package com.meldevan.immortalers_delight;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

// Holds the mod's settings, refreshed whenever the mod config is loaded.
@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue RIGHT_CLICK_HARVEST = BUILDER.comment("Whether ripe crops can be harvested by right-clicking them").define("right_click_harvest", true);

    private static final ForgeConfigSpec.BooleanValue USE_BETTER_STUN = BUILDER.comment("Whether stun also slows entities that are immune to slowness").define("use_better_stun", true);

    /**
     * The validator accepts any String, and the default supplier gives an empty list, so an empty
     * blacklist is valid.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> SOUL_STAKE_BLACKLIST = BUILDER.comment("Entity ids that soul stakes cannot capture")
            .defineListAllowEmpty(List.of("soul_stake_blacklist"), List::of, id -> id instanceof String);

    /**
     * The spec must be built after every define call above, since values defined later would not
     * be part of it.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean rightClickHarvest;
    public static boolean useBetterStun;
    private static List<? extends String> soulStakeBlacklist = List.of();

    /**
     * Compares the registry key's text, such as "minecraft:zombie", against each entry as a whole
     * string, so an entry written without its namespace never matches. A type with no key becomes
     * "null".
     */
    public static boolean isSoulStakeBlacklisted(EntityType<?> type) {
        return soulStakeBlacklist.contains(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        rightClickHarvest = RIGHT_CLICK_HARVEST.get();
        useBetterStun = USE_BETTER_STUN.get();
        soulStakeBlacklist = SOUL_STAKE_BLACKLIST.get();
    }
}
