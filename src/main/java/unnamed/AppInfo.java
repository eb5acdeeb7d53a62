/*
 * Holds, immutably, the version, the package and the variant of the running app, as handed to
 * App.init. App reads versionName from it when it records the accepted agreements.
 */
package unnamed;

/**
 * What the running app is: its version, its package and which of the school apps it is.
 */
public class AppInfo {
    /** The app variants; the teacher app is the one used at school. */
    public enum Type {
        PARENT,
        TEACHER;

        /**
         * This is the single test that separates the teacher variant from the parent one.
         */
        public boolean isTeacher() {
            return this == TEACHER;
        }
    }

    public final int versionCode;
    public final String versionName;
    public final String packageName;
    public final Type type;

    public AppInfo(int versionCode, String versionName, String packageName, Type type) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.type = type;
    }
}
