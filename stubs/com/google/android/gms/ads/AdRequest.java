/*
 * Stand-in for the ads SDK's ad request, which is not served here and is not rebuilt: its
 * Builder takes the test device and builds a request that the AdView stand-in ignores.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
