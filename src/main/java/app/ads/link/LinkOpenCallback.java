package app.ads.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Fallback for CustomTabHelper: with no browser that supports Custom Tabs, the link is handed to
 * whatever app opens it.
 */
public class LinkOpenCallback {
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
