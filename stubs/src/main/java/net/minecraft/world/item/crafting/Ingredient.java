// Stand-in for Minecraft's ingredient: the items (named, or by an item tag) a recipe slot takes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private final List<Item> items;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
        this.items = items;
        this.tags = tags;
    }

    @Override
    public boolean test(ItemStack stack) {
        // An empty stack never matches here, unlike Minecraft, where an ingredient with no items
        // matches exactly the empty stack.
        return !stack.m_41619_() && (items.contains(stack.m_41720_()) || tags.stream().anyMatch(stack::m_204117_));
    }

    /** {"item": ID}, {"tag": ID}, or a list of them. */
    public static Ingredient m_43917_(JsonElement json) {
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject value = element.getAsJsonObject();
            // An entry with both "tag" and "item" counts as a tag here, while Minecraft throws
            // instead.
            if (value.has("tag")) {
                tags.add(ItemTags.create(new ResourceLocation(value.get("tag").getAsString())));
            } else {
                items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(value.get("item").getAsString())));
            }
        }
        return new Ingredient(items, tags);
    }

    /** Sent as the items it takes, a tag's items spelled out. */
    public void m_43923_(FriendlyByteBuf buffer) {
        List<Item> all = ForgeRegistries.ITEMS.getKeys().stream().map(ForgeRegistries.ITEMS::getValue).filter(item -> test(new ItemStack(item))).toList();
        buffer.m_130130_(all.size());
        all.forEach(item -> buffer.m_130055_(new ItemStack(item)));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        List<Item> items = new ArrayList<>();
        for (int i = buffer.m_130242_(); i > 0; i--) {
            items.add(buffer.m_130267_().m_41720_());
        }
        return new Ingredient(items, List.of());
    }
}
