/*
 * Resolves GeckoLib model and texture paths for smoke grenade items from the string each item
 * reports as its grenade type, and gives all of them the shared grenade animation.
 */
package ru.cytaren.warbornexplosives.client.model;

import net.minecraft.resources.ResourceLocation;

import ru.cytaren.warbornexplosives.item.SmokeGrenadeItem;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class SmokeGrenadeItemModel extends DefaultedItemGeoModel<SmokeGrenadeItem> {

  public SmokeGrenadeItemModel() {
    super(ResourceLocation.fromNamespaceAndPath("warbornexplosives","rdg_2"));
  }

  @Override
  public ResourceLocation getModelResource(SmokeGrenadeItem object) {
    // The type string is used verbatim, with no prefix stripping or underscore replacement, so it
    // must already match the file names. For example, type "abc" loads geo/abc.geo.json and
    // textures/abc.png.
    String type = object.getGrenadeType();
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "geo/" + type + ".geo.json");
  }

  @Override
  public ResourceLocation getTextureResource(SmokeGrenadeItem object) {
    String type = object.getGrenadeType();
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives", "textures/" + type + ".png");
  }

  @Override
  public ResourceLocation getAnimationResource(SmokeGrenadeItem animatable) {
    return ResourceLocation.fromNamespaceAndPath("warbornexplosives","animations/grenade.animation.json");
  }
}
