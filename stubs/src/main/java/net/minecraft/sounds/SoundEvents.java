// Stand-in for Minecraft's vanilla sounds, named by their field names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Each sound's id here is just its field name, not the game's sound id, so toString names the
 * field.
 */
public class SoundEvents {
    public static final SoundEvent f_12034_ = SoundEvent.m_262824_(new ResourceLocation("f_12034_"));
    public static final SoundEvent f_11705_ = SoundEvent.m_262824_(new ResourceLocation("f_11705_"));
    public static final SoundEvent f_12057_ = SoundEvent.m_262824_(new ResourceLocation("f_12057_"));
    public static final SoundEvent f_12410_ = SoundEvent.m_262824_(new ResourceLocation("f_12410_"));
    public static final SoundEvent f_12514_ = SoundEvent.m_262824_(new ResourceLocation("f_12514_"));
    public static final SoundEvent f_12515_ = SoundEvent.m_262824_(new ResourceLocation("f_12515_"));
    public static final SoundEvent f_12516_ = SoundEvent.m_262824_(new ResourceLocation("f_12516_"));
    public static final SoundEvent f_12521_ = SoundEvent.m_262824_(new ResourceLocation("f_12521_"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("f_11913_"));
    public static final SoundEvent f_12394_ = SoundEvent.m_262824_(new ResourceLocation("f_12394_"));
    public static final Holder<SoundEvent> f_12377_ = Holder.m_205709_(SoundEvent.m_262824_(new ResourceLocation("f_12377_")));
    public static final SoundEvent f_12457_ = SoundEvent.m_262824_(new ResourceLocation("f_12457_"));
}
