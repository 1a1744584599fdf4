// Stand-in for the game (not served here): a toast is shown as a line on standard output.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public final class ToastManager {
    void show(Component title, Component text) {
        System.out.println("[toast] " + title + ": " + text);
    }
}
