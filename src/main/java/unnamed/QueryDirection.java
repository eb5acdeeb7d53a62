/*
 * A single constant, out, for queries that need a direction.
 */
package unnamed;

/**
 * Which notices a query asks for. out: the notices sent out to a target (a class, its students'
 * guardians).
 */
public enum QueryDirection {
    out
}
