// Stand-in host: a registry of a data-driven kind (damage types), whose entries are read from the data files of the game and the mods when first asked for.
package standin;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public class DataRegistry<V> extends Registry<V> {
    private final String folder;
    private final Function<JsonObject, V> reader;

    public DataRegistry(String folder, Function<JsonObject, V> reader) {
        super(folder);
        this.folder = folder;
        this.reader = reader;
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        if (!containsKey(key)) {
            List<JsonObject> files = Data.files(key, folder);
            if (files.isEmpty()) {
                return null;
            }
            register(key, reader.apply(files.get(0)));
        }
        return super.getValue(key);
    }
}
