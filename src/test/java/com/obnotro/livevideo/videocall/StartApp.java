/*
 * Starts whatever activity the manifest names as launcher, using the package's launch intent, and
 * prints the visible text of its window and of any dialog that is showing. The print helper walks
 * the view tree depth first, one line per text view that has text.
 */
package com.obnotro.livevideo.videocall;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host: Robolectric opens the manifest's launcher activity from the launcher
 * intent, as Android does, and this prints what the screen shows. Not a test: run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent by name; asSubclass throws ClassCastException if
        // it is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Opened " + screen.getName() + " from " + launcher);
        print(activity.getWindow().getDecorView(), "  screen: ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown, so the dialog part is simply left out.
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "  dialog: ");
        }
    }

    /**
     * A view that is not VISIBLE is skipped with all its children; clickable text is put in
     * brackets, so a clickable view showing "Continue" prints as "  dialog: [Continue]".
     */
    private static void print(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(prefix + (view.isClickable() ? "[" + ((TextView) view).getText() + "]" : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
    }
}
