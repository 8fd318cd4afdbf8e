/*
 * Resolves GeckoLib model and texture paths for a grenade entity from the description id of the
 * item it carries. It uses the same prefix-stripping and underscore-to-hyphen rule as the item
 * model, so the entity and its item load the same files.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.entity.GrenadeEntity;

import software.bernie.geckolib.model.GeoModel;

public class GrenadeModel extends GeoModel<GrenadeEntity> {

  @Override
  public ResourceLocation getModelResource(GrenadeEntity object) {
    // For example, an entity carrying item "item.warbornexplosives.abc_def" yields "abc-def" and
    // loads geo/abc-def.geo.json.
    String name = object.getItem().getDescriptionId()
        .replace("item.warbornexplosives.", "")
        .replace("_", "-");

    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/" + name + ".geo.json");
  }

  @Override
  public ResourceLocation getTextureResource(GrenadeEntity object) {
    String name = object.getItem().getDescriptionId()
        .replace("item.warbornexplosives.", "")
        .replace("_", "-");

    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/" + name + ".png");
  }

  @Override
  public ResourceLocation getAnimationResource(GrenadeEntity object) {
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "animations/grenade.animation.json");
  }
}
