package unnamed;

/**
 * Body with the answers to a questionnaire (POST api/questionnaires/{id}/answers); nothing sends one yet.
 */
public class QuestionnaireAnswers {
}
