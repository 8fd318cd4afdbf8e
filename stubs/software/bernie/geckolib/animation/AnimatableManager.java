// Stand-in for GeckoLib's AnimatableManager: only its ControllerRegistrar, which animatables add controllers to.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /**
     * Unlike GeckoLib's, this has no add method, so no controller can be registered.
     */
    public static class ControllerRegistrar {}
}
