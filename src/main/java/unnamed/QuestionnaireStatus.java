package unnamed;

/**
 * Body that publishes or closes a questionnaire (PUT api/questionnaires/{id}/status); nothing sends one yet.
 */
public class QuestionnaireStatus {
}
