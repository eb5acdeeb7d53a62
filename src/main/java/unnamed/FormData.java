/*
 * Serializable, as is Question, so the whole questionnaire can travel as one Intent or Bundle
 * extra. The lists must therefore hold serializable elements. Questions, departmentIds and
 * classIds are public lists that can be null when absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A whole questionnaire: its questions, who made and changed it, the school, whether it is
 * published and to which departments or classes. The answering screen reads it (GET
 * api/questionnaires?id=) and the publishing screen creates or updates it (POST/PUT
 * api/questionnaires).
 */
public class FormData implements Serializable {
    public String id;
    public String title;
    public String schoolId;
    public String createBy;
    public String modifyBy;
    /** A template to create questionnaires from, never published itself. */
    public boolean template;
    public boolean published;
    /** Published again each period when TRUE; null keeps what the server has. */
    public Boolean persisted;
    public List<String> departmentIds;
    public List<String> classIds;
    public List<Question> questions;

    /** One question, answered with text. */
    public static class Question implements Serializable {
        public String id;
        public String title;
    }
}
