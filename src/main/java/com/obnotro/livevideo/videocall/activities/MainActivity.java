/*
 * Plays a three-stage reveal animation on the home screen and opens the card list behind an
 * interstitial ad. onCreate binds three images and a text view, then starts a thread running
 * MainPostRunnable with this activity. The activity is itself a Runnable: each run advances a step
 * counter, and each of the first two stages schedules the next run two seconds later through the
 * shared handler. onDestroy removes any pending runs of this activity from that handler. The
 * overflow menu mirrors ListActivity's, except that its advice branch does not finish the screen.
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MainPostRunnable;
import app.config.AdConfig;
import app.config.AdManager;

import com.obnotro.livevideo.videocall.R;

public class MainActivity extends AppCompatActivity implements Runnable {
    public ImageView firstImage, secondImage, thirdImage;
    public TextView matchText;

    /**
     * Counts reveal stages: 0 shows the first image, 1 the second image with the match text, and 2
     * the third image. Stage 2 does not increment it, so any later run repeats the third stage.
     */
    public int step = 0;

    /**
     * Created during field initialisation, which happens on the thread that constructs the
     * activity, so it is bound to the main looper. postDelayed calls from worker threads therefore
     * still deliver run on the main thread.
     */
    public Handler handler = new Handler();

    public void cvCall(View view) {
        // The listener must be set before the ad is shown; closing the ad starts ListActivity
        // without finishing this screen, so back returns here.
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(MainActivity.this, ListActivity.class));
            }
        };
        AdManager.showInterstitial(this, SplashActivity.fourthInterstitial, AdConfig.facebookPlacementEight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdManager.loadBannerAd(this, AdConfig.facebookPlacementThree, true);

        firstImage = findViewById(R.id.iv_1);
        secondImage = findViewById(R.id.iv_2);
        thirdImage = findViewById(R.id.iv_3);
        matchText = findViewById(R.id.tvmatch);

        Thread thread = new Thread(new MainPostRunnable(this));
        thread.start();
    }

    @Override
    public void run() {
        // One Animation instance is loaded per run, and in stage 1 it is shared by the second
        // image and the match text.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop);

        if (step == 0) {
            // Incremented before the next run is scheduled, so the delayed call takes the next
            // branch. For example, the first run moves step from 0 to 1, and two seconds later run
            // sees 1 and moves it to 2.
            step++;

            firstImage.setVisibility(View.VISIBLE);
            firstImage.startAnimation(animation);

            // The worker thread only posts to the handler; the two-second delay counts from that
            // post, and run executes on the handler's looper, not on this thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(MainActivity.this, 2000);
                }
            });
            thread.start();
        } else if (step == 1) {
            step++;

            // Stops the previous image's animation before the next stage starts its own.
            firstImage.clearAnimation();

            secondImage.setVisibility(View.VISIBLE);
            secondImage.startAnimation(animation);
            matchText.startAnimation(animation);
            matchText.setVisibility(View.VISIBLE);

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.postDelayed(MainActivity.this, 2000);
                }
            });
            thread.start();
        } else if (step == 2) {
            secondImage.clearAnimation();

            thirdImage.setVisibility(View.VISIBLE);
            thirdImage.startAnimation(animation);

            // Uses a separate Handler rather than the field, so the removeCallbacks in onDestroy
            // does not cancel this 1.5-second clear.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    thirdImage.clearAnimation();
                }
            }, 1500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes only pending posts of this Runnable from the field handler; already running
        // stages are not affected.
        handler.removeCallbacks(this);
    }

    public void ivBack(View view) {
        onBackPressed();
    }

    /**
     * Same menu and branches as ListActivity, except that closing the advice interstitial opens
     * AdviceActivity while this screen stays open.
     */
    public void more(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.share) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        String shareBody = "Best Girls Video Call Prank App.\nInstall Now\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.getItemId() == R.id.rate) {

                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                        myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);
                    }
                }

                else if (item.getItemId() == R.id.advice) {
                    AdManager.adClosedListener = new AdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MainActivity.this, AdviceActivity.class));
                        }
                    };
                    AdManager.showInterstitial(MainActivity.this, SplashActivity.fifthInterstitial, AdConfig.facebookPlacementNine);
                }

                else if (item.getItemId() == R.id.more) {
                    try {
                        String developerId = AdConfig.sessionToken;
                        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example++Studio");
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }
        });
        popup.show();
    }
}
