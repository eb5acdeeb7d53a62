/*
 * Wraps one School as a list row; the reference never changes.
 */
package unnamed;

/**
 * One row of the school search list: the school whose name and address it shows.
 */
public class SchoolItem {
    public final School school;

    public SchoolItem(School school) {
        this.school = school;
    }
}
