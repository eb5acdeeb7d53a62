package unnamed;

/**
 * The answer statistics of a questionnaire (GET api/questionnaires/{id}/statistics); no screen reads them yet.
 */
public class QuestionnaireStatistics {
}
