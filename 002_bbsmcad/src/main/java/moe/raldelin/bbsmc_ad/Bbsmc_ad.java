package moe.raldelin.bbsmc_ad;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

// Registers the config that holds the ad link; the ad entry itself is added by ServerSelectionListMixin.
@Mod("bbsmc_ad")
public class Bbsmc_ad {
    public static final ResourceLocation AD_ICON = new ResourceLocation("bbsmc_ad", "textures/gui/ad_icon.png");

    public Bbsmc_ad() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
