/*
 * Immutable help entry; the getters feed a screen row, and getHint turns number into text.
 */
package unnamed;

/**
 * One entry of the help screen: its number, the question and the answer.
 */
public class QuestionItem {
    public final int number;
    public final String title;
    public final String content;

    public QuestionItem(int number, String title, String content) {
        this.number = number;
        this.title = title;
        this.content = content;
    }

    /**
     * The entry's number as shown beside the question, e.g. "1".
     */
    public String getHint() {
        // For number 12 the hint is 12, with no padding or suffix.
        return String.valueOf(number);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
