package app.config;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.ads.AdDialog;
import app.ads.RandomImageAd;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obnotro.livevideo.videocall.R;

/**
 * Shows the ads of every screen: a loaded interstitial, else the house ad, and the house banners.
 * placementId names the place an ad is shown at.
 */
public class AdManager {

    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * Runs where the screen goes on once the ad shown last is closed. Each screen sets it right
     * before it shows an ad.
     */
    public static AdClosedListener adClosedListener;

    public static void showInterstitial(Activity activity, InterstitialAd interstitialAd, String placementId) {
        if (!AdConfig.adsEnabled) {
            adClosedListener.onAdClosed();
        } else if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    adClosedListener.onAdClosed();
                }
            });
            interstitialAd.show(activity);
        } else {
            AdDialog adDialog = new AdDialog(activity);
            adDialog.listener = new AdDialog.AdDismissListener() {
                @Override
                public void onClose() {
                    adClosedListener.onAdClosed();
                }
            };
            adDialog.showRandomAd();
        }
    }

    /**
     * show says whether the house banner fills the screen's banner container.
     */
    public static void loadBannerAd(Activity activity, String placementId, boolean show) {
        showHouseAd(activity, R.id.banner_container, show);
    }

    /**
     * Same as loadBannerAd, in the screen's native ad container.
     */
    public static void loadNativeAd(Activity activity, String placementId, boolean show) {
        showHouseAd(activity, R.id.native_container, show);
    }

    public static void showHouseAd(Activity activity, int containerId, boolean show) {
        if (show) {
            new RandomImageAd(activity, (RelativeLayout) activity.findViewById(containerId)).showRandomImage();
        }
    }
}
