// Stand-in for the game (not served here).
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public final class SystemToast {
    private SystemToast() {}

    /**
     * Ignores the id; the game instead updates a toast already shown under it.
     */
    public static void addOrUpdate(ToastManager toasts, SystemToastId id, Component title, Component text) {
        toasts.show(title, text);
    }

    public record SystemToastId(long displayTime) {}
}
