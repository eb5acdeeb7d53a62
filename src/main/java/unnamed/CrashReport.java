package unnamed;

/**
 * Body of a crash report (POST common-server/crashes); nothing in the app builds one yet.
 */
public class CrashReport {
}
