package browser.tabs;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import app.ads.link.LinkOpenCallback;

/**
 * Opens a link in a Custom Tab of an installed browser that supports them, else through the
 * fallback.
 */
public class CustomTabHelper {
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, LinkOpenCallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            fallback.openUri(activity, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
