/*
 * Single-method EventListener, so a lambda taking an Event can serve as a handler.
 */
package unnamed;

import java.util.EventListener;

@FunctionalInterface
public interface EventHandler extends EventListener {

    void onEvent(final Event e);

}
