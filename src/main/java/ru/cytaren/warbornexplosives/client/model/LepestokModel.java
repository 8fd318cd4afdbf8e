/*
 * Supplies fixed GeckoLib model, texture and animation paths for the Lepestok entity. The
 * animation file is the one the grenade models also use.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.entity.LepestokEntity;

import software.bernie.geckolib.model.GeoModel;

public class LepestokModel extends GeoModel<LepestokEntity> {

    @Override
    public ResourceLocation getModelResource(LepestokEntity animatable) {
        // The entity argument is not consulted, so every instance renders with the same geometry
        // and texture regardless of its state.
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/lepestok.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(LepestokEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/lepestok.png");
    }

    @Override
    public ResourceLocation getAnimationResource(LepestokEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "animations/grenade.animation.json");
    }
}
