// Stand-in for Minecraft's ItemRenderer: draws an item stack from its item model, or through the
// item's custom renderer when the model's parent is builtin/entity.
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    private final Map<Item, IClientItemExtensions> extensions = new HashMap<>();

    public void renderStatic(ItemStack stack) {
        if (stack.isEmpty()) return;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Game items are only printed here, with no model file read; Minecraft loads their models
        // like any other item's.
        if (id.getNamespace().equals("minecraft")) {
            System.out.println("render item " + id);
            return;
        }
        JsonObject model;
        try (Reader reader = new InputStreamReader(find(id.getNamespace(), "models/item/" + id.getPath() + ".json").openStream(),
                StandardCharsets.UTF_8)) {
            model = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (model.get("parent").getAsString().equals("builtin/entity")) {
            extensions.computeIfAbsent(stack.getItem(), item -> {
                IClientItemExtensions[] given = {new IClientItemExtensions() {}};
                item.initializeClient(ext -> given[0] = ext);
                return given[0];
            }).getCustomRenderer().renderByItem(stack);
            return;
        }
        ResourceLocation layer0 = ResourceLocation.parse(model.getAsJsonObject("textures").get("layer0").getAsString());
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(layer0.getNamespace(), "textures/" + layer0.getPath() + ".png");
        find(texture.getNamespace(), texture.getPath());
        System.out.println("render item " + id + ": texture " + texture);
    }

    private static URL find(String namespace, String path) {
        String file = "assets/" + namespace + "/" + path;
        URL url = ItemRenderer.class.getClassLoader().getResource(file);
        // A missing file throws here, where Minecraft logs it and draws the missing model or
        // texture instead.
        if (url == null) throw new IllegalStateException("Missing " + file);
        return url;
    }
}
