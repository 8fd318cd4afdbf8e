/*
 * Supplies fixed GeckoLib paths for the Pmn1 entity: every instance, whatever its state, loads the
 * pmn-2 geometry and texture plus the shared grenade animation file.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.entity.Pmn1Entity;

import software.bernie.geckolib.model.GeoModel;

public class Pmn1Model extends GeoModel<Pmn1Entity> {

    @Override
    public ResourceLocation getModelResource(Pmn1Entity animatable) {
        // The argument is ignored, so any visual difference must come from the files themselves.
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/pmn-2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Pmn1Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/pmn-2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Pmn1Entity animatable) {
        return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "animations/grenade.animation.json");
    }
}
