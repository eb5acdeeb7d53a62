package unnamed;

/**
 * The server-side preferences of the account (GET common-server/preferences); no screen reads them yet.
 */
public class Preferences {
}
