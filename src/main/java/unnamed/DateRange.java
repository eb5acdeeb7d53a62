/*
 * Two mutable public dates; either is null until set.
 */
package unnamed;

import java.util.Date;

/**
 * A span of time the server reports for a feed page.
 */
public class DateRange {
    public Date startTime;
    public Date endTime;
}
