// Stand-in host: what a player does in the started game, one action at a time, printing what came of it.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import io.netty.buffer.Unpooled;
import net.minecraft.Util;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.BlockPos;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.registries.ForgeRegistries;

class Actions {
    private final Host host;
    private LivingEntity mob;

    Actions(Host host) {
        this.host = host;
    }

    void run(List<String> actions) {
        for (int i = 0; i < actions.size(); i++) {
            int heard = host.server == null ? 0 : host.server.m_129783_().eventsAndSounds.size();
            int made = host.minecraft.f_91061_.events.size();
            switch (actions.get(i)) {
                case "multiplayer" -> {
                    host.minecraft.m_91152_(new JoinMultiplayerScreen(null));
                    Host.log("opened the multiplayer screen");
                    GuiGraphics graphics = new GuiGraphics();
                    host.minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
                    graphics.drawn.forEach(drawn -> Host.log("drawn " + drawn));
                }
                case "click" -> {
                    double x = Double.parseDouble(actions.get(++i));
                    double y = Double.parseDouble(actions.get(++i));
                    Host.log("clicked " + x + "," + y + ": handled " + host.minecraft.f_91080_.m_6375_(x, y, 0) + ", links opened " + Util.OS.opened);
                }
                case "server" -> host.startServer();
                case "restart" -> {
                    UUID id = mob == null ? null : mob.m_20148_();
                    host.stopServer();
                    host.startServer();
                    mob = id == null ? null : (LivingEntity) host.server.m_129783_().m_8791_(id);
                }
                case "difficulty" -> host.server.m_129783_().difficulty = Difficulty.valueOf(actions.get(++i).toUpperCase());
                case "summon" -> {
                    ServerLevel level = host.server.m_129783_();
                    EntityType<?> summoned = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    if (i + 1 < actions.size() && actions.get(i + 1).equals("nether") && ++i > 0) {
                        for (ServerLevel other : host.server.m_129785_()) {
                            level = other.m_46472_() == Level.f_46429_ ? other : level;
                        }
                    }
                    // The game's /summon also finalizes a Mob's spawn before adding it, which
                    // settles random equipment and variants, but nothing here does: the entity is
                    // only created, moved if coordinates follow, and added.
                    Entity entity = summoned.m_20615_(level);
                    if (i + 3 < actions.size() && isNumber(actions.get(i + 1))) {
                        entity.m_6034_(Double.parseDouble(actions.get(++i)), Double.parseDouble(actions.get(++i)), Double.parseDouble(actions.get(++i)));
                    }
                    level.m_7967_(entity);
                    if (entity instanceof LivingEntity living) {
                        mob = living;
                    }
                }
                case "shoot" -> {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    LivingEntity owner = target(actions.get(++i));
                    LivingEntity target = target(actions.get(++i));
                    List<Double> numbers = new ArrayList<>();
                    while (i + 1 < actions.size() && isNumber(actions.get(i + 1))) {
                        numbers.add(Double.parseDouble(actions.get(++i)));
                    }
                    boolean dangerous = i + 1 < actions.size() && actions.get(i + 1).equals("dangerous") && ++i > 0;
                    Entity shot = Shooter.shoot(type, owner, target, numbers, dangerous);
                    Host.log(owner + " shot " + shot + " at " + target + ", motion " + shot.m_20184_());
                }
                case "effect" -> {
                    LivingEntity target = target(actions.get(++i));
                    var effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(actions.get(++i)));
                    int seconds = Integer.parseInt(actions.get(++i));
                    int amplifier = Integer.parseInt(actions.get(++i));
                    Host.log("effect given: " + target.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier)));
                    show(target);
                }
                case "attack" -> {
                    LivingEntity attacker = target(actions.get(++i));
                    LivingEntity target = target(actions.get(++i));
                    float amount = Float.parseFloat(actions.get(++i));
                    Host.log("attack landed: " + target.m_6469_(attacker.m_269291_().m_269333_(attacker), amount));
                    show(target);
                }
                case "give" -> {
                    var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(actions.get(++i)));
                    int count = i + 1 < actions.size() && actions.get(i + 1).matches("\\d+") ? Integer.parseInt(actions.get(++i)) : 1;
                    host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, count));
                    held();
                }
                case "use" -> {
                    int hold = i + 1 < actions.size() && actions.get(i + 1).matches("\\d+") ? Integer.parseInt(actions.get(++i)) : 0;
                    ServerPlayer player = host.player;
                    List<LivingEntity> before = living();
                    Host.log("used: " + player.f_8941_.m_6261_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND));
                    appeared(before);
                    int held = 0;
                    for (; held < hold && player.m_6117_(); held++) {
                        host.tick();
                    }
                    if (player.m_6117_()) {
                        Host.log("released after " + held + " ticks, " + player.m_21212_() + " left");
                        player.m_21253_();
                    } else if (held > 0) {
                        Host.log("use finished after " + held + " ticks");
                    }
                    held();
                }
                case "useon" -> {
                    ServerPlayer player = host.player;
                    BlockPos pos = new BlockPos(Integer.parseInt(actions.get(++i)), Integer.parseInt(actions.get(++i)), Integer.parseInt(actions.get(++i)));
                    Direction face = Direction.valueOf(actions.get(++i).toUpperCase());
                    BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
                    List<LivingEntity> before = living();
                    // In the game, the server's handler for this packet first checks that the
                    // player is within reach of the block and that the hit point lies inside it.
                    // Here the call is made directly, so neither check applies.
                    Host.log("used on " + pos + " " + face + ": " + player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, hit));
                    appeared(before);
                    held();
                }
                case "interact" -> {
                    // The game's handler for interacting with an entity rejects a target beyond
                    // the player's reach before calling this. Here it is called directly at any
                    // distance.
                    Host.log("interacted with " + mob + ": " + host.player.m_36157_(mob, InteractionHand.MAIN_HAND) + ", mob removed " + mob.m_213877_());
                    held();
                }
                case "steer" -> {
                    // What the game's input packet sets on the server's player: forward and sideways input
                    host.player.f_20902_ = Float.parseFloat(actions.get(++i));
                    host.player.f_20900_ = Float.parseFloat(actions.get(++i));
                    Host.log("steering: forward " + host.player.f_20902_ + ", sideways " + host.player.f_20900_);
                }
                case "jump" -> {
                    if (host.player.m_20202_() instanceof PlayerRideableJumping mount && mount.m_7132_()) {
                        // This always passes the full jump power of 100. In the game, the client
                        // scales the power by how long the jump key was held, so a quick tap gives
                        // a weaker jump than this.
                        mount.m_7199_(100);
                    }
                    riding();
                }
                case "inventory" -> {
                    host.minecraft.m_91152_(new InventoryScreen(host.minecraft.f_91074_));
                    shown();
                }
                case "tab" -> {
                    Button tab = (Button) host.minecraft.f_91080_.m_6702_().stream().filter(Button.class::isInstance).toList().get(Integer.parseInt(actions.get(++i)));
                    Host.log("clicked " + tab + ": " + tab.m_6375_(tab.m_252754_() + 1, tab.m_252907_() + 1, 0));
                    shown();
                }
                case "dismount" -> {
                    host.player.m_8127_();
                    riding();
                }
                case "view" -> {
                    host.minecraft.f_91066_.m_92157_(CameraType.valueOf(actions.get(++i).toUpperCase()));
                    Host.log("camera " + host.minecraft.f_91066_.m_92176_());
                }
                case "dig" -> {
                    ((Sniffer) mob).onDiggingStart();
                    for (int t = 0; t < 120; t++) {
                        host.tick();
                    }
                    Host.log(mob + " dug in " + mob.m_9236_() + ", items on the ground " + mob.m_9236_().m_6443_(ItemEntity.class, mob.m_20191_().m_82400_(3), item -> true).stream().map(ItemEntity::m_32055_).toList());
                }
                case "hit" -> {
                    // This attacks directly, without the distance check that the game's server
                    // runs before an attack packet reaches this method, so a mob far from the
                    // player is still hit.
                    host.player.m_5706_(mob);
                    Host.log("hit " + mob);
                    show(mob);
                    held();
                }
                case "hotbar" -> {
                    // The game's handler for a hotbar change ignores any slot outside 0 to 8. Here
                    // any parsed number is written to the selected slot.
                    host.player.m_150109_().f_35977_ = Integer.parseInt(actions.get(++i));
                    held();
                }
                case "enchant" -> {
                    CompoundTag enchantment = new CompoundTag();
                    enchantment.m_128359_("id", actions.get(++i));
                    enchantment.m_128405_("lvl", Integer.parseInt(actions.get(++i)));
                    // The game writes an enchantment's lvl as a short tag when it enchants a
                    // stack. Here lvl is an int tag, so the saved form differs even where reading
                    // it gives the same level.
                    ListTag enchantments = host.player.m_21205_().m_41784_().m_128437_("Enchantments", 10);
                    enchantments.add(enchantment);
                    host.player.m_21205_().m_41783_().m_128365_("Enchantments", enchantments);
                    held();
                }
                case "digspeed" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    BlockState state = host.server.m_129783_().m_8055_(pos);
                    Host.log("dig speed of " + host.player.m_21205_() + " on " + state + ": " + host.player.m_21205_().m_41691_(state));
                }
                case "damage" -> {
                    host.player.m_21205_().m_41721_(Integer.parseInt(actions.get(++i)));
                    held();
                }
                case "attributes" -> {
                    Host.log("player wears " + host.player.m_150109_().f_35975_);
                    host.player.m_21204_().instances().forEach(instance -> Host.log("attribute " + instance));
                }
                case "menu" -> menu();
                case "openmenu" -> {
                    MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
                    host.player.openMenu(new SimpleMenuProvider((id, inventory, player) -> type.create(id, inventory, extraData), Component.m_237113_(actions.get(i))), extraData);
                    menu();
                }
                case "slot", "move" -> {
                    boolean move = actions.get(i).equals("move");
                    int index = Integer.parseInt(actions.get(++i));
                    // The game's container click handler first drops clicks whose container id
                    // does not match the open menu, or whose menu the player can no longer use.
                    // This clicks the open menu directly, with neither check.
                    host.player.f_36096_.m_150399_(index, 0, move ? ClickType.QUICK_MOVE : ClickType.PICKUP, host.player);
                    host.player.f_36096_.m_38946_();
                    Host.log((move ? "shift-clicked" : "clicked") + " slot " + index);
                    menu();
                }
                case "close" -> {
                    host.player.m_6915_();
                    Host.log("closed the menu");
                    held();
                }
                case "tooltip" -> {
                    boolean shift = i + 1 < actions.size() && actions.get(i + 1).equals("shift") && ++i > 0;
                    if (shift) {
                        InputConstants.held.add(340);
                    }
                    ItemStack stack = host.player.m_21205_();
                    Host.log(stack.m_41619_() ? "no tooltip: the hand is empty" : "tooltip" + (stack.m_41790_() ? " (foil)" : "") + ": " + stack.m_41651_(host.player, TooltipFlag.f_256752_));
                    InputConstants.held.remove(340);
                }
                case "tick" -> {
                    int ticks = Integer.parseInt(actions.get(++i));
                    for (int t = 0; t < ticks; t++) {
                        host.tick();
                    }
                    Host.log("ticked " + ticks);
                    riding();
                    show(host.player);
                    if (mob != null) {
                        show(mob);
                    }
                }
                case "save" -> {
                    host.server.saveAllChunks();
                    Host.log("saved");
                }
                case "key" -> {
                    int code = Integer.parseInt(actions.get(++i));
                    boolean shift = i + 1 < actions.size() && actions.get(i + 1).equals("shift") && ++i > 0;
                    if (shift) {
                        key(340, true);
                    }
                    key(code, true);
                    key(code, false);
                    if (shift) {
                        key(340, false);
                    }
                    held();
                }
                case "config" -> host.setConfig(actions.get(++i), actions.get(++i));
                case "setblock" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    host.server.m_129783_().m_46597_(pos, state(actions.get(++i)));
                    block(pos);
                }
                case "fill" -> {
                    BlockPos from = pos(actions, i);
                    BlockPos to = pos(actions, i + 3);
                    i += 6;
                    BlockState state = state(actions.get(++i));
                    BlockPos.m_121940_(from, to).forEach(pos -> host.server.m_129783_().m_46597_(pos, state));
                    Host.log("filled " + from + " to " + to + " with " + state);
                }
                case "feature" -> {
                    ResourceLocation id = new ResourceLocation(actions.get(++i));
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    Host.log("feature " + id + " at " + pos + ": " + feature(id, pos));
                }
                case "structure" -> {
                    ResourceLocation id = new ResourceLocation(actions.get(++i));
                    int x = Integer.parseInt(actions.get(++i));
                    int z = Integer.parseInt(actions.get(++i));
                    Host.log("structure " + id + " at chunk of " + x + "," + z + ": " + structure(id, x, z));
                }
                case "craft" -> {
                    RecipeType<?> type = ForgeRegistries.RECIPE_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    String[] items = actions.get(++i).split(",");
                    Container container = type == RecipeType.f_44107_ ? new TransientCraftingContainer(null, 3, 3) : new SimpleContainer(9);
                    for (int slot = 0; slot < items.length; slot++) {
                        container.m_6836_(slot, items[slot].equals("-") ? ItemStack.f_41583_
                                : items[slot].equals("hand") ? host.player.m_21205_() : new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(items[slot]))));
                    }
                    Optional<? extends Recipe<Container>> recipe = recipe(type, container);
                    ItemStack result = recipe.map(r -> r.m_5874_(container, host.server.m_129783_().m_9598_())).orElse(ItemStack.f_41583_);
                    Host.log("crafted with " + recipe.map(Recipe::m_6423_).orElse(null) + ": " + result);
                    if (!result.m_41619_()) {
                        host.player.m_21008_(InteractionHand.MAIN_HAND, result);
                        held();
                    }
                }
                case "block" -> {
                    block(pos(actions, i));
                    i += 3;
                }
                case "inspect" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    ServerLevel level = host.server.m_129783_();
                    BlockState state = level.m_8055_(pos);
                    Host.log("block at " + pos + ": " + state + ", light " + state.m_60791_() + ", blast resistance "
                            + state.m_60734_().getExplosionResistance(state, level, pos, null) + ", dug per tick with " + host.player.m_21205_() + ": "
                            + state.m_60734_().m_5880_(state, host.player, level, pos) + ", block entity " + level.m_7702_(pos));
                }
                case "break" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    // This breaks the block at once. In the game, a survival player's break
                    // request reaches this call only after enough digging progress, and only
                    // within reach. Here neither the time nor the distance is checked.
                    Host.log("broke " + pos + ": " + host.player.f_8941_.m_9280_(host.player, pos));
                    block(pos);
                }
                case "find" -> {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    living().stream().filter(entity -> entity.m_6095_() == type).findFirst().ifPresentOrElse(entity -> {
                        mob = entity;
                        show(entity);
                    }, () -> Host.log("no " + type + " in the level"));
                }
                case "maxhealth" -> {
                    LivingEntity target = target(actions.get(++i));
                    target.m_21051_(Attributes.f_22276_).m_22100_(Double.parseDouble(actions.get(++i)));
                    target.m_21153_(target.m_21233_());
                    show(target);
                }
                case "kill" -> kill(actions.get(++i));
                case "randomtick" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    int times = i + 1 < actions.size() && actions.get(i + 1).matches("\\d+") ? Integer.parseInt(actions.get(++i)) : 1;
                    ServerLevel level = host.server.m_129783_();
                    int ran = 0;
                    for (; ran < times && level.m_8055_(pos).m_60823_(); ran++) {
                        level.m_8055_(pos).m_222972_(level, pos, level.f_46441_);
                    }
                    Host.log("random ticks run: " + ran);
                    block(pos);
                }
                case "particle" -> {
                    ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation(actions.get(++i)));
                    boolean valued = !isNumber(actions.get(i + 1)) || i + 4 < actions.size() && isNumber(actions.get(i + 4));
                    String value = valued ? actions.get(++i) : null;
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    ParticleOptions options = particle(type, value);
                    host.server.m_129783_().m_8767_(options, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 1, 0, 0, 0, 0);
                    Host.log("sent particle " + options.m_5942_() + " at " + pos);
                }
                case "draw" -> {
                    Vec3 eye = host.player.m_146892_();
                    host.minecraft.f_91060_.renderLevel(host.minecraft, new Camera(eye), host.minecraft.partialTick).forEach(Host::log);
                }
                case "drawitem" -> {
                    ItemDisplayContext context = i + 1 < actions.size() && isContext(actions.get(i + 1)) ? ItemDisplayContext.valueOf(actions.get(++i).toUpperCase()) : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
                    ItemStack stack = host.player.m_21205_();
                    MultiBufferSource.BufferSource buffers = host.minecraft.m_91269_().m_110104_();
                    ItemRenderer items = host.minecraft.m_91291_();
                    items.m_115143_(stack, context, false, new PoseStack(), buffers, LightTexture.m_109885_(0, 15), OverlayTexture.f_118083_, items.m_174264_(stack, host.minecraft.f_91073_, null, 0));
                    buffers.m_109911_();
                    Host.log("drew " + stack + " in " + context + ": " + buffers.drawn);
                    buffers.drawn.clear();
                }
                case "drawblock" -> {
                    BlockPos pos = pos(actions, i);
                    i += 3;
                    Host.log("drew " + host.minecraft.f_91060_.renderBlock(host.minecraft.f_91073_, pos));
                }
                case "bake" -> Host.log("baked the models; changed by the mods: " + host.bakeModels());
                default -> throw new IllegalArgumentException("Unknown action " + actions.get(i));
            }
            List<String> particles = host.minecraft.f_91061_.events;
            particles.subList(Math.min(made, particles.size()), particles.size()).forEach(event -> Host.log("particle: " + event));
            if (host.server != null) {
                List<String> events = host.server.m_129783_().eventsAndSounds;
                events.subList(Math.min(heard, events.size()), events.size()).forEach(event -> Host.log("in the level: " + event));
            }
        }
    }

    /** A particle option of the type: the type itself, a block's (VALUE a block state) or read from the command form (VALUE a number). */
    @SuppressWarnings("unchecked")
    private static ParticleOptions particle(ParticleType<?> type, String value) {
        if (value == null) {
            return (ParticleOptions) type;
        }
        if (value.contains(":")) {
            return new BlockParticleOption((ParticleType<BlockParticleOption>) type, state(value));
        }
        try {
            return ((ParticleType<ParticleOptions>) type).m_123742_().m_5739_((ParticleType<ParticleOptions>) type, new StringReader(" " + value));
        } catch (CommandSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean isContext(String text) {
        return java.util.Arrays.stream(ItemDisplayContext.values()).anyMatch(context -> context.name().equalsIgnoreCase(text));
    }

    private static boolean isNumber(String text) {
        return text.matches("-?[0-9.]+");
    }

    private List<LivingEntity> living() {
        return host.player.m_9236_().m_6443_(LivingEntity.class, new AABB(-3e7, -64, -3e7, 3e7, 320, 3e7), entity -> !entity.m_213877_());
    }

    /** A mob that an act put in the level becomes the mob of the next actions. */
    private void appeared(List<LivingEntity> before) {
        living().stream().filter(entity -> !before.contains(entity)).forEach(entity -> {
            mob = entity;
            Host.log("now in the level: " + entity + " at " + entity.m_20182_());
            show(entity);
        });
    }

    private static BlockPos pos(List<String> actions, int i) {
        return new BlockPos(Integer.parseInt(actions.get(i + 1)), Integer.parseInt(actions.get(i + 2)), Integer.parseInt(actions.get(i + 3)));
    }

    /** A block state as the game writes it: ID or ID[NAME=VALUE,...]. */
    private static BlockState state(String text) {
        String[] parts = text.split("[\\[\\]]");
        BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(parts[0])).m_49966_();
        for (String pair : parts.length > 1 ? parts[1].split(",") : new String[0]) {
            String[] nameValue = pair.split("=");
            for (Property<?> property : state.m_61148_().keySet()) {
                if (property.m_61708_().equals(nameValue[0])) {
                    state = with(state, property, nameValue[1]);
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        return state.m_61124_(property, property.parse(value));
    }

    /** Places the configured feature (data/NAMESPACE/worldgen/configured_feature/NAME.json) and tells which blocks it set. */
    private String feature(ResourceLocation id, BlockPos pos) {
        ServerLevel level = host.server.m_129783_();
        JsonObject json = Data.files(id, "worldgen/configured_feature").get(0);
        Feature<?> feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(json.get("type").getAsString()));
        Map<BlockPos, BlockState> before = new HashMap<>(level.placedBlocks());
        boolean placed = place(feature, level, pos, json.get("config"));
        Map<BlockPos, BlockState> set = new TreeMap<>(Comparator.comparing(BlockPos::toString));
        level.placedBlocks().forEach((at, state) -> {
            if (before.get(at) != state) {
                set.put(at, state);
            }
        });
        return "placed " + placed + ", blocks set " + set;
    }

    private static <FC extends FeatureConfiguration> boolean place(Feature<FC> feature, ServerLevel level, BlockPos pos, JsonElement config) {
        return feature.m_142674_(new FeaturePlaceContext<>(level, level.f_46441_, pos, feature.configCodec().decode(config)));
    }

    /** Reads the structure (data/NAMESPACE/worldgen/structure/NAME.json) with its type's codec and looks for where it would generate in the chunk of X,Z. */
    private String structure(ResourceLocation id, int x, int z) {
        ServerLevel level = host.server.m_129783_();
        JsonObject json = Data.files(id, "worldgen/structure").get(0);
        StructureType<?> type = (StructureType<?>) Registries.f_256938_.registry().getValue(new ResourceLocation(json.get("type").getAsString()));
        Structure structure;
        try {
            structure = type.codec().decode(json);
        } catch (IllegalArgumentException e) {
            return "not read: " + e.getMessage();
        }
        return structure.m_262864_(new Structure.GenerationContext(new ChunkGenerator(level), new RandomState(), new ChunkPos(x >> 4, z >> 4), level))
                .map(stub -> "kept, pieces in " + stub.m_226677_().m_192798_()).orElse("dropped");
    }

    @SuppressWarnings("unchecked")
    private Optional<? extends Recipe<Container>> recipe(RecipeType<?> type, Container container) {
        return host.server.m_129783_().m_7465_().m_44015_((RecipeType<Recipe<Container>>) type, container, host.server.m_129783_());
    }

    /** What the game does for /kill @e[type=ID] run by the player: Forge's command event, then each target is killed unless it was cancelled. */
    private void kill(String id) {
        CommandSourceStack source = new CommandSourceStack(host.server.m_129783_());
        CommandContextBuilder<CommandSourceStack> context = new CommandContextBuilder<>(source).withNode(new CommandNode<>("kill"))
                .withNode(new CommandNode<>("targets")).withArgument("targets", new EntitySelector(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id))));
        String command = "kill @e[type=" + id + "]";
        if (MinecraftForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(context, new StringReader(command))))) {
            Host.log("/" + command + " was cancelled");
            return;
        }
        try {
            Collection<? extends Entity> targets = EntityArgument.m_91461_(context.build(command), "targets");
            targets.forEach(Entity::m_6074_);
            Host.log("/" + command + " killed " + targets);
        } catch (CommandSyntaxException e) {
            Host.log("/" + command + ": " + e.getMessage());
        }
    }

    private void block(BlockPos pos) {
        ServerLevel level = host.server.m_129783_();
        Host.log("block at " + pos + ": " + level.m_8055_(pos) + ", items on the ground " + level.m_6443_(ItemEntity.class, new AABB(-1e9, -1e9, -1e9, 1e9, 1e9, 1e9), item -> true).stream().map(ItemEntity::m_32055_).toList());
    }

    /** The screen the client shows, with its buttons, and the menu open on the server. */
    private void shown() {
        Screen screen = host.minecraft.f_91080_;
        Host.log(screen == null ? "no screen is shown" : "the client shows " + screen.getClass().getSimpleName() + " titled " + screen.m_96636_().getString());
        if (screen != null) {
            screen.m_6702_().stream().filter(Button.class::isInstance).forEach(button -> Host.log("  " + button));
        }
        AbstractContainerMenu menu = host.player.f_36096_;
        Host.log("the server's menu: " + (menu == host.player.f_36095_ ? "none" : menu.f_38840_ + " " + menu.getClass().getSimpleName()));
    }

    /** Where the player rides, and the client's camera. */
    private void riding() {
        Entity vehicle = host.player.m_20202_();
        Host.log(vehicle == null ? "player rides nothing, camera " + host.minecraft.f_91066_.m_92176_()
                : "player rides " + vehicle + " at " + vehicle.m_20182_() + ", yaw " + vehicle.m_146908_() + ", motion " + vehicle.m_20184_()
                + ", riders " + vehicle.m_20197_().size() + ", camera " + host.minecraft.f_91066_.m_92176_());
    }

    /** The menu open on the server with its stacks, and the client's. */
    private void menu() {
        AbstractContainerMenu menu = host.player.f_36096_;
        if (menu == host.player.f_36095_) {
            Host.log("no menu is open");
            return;
        }
        Host.log("menu " + menu.f_38840_ + " " + menu.m_6772_() + " (" + menu.getClass().getSimpleName() + "), carried " + menu.m_142621_());
        for (Slot slot : menu.f_38839_) {
            if (slot.m_6657_()) {
                Host.log("  slot " + slot.f_40219_ + ": " + slot.m_7993_());
            }
        }
        AbstractContainerMenu client = host.minecraft.menu;
        Host.log("the client shows " + (client == null ? "no menu" : "menu " + client.f_38840_ + " " + client.m_6772_() + " titled " + host.minecraft.menuTitle));
        if (client != null && host.minecraft.f_91080_ != null) {
            GuiGraphics graphics = new GuiGraphics();
            host.minecraft.f_91080_.m_88315_(graphics, 0, 0, 0);
            Host.log("its screen " + host.minecraft.f_91080_.getClass().getSimpleName() + " draws " + graphics.drawn);
        }
    }

    private void held() {
        Host.log("player holds " + host.player.m_21205_());
    }

    /** A key going down or up acts on the key mappings it matches, as the game's keyboard handler does. */
    private void key(int code, boolean down) {
        if (down) {
            InputConstants.held.add(code);
        } else {
            InputConstants.held.remove(code);
        }
        Host.log("key " + code + (down ? " pressed" : " released"));
        host.minecraft.keyMappings.stream().filter(mapping -> mapping.matches(code)).forEach(mapping -> mapping.m_7249_(down));
    }

    private LivingEntity target(String name) {
        return name.equals("player") ? host.player : mob;
    }

    private static void show(LivingEntity entity) {
        Host.log(entity + " at " + entity.m_20182_() + ": health " + entity.m_21223_() + ", effects " + entity.m_21221_().values());
    }
}
