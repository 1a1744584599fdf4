// Stand-in for Fabric API (not served here): an event that keeps its listeners in order for the host to fire.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public void fire(Consumer<T> call) {
        listeners.forEach(call);
    }

    /** A new start of the game begins with no listeners. */
    public void clear() {
        listeners.clear();
    }
}
