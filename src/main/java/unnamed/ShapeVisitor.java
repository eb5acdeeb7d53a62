/*
 * One visit callback per node kind, each returning a boolean to its caller.
 */
package unnamed;

public interface ShapeVisitor {
    boolean visitPath(PathNode node);

    boolean visitGroup(GroupNode node);

    boolean visitFill(FillNode node);

    boolean visitStroke(StrokeNode node);
}
