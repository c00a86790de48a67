// Stand-in for Minecraft's entity type: how to make one, its category, size and base health, and making one from saved NBT; vanilla ones are registered under their ids.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each listed vanilla type is registered under its id when the class loads, with a factory,
 * category, size and base health; making an entity from NBT looks up the type by the tag's id,
 * loads the entity and passes it to the finisher. Unlike the game, this stub gives enderman and
 * item no factory, so they cannot be made or loaded; its builder ignores the id and always sets 20
 * health; and riders saved with an entity are not loaded.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = register("player", null, MobCategory.MISC, 0.6F, 1.8F, 20);
    public static final EntityType<Zombie> f_20501_ = register("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F, 20);
    public static final EntityType<Spider> f_20479_ = register("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F, 16);
    public static final EntityType<Pig> f_20510_ = register("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F, 10);
    public static final EntityType<Pillager> f_20513_ = register("pillager", Pillager::new, MobCategory.MONSTER, 0.6F, 1.95F, 24);
    public static final EntityType<Mob> f_20566_ = register("enderman", null, MobCategory.MONSTER, 0.6F, 2.9F, 40);
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F, 0);
    public static final EntityType<Sniffer> f_271264_ = register("sniffer", Sniffer::new, MobCategory.CREATURE, 1.9F, 1.75F, 14);
    public static final EntityType<ItemEntity> f_20461_ = register("item", null, MobCategory.MISC, 0.25F, 0.25F, 0);

    public final float width;
    public final float height;
    public final float maxHealth;
    private final EntityFactory<T> factory;
    private final MobCategory category;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float maxHealth) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, MobCategory category, float width, float height, float maxHealth) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, maxHealth);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    /** A new entity of the type; null for a type that cannot be made so, as a player. */
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public EntityDimensions m_20680_() {
        return EntityDimensions.m_20395_(width, height);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public Component m_20676_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_());
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)));
    }

    /** Makes the entity its "id" names, loads it from the tag and hands it to the finisher; an unknown id gives null. */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> finisher) {
        EntityType<?> type = m_20632_(tag.m_128461_("id")).orElse(null);
        if (type == null || type.factory == null) {
            return null;
        }
        Entity entity = type.m_20615_(level);
        entity.m_20258_(tag);
        return finisher.apply(entity);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, 20);
        }
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
