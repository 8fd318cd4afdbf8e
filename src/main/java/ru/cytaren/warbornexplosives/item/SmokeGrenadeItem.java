/*
 * Item that carries a fixed grenade type string and supplies its own GeckoLib rendering; it
 * overrides none of Item's use methods. getGrenadeType returns the string given at construction,
 * and the client extension builds one item renderer on first request and keeps it.
 */
package ru.cytaren.warbornexplosives.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import ru.cytaren.warbornexplosives.client.render.SmokeGrenadeItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SmokeGrenadeItem extends Item implements GeoItem {
    /**
     * Set once in the constructor and never changed; its value is not checked.
     */
    private final String grenadeType;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SmokeGrenadeItem(Item.Properties props, String grenadeType) {
        super(props);
        this.grenadeType = grenadeType;
    }

    public String getGrenadeType() {
        return grenadeType;
    }

    /**
     * Registers no controllers, so no animations play for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private SmokeGrenadeItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created lazily on the first getCustomRenderer call and reused for every later
                // call.
                if (renderer == null) {
                    renderer = new SmokeGrenadeItemRenderer();
                }
                return renderer;
            }
        });
    }
}
