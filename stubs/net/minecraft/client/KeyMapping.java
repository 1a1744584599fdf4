// Stand-in for the game (not served here): a key that queues presses until they are taken.
package net.minecraft.client;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class KeyMapping {
    /** The game's key code for a key that is not bound. */
    public static final int UNBOUND = -1;

    private int key;
    private int queuedClicks;

    public KeyMapping(String name, int key, Category category) {
        this.key = key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void click() {
        queuedClicks++;
    }

    public boolean consumeClick() {
        if (queuedClicks == 0) {
            return false;
        }
        queuedClicks--;
        return true;
    }

    public boolean isUnbound() {
        return key == UNBOUND;
    }

    /** Printable keys have their character as key code. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) key));
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
