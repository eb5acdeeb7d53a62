/*
 * Contract exposing the id that list diffing compares entities by.
 */
package unnamed;

/**
 * A stored entity that list diffing tells apart by a stable id of its own, not by its store key.
 */
public interface ComparableEntity {

    String getComparableId();
}
