/*
 * Starts loading one interstitial ad as soon as it is constructed and shows it on request. The
 * load callback sets interstitialAd asynchronously. showInterstitial does nothing before loading
 * succeeds, after a failure, or when the context given was not an Activity.
 */
package app.keyboard.theme.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class adManager {
    public Activity activity;
    public InterstitialAd interstitialAd;

    public adManager(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialAd = null;
            }
        });
    }

    public void showInterstitial() {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        }
    }
}
