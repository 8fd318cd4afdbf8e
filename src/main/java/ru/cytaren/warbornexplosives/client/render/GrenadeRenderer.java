package ru.cytaren.warbornexplosives.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import ru.cytaren.warbornexplosives.client.model.GrenadeModel;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for grenades. One GrenadeModel serves every grenade it draws.
 */
public class GrenadeRenderer extends GeoEntityRenderer<GrenadeEntity> {

    public GrenadeRenderer(EntityRendererProvider.Context renderManager) {
        // The model picks geometry and texture from the grenade's carried item.
        super(renderManager, new GrenadeModel());
    }
}
