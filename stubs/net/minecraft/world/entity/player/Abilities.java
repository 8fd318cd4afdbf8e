// Stand-in for Minecraft's Abilities: instabuild is creative mode's "items are not used up";
// invulnerable players take no damage.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild, invulnerable;
}
