/*
 * Stand-in for UiSettings of the Baidu map SDK, which no package registry serves. It keeps the
 * gesture switches; the stand-in map knows only the drag gesture.
 */
package com.baidu.mapapi.map;

/** Which gestures the map takes. */
public class UiSettings {
    public boolean overlookingGesturesEnabled = true;
    public boolean rotateGesturesEnabled = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }
}
