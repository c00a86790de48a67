// Stand-in host: what a player does in the started game, one action at a time, printing what came of it.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

class Actions {
    private final Host host;
    private LivingEntity mob;
    private int seen;

    Actions(Host host) {
        this.host = host;
    }

    void run(List<String> actions) {
        for (int i = 0; i < actions.size(); i++) {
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
                    host.stopServer();
                    host.startServer();
                    mob = null;
                    seen = 0;
                }
                case "difficulty" -> host.server.m_129783_().difficulty = Difficulty.valueOf(actions.get(++i).toUpperCase());
                case "summon" -> {
                    ServerLevel level = host.server.m_129783_();
                    Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(actions.get(++i))).m_20615_(level);
                    if (i + 3 < actions.size() && isNumber(actions.get(i + 1))) {
                        entity.m_6034_(Double.parseDouble(actions.get(++i)), Double.parseDouble(actions.get(++i)), Double.parseDouble(actions.get(++i)));
                    }
                    level.m_7967_(entity);
                    if (entity instanceof LivingEntity living) {
                        mob = living;
                    }
                    happened();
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
                    happened();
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
                    happened();
                    show(target);
                }
                case "tick" -> {
                    int ticks = Integer.parseInt(actions.get(++i));
                    for (int t = 0; t < ticks; t++) {
                        host.server.tickServer();
                    }
                    Host.log("ticked " + ticks);
                    happened();
                    show(host.player);
                    if (mob != null) {
                        show(mob);
                    }
                }
                case "save" -> {
                    host.server.saveAllChunks();
                    Host.log("saved");
                }
                default -> throw new IllegalArgumentException("Unknown action " + actions.get(i));
            }
        }
    }

    private static boolean isNumber(String text) {
        return text.matches("-?[0-9.]+");
    }

    /** Prints what happened in the overworld since the last time. */
    private void happened() {
        List<String> lines = host.server.m_129783_().eventsAndSounds;
        lines.subList(seen, lines.size()).forEach(Host::log);
        seen = lines.size();
    }

    private LivingEntity target(String name) {
        return name.equals("player") ? host.player : mob;
    }

    private static void show(LivingEntity entity) {
        Host.log(entity + ": health " + entity.m_21223_() + ", effects " + entity.m_21221_().values());
    }
}
