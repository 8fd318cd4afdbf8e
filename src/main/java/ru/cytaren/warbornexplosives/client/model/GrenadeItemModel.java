/*
 * Resolves GeckoLib model and texture paths for grenade items from each item's description id, so
 * one model class serves several items, while every item shares the same animation file.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.item.GrenadeItem;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class GrenadeItemModel extends DefaultedItemGeoModel<GrenadeItem> {

  public GrenadeItemModel() {
    super(ResourceLocation.fromNamespaceAndPath("warbornexplosives", "rgo"));
  }

  /**
   * Strips the item key prefix and turns underscores into hyphens. For example,
   * "item.warbornexplosives.abc_def" becomes "abc-def", which maps to geo/abc-def.geo.json and
   * textures/abc-def.png. An id without the prefix only has its underscores replaced.
   */
  private static String normalized(String id) {
    return id.replace("item.warbornexplosives.", "").replace("_", "-");
  }

  @Override
  public ResourceLocation getModelResource(GrenadeItem object) {
    String name = normalized(object.getDescriptionId());
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/" + name + ".geo.json");
  }

  @Override
  public ResourceLocation getTextureResource(GrenadeItem object) {
    String name = normalized(object.getDescriptionId());
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/" + name + ".png");
  }

  @Override
  public ResourceLocation getAnimationResource(GrenadeItem animatable) {
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "animations/grenade.animation.json");
  }
}
