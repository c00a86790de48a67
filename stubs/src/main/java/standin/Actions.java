// Stand-in host: what a player does in the started game, one action at a time, printing what came of it.
package standin;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

class Actions {
    private final Host host;
    private LivingEntity mob;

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
                }
                case "difficulty" -> host.server.m_129783_().difficulty = Difficulty.valueOf(actions.get(++i).toUpperCase());
                case "summon" -> {
                    ServerLevel level = host.server.m_129783_();
                    mob = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(actions.get(++i))).m_20615_(level);
                    level.m_7967_(mob);
                    Host.log("summoned " + mob);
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
                case "tick" -> {
                    int ticks = Integer.parseInt(actions.get(++i));
                    for (int t = 0; t < ticks; t++) {
                        host.server.tickServer();
                    }
                    Host.log("ticked " + ticks);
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
                    boolean shift = i + 1 < actions.size() && actions.get(i + 1).equals("shift");
                    if (shift) {
                        i++;
                        key(340, false, true);
                    }
                    key(code, shift, true);
                    key(code, shift, false);
                    if (shift) {
                        key(340, false, false);
                    }
                }
                default -> throw new IllegalArgumentException("Unknown action " + actions.get(i));
            }
        }
    }

    /** A key going down or up acts on the key mappings it matches, as the game's keyboard handler does. */
    private void key(int code, boolean shift, boolean down) {
        Host.log("key " + code + (shift ? " with shift" : "") + (down ? " pressed" : " released"));
        host.minecraft.keyMappings.stream().filter(mapping -> mapping.matches(code, shift)).forEach(mapping -> mapping.m_7249_(down));
    }

    private LivingEntity target(String name) {
        return name.equals("player") ? host.player : mob;
    }

    private static void show(LivingEntity entity) {
        Host.log(entity + ": health " + entity.m_21223_() + ", effects " + entity.m_21221_().values());
    }
}
