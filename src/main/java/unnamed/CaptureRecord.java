/*
 * Plain data holder with no behaviour; left and top are strings, so any parsing into map
 * coordinates happens wherever they are read.
 */
package unnamed;

import java.util.Date;

/**
 * One face capture of a pupil by a school camera (GET api/tracks): who was seen, by which camera,
 * when, the captured image, and the camera's point on the school map (left and top).
 */
public class CaptureRecord {
    public String name;
    public String cameraName;
    public Date captureDate;
    public String image;
    public String left;
    public String top;
}
