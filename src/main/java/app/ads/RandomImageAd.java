package app.ads;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.AdConfig;
import app.ads.link.LinkOpenCallback;

import androidx.browser.customtabs.CustomTabsIntent;

import browser.tabs.CustomTabHelper;

import com.obnotro.livevideo.videocall.R;

import java.util.Random;

/**
 * Shows one of five banner images inside the given container. The whole container opens
 * AdConfig.baseUrl when tapped.
 */
public class RandomImageAd {

    public RelativeLayout container;
    public ImageView imageView;

    public int[] imageResIds = {
            R.drawable.bn1,
            R.drawable.bn2,
            R.drawable.bn3,
            R.drawable.bn4,
            R.drawable.bn5
    };

    /**
     * Constructor
     * @param activity Current activity
     * @param container RelativeLayout to add image
     */
    public RandomImageAd(Activity activity, RelativeLayout container) {
        this.container = container;

        // The view is only attached to the container in showRandomImage.
        imageView = new ImageView(activity);

        // Open the landing page in a custom tab on click
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AdConfig.baseUrl;

                // The session key has to be present, even with a null binder, for the intent to be
                // treated as a Custom Tabs launch. The Builder puts it in, with the instant-apps flag.

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

                CustomTabHelper.openCustomTab(
                        activity,
                        customTabsIntent,
                        Uri.parse(url),
                        new LinkOpenCallback()
                );
            }
        });
    }

    /**
     * Show a random image
     */
    public void showRandomImage() {
        Random random = new Random();
        // Gives 0 to 4, one for each of the five entries in imageResIds.
        int index = random.nextInt(5);
        imageView.setImageResource(imageResIds[index]);

        // addView throws if the image already has a parent, so it is detached first on repeated
        // calls.
        container.removeAllViews();
        container.addView(imageView);
    }
}
