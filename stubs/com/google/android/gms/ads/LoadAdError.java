// Stand-in for Google Mobile Ads (not served here): no ad server, loads always fail.
package com.google.android.gms.ads;

public class LoadAdError {
    public String getMessage() {
        return "No ad server: ads are not served in this build";
    }
}
