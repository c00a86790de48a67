// Stand-in for Minecraft's damage source factory of a level; each type has the damage type tags it has in the game.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Magic, wither, freeze and indirect magic are built here outside the damage type registry, so
     * no key matches them, unlike the game's.
     */
    private final DamageSource magic = new DamageSource(new DamageType("magic", Set.of(DamageTypeTags.f_268490_)), null, null);
    private final DamageSource wither = new DamageSource(new DamageType("wither", Set.of(DamageTypeTags.f_268490_)), null, null);
    private final DamageSource genericKill = new DamageSource((DamageType) Registries.f_268580_.registry().getValue(DamageTypes.f_286979_.location()), null, null);
    private final DamageSource freeze = new DamageSource(new DamageType("freeze", Set.of(DamageTypeTags.f_268490_)), null, null);
    private final DamageType mob = (DamageType) Registries.f_268580_.registry().getValue(DamageTypes.f_268464_.location());
    /**
     * Explosion and trident carry no tags here; the game puts them in is_explosion and
     * is_projectile.
     */
    private final DamageType explosion = new DamageType("explosion", Set.of());
    private final DamageType playerExplosion = new DamageType("explosion.player", Set.of());
    private final DamageType indirectMagic = new DamageType("indirectMagic", Set.of(DamageTypeTags.f_268490_));
    private final DamageType trident = new DamageType("trident", Set.of());
    private final DamageType player = (DamageType) Registries.f_268580_.registry().getValue(DamageTypes.f_268566_.location());

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource m_269251_() {
        return wither;
    }

    public DamageSource m_287172_() {
        return genericKill;
    }

    public DamageSource m_269109_() {
        return freeze;
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(this.mob, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(this.player, player, player);
    }

    /** As in the game, an explosion with both a source and an attacker is of the player_explosion type, else of the explosion type. */
    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource(source != null && attacker != null ? playerExplosion : explosion, source, attacker);
    }

    public DamageSource m_269104_(Entity source, Entity owner) {
        return new DamageSource(indirectMagic, source, owner);
    }

    public DamageSource m_269525_(Entity trident, Entity owner) {
        return new DamageSource(this.trident, trident, owner);
    }
}
