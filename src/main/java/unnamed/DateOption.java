/*
 * An immutable pair of a day text and an optional half-day label; toString builds the chip text
 * from the two.
 */
package unnamed;

/**
 * One day of a leave shown as a chip: the day ("2020/01/02") and, for half a day, which half
 * ("上午" or "下午"); label is null for a whole day.
 */
public class DateOption {
    public final String date;
    public final String label;

    public DateOption(String date, String label) {
        this.date = date;
        this.label = label;
    }

    /**
     * The chip text, e.g. "2020/01/02 下午", or the day alone for a whole day.
     */
    @Override
    public String toString() {
        // A null label gives the date alone, with no trailing space.
        return label != null ? date + " " + label : date;
    }
}
