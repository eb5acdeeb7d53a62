/*
 * Stand-in for LogoPosition of the Baidu map SDK, which no package registry serves: where the
 * map draws its logo (the stand-in map draws none).
 */
package com.baidu.mapapi.map;

/** Corner of the map logo. */
public enum LogoPosition {
    logoPostionleftBottom, logoPostionleftTop, logoPostionCenterBottom, logoPostionCenterTop,
    logoPostionRightBottom, logoPostionRightTop
}
