package unnamed;

/**
 * Hooks of the host app into the shared messaging core, handed to NotificationController.init.
 * The parent app overrides none.
 */
public abstract class AppHooks {
}
