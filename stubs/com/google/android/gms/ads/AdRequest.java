/*
 * Stand-in for Google Mobile Ads' AdRequest (the ad service is not served to this build): an
 * empty request. Nothing reaches a network.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
