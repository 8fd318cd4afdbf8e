/*
 * Renders smoke grenade items through GeckoLib, with SmokeGrenadeItemModel choosing the geometry
 * and texture from each item's grenade type.
 */
package ru.cytaren.warbornexplosives.client.render;

import ru.cytaren.warbornexplosives.client.model.SmokeGrenadeItemModel;
import ru.cytaren.warbornexplosives.item.SmokeGrenadeItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SmokeGrenadeItemRenderer extends GeoItemRenderer<SmokeGrenadeItem> {

  public SmokeGrenadeItemRenderer() {
    super(new SmokeGrenadeItemModel());
  }
}
