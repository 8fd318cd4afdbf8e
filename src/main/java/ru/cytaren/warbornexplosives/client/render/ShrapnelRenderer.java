package ru.cytaren.warbornexplosives.client.render;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

import ru.cytaren.warbornexplosives.entity.ShrapnelEntity;

/**
 * Fragments are drawn as a flat thrown-item sprite, with no model of their own.
 */
public class ShrapnelRenderer extends ThrownItemRenderer<ShrapnelEntity> {

    public ShrapnelRenderer(EntityRendererProvider.Context renderManager) {
        // Draws the fragment as its carried item (an iron nugget by default).
        super(renderManager);
    }
}
