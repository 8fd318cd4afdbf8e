/*
 * Renders grenade items through GeckoLib using a new GrenadeItemModel, whose per-item path lookup
 * lets this one renderer draw each grenade variant.
 */
package ru.cytaren.warbornexplosives.client.render;

import ru.cytaren.warbornexplosives.client.model.GrenadeItemModel;
import ru.cytaren.warbornexplosives.item.GrenadeItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GrenadeItemRenderer extends GeoItemRenderer<GrenadeItem> {

  public GrenadeItemRenderer() {
    super(new GrenadeItemModel());
  }
}
