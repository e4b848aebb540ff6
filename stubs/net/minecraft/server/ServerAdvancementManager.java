// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data packs (data/*/advancement/**.json), read on each reload.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Reads only each advancement file's parent and display, dropping the criteria, requirements and
 * rewards that the game's manager also loads, and builds no tree.
 */
public class ServerAdvancementManager implements PreparableReloadListener {
    private static final String FOLDER = "advancement";
    private List<AdvancementHolder> advancements = List.of();

    static {
        // The vanilla items are registered before any data is read, as the game's bootstrap does.
        Objects.requireNonNull(Items.AIR);
    }

    /** Reads every advancement file: its parent and its display (icon, title, description, frame). */
    @Override
    public void reload(ResourceManager resourceManager) {
        List<AdvancementHolder> loaded = new ArrayList<>();
        for (Map.Entry<ResourceLocation, Resource> file : resourceManager.listResources(FOLDER, id -> id.getPath().endsWith(".json")).entrySet()) {
            String path = file.getKey().getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring(FOLDER.length() + 1, path.length() - ".json".length()));
            // A read or parse error aborts the whole reload here, unlike the game, which logs a
            // faulty advancement and skips it.
            try (Reader reader = file.getValue().openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                Optional<ResourceLocation> parent = json.has("parent") ? Optional.of(ResourceLocation.parse(json.get("parent").getAsString())) : Optional.empty();
                Optional<DisplayInfo> display = json.has("display") ? Optional.of(display(json.getAsJsonObject("display"))) : Optional.empty();
                loaded.add(new AdvancementHolder(id, new Advancement(parent, display)));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        advancements = List.copyOf(loaded);
    }

    private static DisplayInfo display(JsonObject json) {
        ItemStack icon = ItemStack.EMPTY;
        if (json.has("icon")) {
            // Only the icon's item id is read, unlike the game, which also reads a count and
            // components.
            icon = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.getAsJsonObject("icon").get("id").getAsString())));
        }
        AdvancementType type = json.has("frame") ? AdvancementType.valueOf(json.get("frame").getAsString().toUpperCase()) : AdvancementType.TASK;
        return new DisplayInfo(icon, text(json.get("title")), text(json.get("description")), type);
    }

    /** A text component as the files write it: a plain string, {"text": ...} or {"translate": ...}. */
    private static Component text(JsonElement json) {
        if (json == null) {
            return Component.empty();
        }
        if (json.isJsonPrimitive()) {
            return Component.literal(json.getAsString());
        }
        JsonObject object = json.getAsJsonObject();
        return object.has("translate") ? Component.translatable(object.get("translate").getAsString()) : Component.literal(object.get("text").getAsString());
    }

    public Collection<AdvancementHolder> getAllAdvancements() {
        return advancements;
    }
}
