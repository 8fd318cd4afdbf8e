/*
 * Draws Lepestok entities with GeckoLib through LepestokModel. It sets the shadow radius to zero,
 * so no ground shadow is drawn beneath the entity.
 */
package ru.cytaren.warbornexplosives.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import ru.cytaren.warbornexplosives.client.model.LepestokModel;
import ru.cytaren.warbornexplosives.entity.LepestokEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LepestokRenderer extends GeoEntityRenderer<LepestokEntity> {

    public LepestokRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new LepestokModel());
        this.shadowRadius = 0f;
    }
}
