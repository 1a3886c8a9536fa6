// Stand-in for the ad service's AdRequest (not the real SDK): a plain request that the
// stand-in AdView accepts. Only what the app calls is here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
