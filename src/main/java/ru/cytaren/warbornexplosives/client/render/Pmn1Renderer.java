/*
 * Draws Pmn1 entities with GeckoLib through Pmn1Model and sets a 0.3-block shadow radius, smaller
 * than the 0.5 used by the Tm62M renderer.
 */
package ru.cytaren.warbornexplosives.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import ru.cytaren.warbornexplosives.client.model.Pmn1Model;
import ru.cytaren.warbornexplosives.entity.Pmn1Entity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Pmn1Renderer extends GeoEntityRenderer<Pmn1Entity> {

    public Pmn1Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Pmn1Model());
        this.shadowRadius=0.3f;
    }
}
