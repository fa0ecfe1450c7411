/*
 * Shows a full-screen dialog holding one of five bundled images picked at random. The dialog
 * cannot be cancelled. Tapping the image area opens AdConfig.baseUrl in a Custom Tab through
 * CustomTabHelper. The close button dismisses the dialog and then calls listener. The constructor
 * wires the views and clicks once, and showRandomAd can then be called again and again, picking a
 * fresh image each time.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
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

public class AdDialog {

    public Dialog dialog;
    public ImageView adImage;
    public ImageView closeButton;

    public RelativeLayout adLayout;

    public int[] imageResIds = {
            R.drawable.in1,
            R.drawable.in2,
            R.drawable.in3,
            R.drawable.in4,
            R.drawable.in5
    };

    /**
     * A public field with no setter: the caller must assign it before the close button is tapped,
     * because the close handler calls it without a null check.
     */
    public AdDismissListener listener;

    public interface AdDismissListener {
        void onClose();
    }

    public AdDialog(Activity context) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.qureka_int);
        // This also ignores the back key, so the user's way out is the close button, whose handler
        // also notifies listener.
        dialog.setCancelable(false); // can't dismiss by touch outside

        adImage = dialog.findViewById(R.id.ivAd);
        closeButton = dialog.findViewById(R.id.ivClose);

        adLayout = dialog.findViewById(R.id.rlAd);

        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read on each tap rather than at construction, so a change to
                // AdConfig.baseUrl applies to the next click without rebuilding the dialog.
                String url = AdConfig.baseUrl;

                // The session key has to be present, even with a null binder, for the intent to be
                // treated as a Custom Tabs launch. The Builder puts it in, with the instant-apps flag.

                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();

                CustomTabHelper.openCustomTab(
                        context,
                        customTabsIntent,
                        Uri.parse(url),
                        new LinkOpenCallback()
                );
            }
        });
        // Close button closes dialog
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before onClose runs, so the listener sees it already
                // closed.
                listener.onClose();
            }
        });
    }

    public void showRandomAd() {
        Random random = new Random();
        // nextInt(5) yields 0 to 4, matching the five entries in imageResIds; the bound is written
        // out and must stay equal to that array's length.
        int index = random.nextInt(5);
        adImage.setImageResource(imageResIds[index]);

        dialog.show();
    }
}
