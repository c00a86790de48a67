// Stand-in for Minecraft's vanilla sounds, named by their field names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12034_ = SoundEvent.m_262824_(new ResourceLocation("f_12034_"));
    public static final SoundEvent f_11913_ = SoundEvent.m_262824_(new ResourceLocation("f_11913_"));
    public static final SoundEvent f_12457_ = SoundEvent.m_262824_(new ResourceLocation("f_12457_"));
}
