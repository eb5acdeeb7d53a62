/*
 * Request body that the caller fills: set studentId and add one Answer per question.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Body with the answers to a questionnaire (POST api/questionnaires/{id}/answers): the pupil
 * answered for (null for a teacher) and one answer per question.
 */
public class QuestionnaireAnswers {
    public String studentId;
    /**
     * Starts empty, so answers can be added without a null check, and an empty list sends no
     * answers.
     */
    public List<Answer> answers = new ArrayList<>();

    /** The text given to one question. */
    public static class Answer {
        public String questionId;
        public String content;

        public Answer(String questionId, String content) {
            this.questionId = questionId;
            this.content = content;
        }
    }
}
