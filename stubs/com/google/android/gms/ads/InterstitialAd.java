// Stand-in for the ad service's InterstitialAd (not the real SDK): the screens only declare a
// field of this type and call nothing on it.
package com.google.android.gms.ads;

/**
 * Has no members, unlike the SDK's InterstitialAd, which loads and shows ads.
 */
public class InterstitialAd {
}
