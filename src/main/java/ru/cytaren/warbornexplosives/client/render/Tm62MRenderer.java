/*
 * Draws Tm62M entities with GeckoLib through Tm62MModel and sets a 0.5-block shadow radius, the
 * widest of the three entity renderers here.
 */
package ru.cytaren.warbornexplosives.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import ru.cytaren.warbornexplosives.client.model.Tm62MModel;
import ru.cytaren.warbornexplosives.entity.Tm62MEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Tm62MRenderer extends GeoEntityRenderer<Tm62MEntity> {

    public Tm62MRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Tm62MModel());
        this.shadowRadius = 0.5f;
    }
}
