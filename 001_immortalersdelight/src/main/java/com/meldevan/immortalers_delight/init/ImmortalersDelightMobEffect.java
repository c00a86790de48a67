/*
 * Registers the mod's mob effects in one deferred register. Most come from a no-argument
 * constructor reference. INEBRIATED and VITALITY instead pass a category and a packed RGB colour
 * to BaseMobEffect inline.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.potion.BaseMobEffect;
import com.meldevan.immortalers_delight.potion.DamageOnTimeMobEffect;
import com.meldevan.immortalers_delight.potion.DamageResistMobEffect;
import com.meldevan.immortalers_delight.potion.ErythrovelitisMobEffect;
import com.meldevan.immortalers_delight.potion.MagicalReverseMobEffect;
import com.meldevan.immortalers_delight.potion.RelievePotionEffectMobEffect;
import com.meldevan.immortalers_delight.potion.SatiatedMobEffect;
import com.meldevan.immortalers_delight.potion.UnyieldingMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Effects whose class has no behaviour of its own (INEBRIATED, VITALITY) are plain BaseMobEffects
 * that other code checks for; WEAK_POISON and WEAK_WITHER share one class that tells them apart.
 */
public class ImmortalersDelightMobEffect {
    /**
     * Ids live under the immortalers_delight namespace. Other code reaches an effect through its
     * RegistryObject's get(), which is valid only after effects are registered.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "immortalers_delight");

    public static final RegistryObject<MobEffect> UNYIELDING = MOB_EFFECTS.register("unyielding", UnyieldingMobEffect::new);
    public static final RegistryObject<MobEffect> RELIEVE_POISON = MOB_EFFECTS.register("relieve_poison", RelievePotionEffectMobEffect::new);
    /**
     * Each constructor reference makes its own instance, so WEAK_POISON and WEAK_WITHER are
     * distinct effects even though both come from DamageOnTimeMobEffect with no arguments.
     */
    public static final RegistryObject<MobEffect> WEAK_POISON = MOB_EFFECTS.register("weak_poison", DamageOnTimeMobEffect::new);
    public static final RegistryObject<MobEffect> WEAK_WITHER = MOB_EFFECTS.register("weak_wither", DamageOnTimeMobEffect::new);
    public static final RegistryObject<MobEffect> ERYTHROVELITIS = MOB_EFFECTS.register("erythrovelitis", ErythrovelitisMobEffect::new);
    public static final RegistryObject<MobEffect> MAGICAL_REVERSE = MOB_EFFECTS.register("magical_reverse", MagicalReverseMobEffect::new);
    public static final RegistryObject<MobEffect> SATIATED = MOB_EFFECTS.register("satiated", SatiatedMobEffect::new);
    /**
     * Inline because BaseMobEffect takes its category and colour as arguments. The two effects
     * differ only in those: one is HARMFUL and one is BENEFICIAL.
     */
    public static final RegistryObject<MobEffect> INEBRIATED = MOB_EFFECTS.register("inebriated", () -> new BaseMobEffect(MobEffectCategory.HARMFUL, 0xB5651D));
    public static final RegistryObject<MobEffect> VITALITY = MOB_EFFECTS.register("vitality", () -> new BaseMobEffect(MobEffectCategory.BENEFICIAL, 0xE8443A));
    /**
     * The five resistances share DamageResistMobEffect, and its constructor takes no argument.
     * Anything telling them apart must therefore come from which registered instance is in play,
     * not from state given here.
     */
    public static final RegistryObject<MobEffect> RESISTANCE_TO_UNDEAD = MOB_EFFECTS.register("resistance_to_undead", DamageResistMobEffect::new);
    public static final RegistryObject<MobEffect> RESISTANCE_TO_ARTHROPOD = MOB_EFFECTS.register("resistance_to_arthropod", DamageResistMobEffect::new);
    public static final RegistryObject<MobEffect> RESISTANCE_TO_ABYSSAL = MOB_EFFECTS.register("resistance_to_abyssal", DamageResistMobEffect::new);
    public static final RegistryObject<MobEffect> RESISTANCE_TO_ILLAGER = MOB_EFFECTS.register("resistance_to_illager", DamageResistMobEffect::new);
    public static final RegistryObject<MobEffect> RESISTANCE_TO_SURROUNDINGS = MOB_EFFECTS.register("resistance_to_surroundings", DamageResistMobEffect::new);
}
