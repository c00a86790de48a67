// Stand-in for Minecraft's damage source: its type, the entity responsible and the one that hit.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this(type.m_203334_(), directEntity, causingEntity);
    }

    /** Whether this is the type registered under the key. */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        // Only the identical registered value matches; the game checks the holder's key, so
        // directly built types here match none.
        return type == key.registry().getValue(key.location());
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }

    @Override
    public String toString() {
        return type.msgId() + (causingEntity == null ? "" : " of " + causingEntity);
    }
}
