/*
 * Adds no members to BaseMarker; implementing it only tags a type with this subtype.
 */
package unnamed;

public interface MarkerInterface extends BaseMarker {
}
