// Stand-in for SuperbWarfare's ExplosionConfig: whether explosions break blocks, and their extra effects.
package com.atsuishio.superbwarfare.config.server;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ExplosionConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec.BooleanValue EXPLOSION_DESTROY = BUILDER.define("explosion_destroy", true);
    public static final ModConfigSpec.BooleanValue EXTRA_EXPLOSION_EFFECT = BUILDER.define("extra_explosion_effect", true);
    public static final ModConfigSpec SPEC = BUILDER.build();
}
