// Stand-in for the MBridge (Mintegral) SDK, which has no public artifact: one SDK object that keeps
// its do-not-track flag.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }

    public static class MBridgeSDK {
        private boolean doNotTrack;

        public void setDoNotTrackStatus(boolean status) {
            doNotTrack = status;
        }
    }
}
