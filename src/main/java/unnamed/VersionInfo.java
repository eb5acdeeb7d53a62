/*
 * Plain fields with no behavior; forced is a primitive, so it reads false unless set.
 */
package unnamed;

/**
 * The newest app version the server offers (GET common-server/apps/checkVersion): its name, the
 * release notes, the package url, and whether the upgrade is forced.
 */
public class VersionInfo {
    public String versionName;
    public String content;
    public String url;
    public boolean forced;
}
