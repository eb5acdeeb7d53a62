/*
 * Stand-in for BDAbstractLocationListener of the Baidu location SDK, which no package registry
 * serves: the callback a LocationClient hands each fix to.
 */
package com.baidu.location;

/** Hears the fixes of a {@link LocationClient}. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
