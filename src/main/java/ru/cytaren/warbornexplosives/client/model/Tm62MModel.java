/*
 * Supplies fixed GeckoLib paths for the Tm62M entity: tm-62m geometry and texture for every
 * instance, plus the animation file shared with the grenade models.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.entity.Tm62MEntity;

import software.bernie.geckolib.model.GeoModel;

public class Tm62MModel extends GeoModel<Tm62MEntity> {

    @Override
    public ResourceLocation getModelResource(Tm62MEntity animatable) {
        // The entity argument is not consulted, so all instances look the same.
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/tm-62m.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Tm62MEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/tm-62m.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Tm62MEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "animations/grenade.animation.json");
    }
}
