// Stand-in for GeckoLib's GeoEntityRenderer: draws an entity from its GeckoLib model's files.
package software.bernie.geckolib.renderer;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public void render(T entity) {
        renderModel(entity.toString(), model, entity);
    }

    /** Loads the geometry, texture and animation the model names for the animatable, then prints them. */
    static <T extends GeoAnimatable> void renderModel(String what, GeoModel<T> model, T animatable) {
        ResourceLocation geo = model.getModelResource(animatable), texture = model.getTextureResource(animatable),
                animation = model.getAnimationResource(animatable);
        // Each file is only checked to exist as a classpath resource under
        // assets/<namespace>/<path>, and the locations are then printed; nothing is parsed or
        // drawn, unlike GeckoLib.
        for (ResourceLocation loc : List.of(geo, texture, animation)) {
            String file = "assets/" + loc.getNamespace() + "/" + loc.getPath();
            if (GeoEntityRenderer.class.getClassLoader().getResource(file) == null) {
                throw new IllegalStateException("Missing " + file + " for " + what);
            }
        }
        System.out.println("render " + what + ": model " + geo + ", texture " + texture + ", animation " + animation);
    }
}
