// Stand-in for Minecraft's KeyMapping: a named key; presses are counted until consumed.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean down;
    private int clicks;

    /**
     * The key code and category are dropped here; Minecraft keeps them.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setDown(boolean down) {
        if (down && !this.down) clicks++;
        this.down = down;
    }

    public boolean isDown() {
        return down;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
