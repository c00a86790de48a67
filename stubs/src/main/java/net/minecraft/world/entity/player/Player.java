// Stand-in for Minecraft's player: inventory, ender chest, abilities, food, item cooldowns, the last message shown to it, and its acts on entities; its tick posts Forge's player tick events.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.TickEvent;
import standin.Host;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final PlayerEnderChestContainer enderChest = new PlayerEnderChestContainer();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public Component lastMessage;
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;
    /** The statistics awarded to this player, by name. */
    public final Map<String, Integer> stats = new HashMap<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
    }

    /** Whether this is the client's own player; a server's player is not. */
    public boolean m_7578_() {
        return false;
    }

    /** Forge: whether the entity's box is within the survival reach of 3 (plus the padding) of the eyes. */
    public boolean canReach(Entity entity, double padding) {
        AABB box = entity.m_20191_();
        Vec3 eyes = m_146892_();
        double dx = Math.max(Math.max(box.f_82288_ - eyes.f_82479_, 0), eyes.f_82479_ - box.f_82291_);
        double dy = Math.max(Math.max(box.f_82289_ - eyes.f_82480_, 0), eyes.f_82480_ - box.f_82292_);
        double dz = Math.max(Math.max(box.f_82290_ - eyes.f_82481_, 0), eyes.f_82481_ - box.f_82293_);
        double reach = 3 + padding;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    public boolean m_36341_() {
        return m_6144_();
    }

    /** The stand-in's creative players are those that build instantly. */
    public boolean m_7500_() {
        return m_150110_().f_35937_;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public PlayerEnderChestContainer m_36327_() {
        return enderChest;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** Shows the player the message (in the chat, or above the hotbar): it is kept and printed. */
    public void m_5661_(Component message, boolean actionBar) {
        lastMessage = message;
        Host.log("shown to " + this + (actionBar ? " above the hotbar: " : " in the chat: ") + message.getString());
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat.toString(), 1, Integer::sum);
    }

    public void m_36220_(ResourceLocation stat) {
        stats.merge(stat.toString(), 1, Integer::sum);
    }

    /** Only a server player opens menus. */
    public OptionalInt m_5893_(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    /** Drops the stack in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.5, m_20189_(), stack);
        m_9236_().m_7967_(drop);
        return drop;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /** A right click on an entity: Forge's EntityInteract event first, then the entity's answer, then the held item's interaction with a living target. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        InteractionResult interacted = entity.m_6096_(this, hand);
        if (interacted.m_19077_()) {
            return interacted;
        }
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult result = stack.m_41647_(this, living, hand);
            if (stack.m_41619_()) {
                m_21008_(hand, ItemStack.f_41583_);
            }
            return result;
        }
        return InteractionResult.PASS;
    }

    /** A melee hit with the main hand: a player attack for the player's attack damage (1 and what the held item adds); a landed hit tells the held item. */
    public void m_5706_(Entity target) {
        ItemStack stack = m_21205_();
        if (target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_)) && target instanceof LivingEntity living && !stack.m_41619_()) {
            stack.m_41640_(living, this);
            if (stack.m_41619_()) {
                m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        }
    }

    /** Takes what it picked up from the ground; on a server the clients are told, which the stand-in records. */
    public void m_7938_(Entity entity, int count) {
        m_9236_().eventsAndSounds.add(this + " picked up " + entity);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_ && !f_36096_.m_6875_(this)) {
            m_6915_();
        }
        inventory.m_36068_();
        cooldowns.m_41518_();
        for (Entity entity : m_9236_().m_6443_(Entity.class, m_20191_().m_82377_(1.0, 0.5, 1.0), entity -> entity != this)) {
            entity.m_6123_(this);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
