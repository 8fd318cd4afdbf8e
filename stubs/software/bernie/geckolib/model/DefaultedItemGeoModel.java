// Stand-in for GeckoLib's DefaultedItemGeoModel: an item model whose files follow from one asset name.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation model, texture, animation;

    public DefaultedItemGeoModel(ResourceLocation asset) {
        String ns = asset.getNamespace(), path = asset.getPath();
        model = ResourceLocation.fromNamespaceAndPath(ns, "geo/item/" + path + ".geo.json");
        texture = ResourceLocation.fromNamespaceAndPath(ns, "textures/item/" + path + ".png");
        animation = ResourceLocation.fromNamespaceAndPath(ns, "animations/item/" + path + ".animation.json");
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return animation;
    }
}
