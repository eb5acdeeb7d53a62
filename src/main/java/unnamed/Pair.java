/*
 * Immutable pair of two strings, printed as "first, second".
 */
package unnamed;

public final class Pair {
    public final String first;
    public final String second;

    public Pair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        String firstStr = first;
        String secondStr = second;
        // The capacity is 2 for ", " plus both lengths. A null prints as "null", so ("a", null)
        // gives a capacity of 7 and the text "a, null".
        return new StringBuilder(2
                + String.valueOf(firstStr).length() + String.valueOf(secondStr).length())
                .append(firstStr)
                .append(", ")
                .append(secondStr)
                .toString();
    }
}
