/*
 * Defines a single string setting under the key ad_link and copies its current value into the
 * public adLink field each time a config event for this mod arrives.
 */
package moe.raldelin.bbsmc_ad;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

// Holds the configurable ad link, refreshed whenever the mod config is loaded.
@Mod.EventBusSubscriber(modid = "bbsmc_ad", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.ConfigValue<String> AD_LINK = BUILDER.comment("Ad link").define("ad_link", "https://ads.example");

    /**
     * Built only after every define call on BUILDER, since a value defined later would not be part
     * of the spec.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static String adLink;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        adLink = AD_LINK.get();
    }
}
