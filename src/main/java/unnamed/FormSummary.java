/*
 * Serializable, so it can be stored as a Serializable value in the arguments Bundle.
 */
package unnamed;

import java.io.Serializable;

/**
 * A questionnaire as the list of questionnaires gives it: its id and title. It is handed to the
 * answering screen as the "extra_data" argument.
 */
public class FormSummary implements Serializable {
    public String id;
    public String title;
}
