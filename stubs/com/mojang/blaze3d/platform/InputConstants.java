// Stand-in for Mojang's InputConstants: the GLFW key codes the mod binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_G = 71;
    public static final int KEY_H = 72;
}
