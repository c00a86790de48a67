// Stand-in for Minecraft's applied effect: its duration counts down each tick, -1 is infinite.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    /** The icon is always shown by the stand-in: it draws no effect icons. */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, duration, amplifier, ambient, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_267577_() {
        return duration == -1;
    }

    /** Takes a higher amplifier, or a longer duration at the same amplifier; returns whether it changed. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean longer = !m_267577_() && (duration < other.duration || other.m_267577_());
        if (other.amplifier > amplifier || longer && other.amplifier == amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    /** One tick: applies the effect when its schedule says so, then counts down; returns whether time is left. */
    public boolean m_19552_(LivingEntity entity) {
        if (duration > 0 || m_267577_()) {
            if (effect.m_6584_(m_267577_() ? entity.f_19797_ : duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            if (!m_267577_()) {
                duration--;
            }
        }
        return duration > 0 || m_267577_();
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128359_("forge:id", effect.toString());
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        return tag;
    }

    /** An effect saved under an id no longer registered loads as null. */
    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("forge:id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"), tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"));
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", duration " + duration + (ambient ? ", ambient" : "") + (visible ? "" : ", hidden");
    }
}
