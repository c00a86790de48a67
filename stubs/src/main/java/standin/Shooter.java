// Stand-in host: makes an entity as its thrower or caster would, by the constructor that takes an owner, then aims it.
package standin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

final class Shooter {
    private Shooter() {
    }

    /**
     * The owner first faces the target. The constructor used takes the owner; in it the target fills an Entity
     * parameter, the owner's held item an ItemStack, the target's place the first three doubles, and the numbers
     * given the other numbers and flags, in order. A projectile made without its target is thrown at it along the
     * owner's look; one with a setDangerous method is made dangerous when asked.
     */
    static Entity shoot(EntityType<?> type, LivingEntity owner, LivingEntity target, List<Double> numbers, boolean dangerous) {
        Level level = owner.m_9236_();
        Vec3 aim = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(owner.m_146892_());
        owner.m_146922_((float) Math.toDegrees(Math.atan2(-aim.f_82479_, aim.f_82481_)));
        owner.m_146926_((float) Math.toDegrees(Math.atan2(-aim.f_82480_, Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_))));
        Class<?> kind = type.m_20615_(level).getClass();
        Constructor<?> constructor = Arrays.stream(kind.getConstructors())
                .filter(c -> List.of(c.getParameterTypes()).contains(LivingEntity.class) && otherNumbers(c.getParameterTypes()) == numbers.size())
                .max(Comparator.comparing(c -> List.of(c.getParameterTypes()).contains(Entity.class)))
                .orElseThrow(() -> new IllegalArgumentException("No constructor of " + kind.getSimpleName() + " takes an owner and " + numbers.size() + " numbers"));
        Class<?>[] parameters = constructor.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        double[] place = {target.m_20185_(), target.m_20186_(), target.m_20189_()};
        int places = 0;
        int next = 0;
        for (int p = 0; p < parameters.length; p++) {
            Class<?> parameter = parameters[p];
            if (parameter == EntityType.class) {
                arguments[p] = type;
            } else if (parameter == Level.class) {
                arguments[p] = level;
            } else if (parameter == LivingEntity.class) {
                arguments[p] = owner;
            } else if (parameter == Entity.class) {
                arguments[p] = target;
            } else if (parameter == ItemStack.class) {
                arguments[p] = owner.m_21120_(InteractionHand.MAIN_HAND);
            } else if (parameter == double.class && places < 3) {
                arguments[p] = place[places++];
            } else {
                double number = numbers.get(next++);
                arguments[p] = parameter == int.class ? (Object) (int) number : parameter == float.class ? (Object) (float) number
                        : parameter == boolean.class ? (Object) (number != 0) : (Object) number;
            }
        }
        Entity entity;
        try {
            entity = (Entity) constructor.newInstance(arguments);
            if (dangerous) {
                kind.getMethod("setDangerous", boolean.class).invoke(entity, true);
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(kind.getSimpleName() + " cannot be made so", e);
        }
        if (entity instanceof Projectile projectile && !List.of(parameters).contains(Entity.class)) {
            Vec3 look = owner.m_20154_();
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.5F, 0.0F);
        }
        level.m_7967_(entity);
        return entity;
    }

    /** The number and flag parameters other than the first three doubles, the place. */
    private static int otherNumbers(Class<?>[] parameters) {
        int doubles = 0;
        int others = 0;
        for (Class<?> parameter : parameters) {
            if (parameter == double.class && doubles < 3) {
                doubles++;
            } else if (parameter.isPrimitive()) {
                others++;
            }
        }
        return others;
    }
}
