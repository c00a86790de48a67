// Stand-in host: one loaded mod, with its mod event bus and the configs it registered.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    private static ModContainer active;
    private final String modId;
    private final EventBus bus;
    private final List<ModConfig> configs = new ArrayList<>();

    ModContainer(String modId) {
        this.modId = modId;
        this.bus = new EventBus("mod " + modId);
    }

    /** The mod the host is constructing or registering now. */
    public static ModContainer active() {
        return active;
    }

    static void setActive(ModContainer container) {
        active = container;
    }

    public String modId() {
        return modId;
    }

    public EventBus bus() {
        return bus;
    }

    public List<ModConfig> configs() {
        return configs;
    }
}
