// Stand-in host: the data files (tags, loot tables, recipes) of the game and the mods, read from the class path.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public final class Data {
    private static final Map<String, Set<ResourceLocation>> TAGS = new HashMap<>();

    private Data() {
    }

    /** Every copy of data/NAMESPACE/PATH on the class path, once per mod or game jar that has it: a copy found twice (as a mod's classes and its jar under mvn test) counts once. */
    public static List<JsonObject> files(ResourceLocation id, String folder) {
        String name = "data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        try {
            List<JsonObject> found = new ArrayList<>();
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(name))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            return found.stream().distinct().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The ids of every data file in the folder (data/NAMESPACE/FOLDER/PATH.json) on the class path, in a stable order. */
    public static Set<ResourceLocation> ids(String folder) {
        Set<ResourceLocation> ids = new TreeSet<>(Comparator.comparing(ResourceLocation::toString));
        Pattern name = Pattern.compile("data/([^/]+)/" + folder + "/(.+)\\.json");
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("data"))) {
                List<String> paths = new ArrayList<>();
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        jar.stream().forEach(entry -> paths.add(entry.getName()));
                    }
                } else {
                    Path root = Paths.get(url.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                        files.forEach(file -> paths.add(root.relativize(file).toString().replace('\\', '/')));
                    }
                }
                for (String path : paths) {
                    Matcher matcher = name.matcher(path);
                    if (matcher.matches()) {
                        ids.add(new ResourceLocation(matcher.group(1), matcher.group(2)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    /** Whether the id is in the tag, reading the tag files of that kind ("blocks", "items", "fluids") and the tags they name. */
    public static boolean tagged(String kind, TagKey<?> tag, ResourceLocation id) {
        return id != null && members(kind, tag.location()).contains(id);
    }

    private static synchronized Set<ResourceLocation> members(String kind, ResourceLocation tag) {
        String key = kind + "/" + tag;
        Set<ResourceLocation> members = TAGS.get(key);
        if (members == null) {
            members = new HashSet<>();
            TAGS.put(key, members);
            // Every copy of the tag file is merged, and a "replace": true in any copy is ignored
            // here, where the game would drop the entries of the packs loaded before it.
            for (JsonObject file : files(tag, "tags/" + kind)) {
                for (JsonElement value : file.getAsJsonArray("values")) {
                    // An object entry is added by its id even when marked "required": false; the
                    // game leaves out an optional entry whose target does not exist.
                    String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                    if (entry.startsWith("#")) {
                        members.addAll(members(kind, new ResourceLocation(entry.substring(1))));
                    } else {
                        members.add(new ResourceLocation(entry));
                    }
                }
            }
        }
        return members;
    }

    /**
     * What a block's loot table gives: each pool rolls its "rolls" times when its conditions hold
     * (only "minecraft:block_state_property" is known) and gives its first entry whose conditions
     * hold, an item with the count of its "minecraft:set_count" function.
     */
    public static List<ItemStack> loot(ResourceLocation table, BlockState state) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonObject file : files(table, "loot_tables")) {
            for (JsonElement pool : file.getAsJsonArray("pools")) {
                JsonObject p = pool.getAsJsonObject();
                if (!holds(p, state)) {
                    continue;
                }
                // Here rolls must be a plain integer, so a range object, which the game accepts,
                // throws; bonus_rolls is not read.
                for (int roll = 0; roll < p.get("rolls").getAsInt(); roll++) {
                    for (JsonElement entry : p.getAsJsonArray("entries")) {
                        JsonObject e = entry.getAsJsonObject();
                        if (holds(e, state)) {
                            int count = 1;
                            if (e.has("functions")) {
                                for (JsonElement function : e.getAsJsonArray("functions")) {
                                    if (function.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) {
                                        // Only a fixed number is read here: a set_count whose
                                        // count is a range object, which the game accepts, throws,
                                        // and every other function is skipped.
                                        count = function.getAsJsonObject().get("count").getAsInt();
                                    }
                                }
                            }
                            drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.get("name").getAsString())), count));
                            break;
                        }
                    }
                }
            }
        }
        return drops;
    }

    private static boolean holds(JsonObject part, BlockState state) {
        if (!part.has("conditions")) {
            return true;
        }
        for (JsonElement condition : part.getAsJsonArray("conditions")) {
            JsonObject c = condition.getAsJsonObject();
            // Any condition other than block_state_property makes the part fail here, where the
            // game would test it; for example, a pool guarded by survives_explosion gives nothing
            // in this stub.
            if (!c.get("condition").getAsString().equals("minecraft:block_state_property")
                    || !ForgeRegistries.BLOCKS.getKey(state.m_60734_()).equals(new ResourceLocation(c.get("block").getAsString()))) {
                return false;
            }
            for (Map.Entry<String, JsonElement> property : c.getAsJsonObject("properties").entrySet()) {
                boolean matches = state.m_61148_().entrySet().stream().anyMatch(value -> value.getKey().m_61708_().equals(property.getKey())
                        && value.getValue().toString().equals(property.getValue().getAsString()));
                if (!matches) {
                    return false;
                }
            }
        }
        return true;
    }
}
