// Stand-in for Minecraft's model manager: the baked models by location (each block state's, each item's from assets/NAMESPACE/models/item/ID.json, the extra ones the mods ask for), the missing model for the rest.
package net.minecraft.client.resources.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ModelManager {
    private final BakedModel missing = cube(new ResourceLocation("missingno"), null);
    private Map<ResourceLocation, BakedModel> models = Map.of();

    public BakedModel m_119422_(ModelResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    public BakedModel getModel(ResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    /** Bakes every block state (its block's sprite on each face), every item that has a model file, and the extra models. */
    public Map<ResourceLocation, BakedModel> bake(Collection<ResourceLocation> extra) {
        Map<ResourceLocation, BakedModel> baked = new HashMap<>();
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            // Every state of a block shares one six-face cube showing a sprite named after the
            // block, where the game builds each state's model from its blockstate and model files.
            BakedModel model = cube(new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()), block);
            for (BlockState state : block.m_49965_().m_61056_()) {
                baked.put(BlockModelShaper.m_110895_(state), model);
            }
        }
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            ModelResourceLocation location = new ModelResourceLocation(id, "inventory");
            BakedModel model = read(new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_()));
            if (model != null) {
                baked.put(location, model);
            }
        }
        for (ResourceLocation location : extra) {
            String path = location instanceof ModelResourceLocation ? "item/" + location.m_135815_() : location.m_135815_();
            BakedModel model = read(new ResourceLocation(location.m_135827_(), path));
            baked.put(location, model == null ? missing : model);
        }
        return baked;
    }

    public void apply(Map<ResourceLocation, BakedModel> baked) {
        models = Map.copyOf(baked);
    }

    /** A model file: one quad per texture it names; one whose parent is builtin/entity has none and is drawn by the item's own renderer. */
    private static BakedModel read(ResourceLocation model) {
        JsonObject json;
        try (Reader reader = new InputStreamReader(ResourceProvider.CLASS_PATH.m_215595_(new ResourceLocation(model.m_135827_(), "models/" + model.m_135815_() + ".json")), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            return null;
        }
        if (json.has("parent") && new ResourceLocation(json.get("parent").getAsString()).m_135815_().equals("builtin/entity")) {
            return new SimpleBakedModel(List.of(), null, true);
        }
        List<BakedQuad> quads = new ArrayList<>();
        if (json.has("textures")) {
            for (Map.Entry<String, JsonElement> texture : json.getAsJsonObject("textures").entrySet()) {
                // Each texture entry becomes one quad with no face, where the game builds quads
                // from the model's elements and resolves its parents and inherited textures.
                quads.add(new BakedQuad(new TextureAtlasSprite(new ResourceLocation(texture.getValue().getAsString())), null));
            }
        }
        return new SimpleBakedModel(quads, null, false);
    }

    private static BakedModel cube(ResourceLocation sprite, Block block) {
        List<BakedQuad> quads = new ArrayList<>();
        for (Direction side : Direction.values()) {
            quads.add(new BakedQuad(new TextureAtlasSprite(sprite), side));
        }
        return new SimpleBakedModel(quads, block, false);
    }
}
