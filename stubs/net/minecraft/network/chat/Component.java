// Stand-in for the game (not served here): plain text, colour codes kept as typed.
package net.minecraft.network.chat;

public final class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component append(Component other) {
        return append(other.toString());
    }

    public Component append(String other) {
        text.append(other);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
