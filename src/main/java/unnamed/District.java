package unnamed;

/**
 * An administrative district of the district tree (GET api/districts); no screen reads one yet.
 */
public class District {
}
