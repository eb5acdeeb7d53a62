/*
 * Plain data holder with public fields, null until set.
 */
package unnamed;

/**
 * A school a visit can be applied to: its organization id, name and address.
 */
public class School {
    public String id;
    public String name;
    public String address;
}
