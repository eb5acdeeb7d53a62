package com.necer.enumeration;

/*
 * Stand-in for the NCalendar library (com.necer), which no registry serves: only the members the
 * app calls.
 */

/**
 * Why the selected date changed: the calendar was set up, a day was tapped, the page was turned,
 * the app moved it, or a tapped day lay on another page.
 */
public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE,
    API,
    CLICK_PAGE
}
