package unnamed;

/**
 * The base of the filters that a paged manager's load takes (TargetFilter for notices). A filter
 * is built once per list and read as the pages load.
 */
public class BaseQuery {
}
