package unnamed;

/**
 * Body that creates or changes a questionnaire (POST/PUT api/questionnaires); nothing in the built app sends one yet.
 */
public class Questionnaire {
}
