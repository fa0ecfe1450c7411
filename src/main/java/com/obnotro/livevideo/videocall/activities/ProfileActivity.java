/*
 * Shows one profile that arrives as JSON and lets the user pick a delay, which is broadcast to a
 * DelayedCallReceiver this screen registers. onCreate reads the "girls" extra into a PageInfo with
 * a single-document Gson read, stores it in both girl and AdConfig.currentPage, and fills the
 * image and text views from it. The receiver is registered in onResume and unregistered in onPause
 * and again in onDestroy, where an IllegalArgumentException is caught and printed. Each delay
 * button sends a broadcast whose action is the package name, matching the filter built in
 * onCreate, with the delay in milliseconds under "MyData".
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.PageInfo;
import app.config.AdConfig;
import app.config.AdManager;
import app.receiver.DelayedCallReceiver;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.obnotro.livevideo.videocall.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView profileImage;
    public TextView nameView, emailView, nowButton, tenSecondsButton, thirtySecondsButton, oneMinuteButton,
            fiveMinutesButton, fifteenMinutesButton;

    public PageInfo girl;

    /**
     * Matches only intents whose action equals this app's package name, the same string onClick
     * sets as the action.
     */
    public IntentFilter receiverFilter;
    public DelayedCallReceiver callReceiver;

    /**
     * Going back waits for the interstitial's close callback; onBackPressed runs only when
     * AdManager calls onAdClosed.
     */
    public void ivBack(View view) {
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                onBackPressed();
            }
        };
        AdManager.showInterstitial(this, SplashActivity.fourthInterstitial, AdConfig.facebookPlacementEight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        AdManager.loadBannerAd(this, AdConfig.facebookPlacementThree, false);

        AdManager.loadBannerAd(this, AdConfig.facebookPlacementSix, true);

        Gson g = new Gson();
        Intent intent = getIntent();
        // A missing extra gives null here, which skips parsing and leaves parsed null.
        String gir = intent.getStringExtra("girls");

        // parse the selected girl from its JSON form; a missing or empty document gives null
        Object parsed = null;
        if (gir != null) {
            JsonReader reader = new JsonReader(new StringReader(gir));
            // The reader is lenient only while the value is read; the finally block makes it
            // strict again before the trailing-content check.
            reader.setLenient(false);
            boolean isEmpty = true;
            reader.setLenient(true);
            try {
                // An EOFException from this first call leaves isEmpty true, so an empty string
                // gives parsed == null instead of an error. An EOFException after this point is
                // rethrown as JsonSyntaxException.
                reader.peek();
                isEmpty = false;
                // Reads exactly one JSON value with the PageInfo adapter; anything after it is
                // left in the reader for the check below.
                parsed = g.getAdapter(TypeToken.get(PageInfo.class)).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } finally {
                reader.setLenient(false);
            }
            // Content after the first value is rejected with JsonIOException, so trailing text
            // cannot be silently ignored.
            if (parsed != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        // If Primitives.wrap maps PageInfo to another class, that class does the cast; otherwise
        // PageInfo does. A null parsed result stays null.
        Class wrapped = Primitives.wrap(PageInfo.class);
        // girl and AdConfig.currentPage end up referring to the same object. The views below read
        // girl directly, so the extra must decode to a non-null PageInfo.
        AdConfig.currentPage = girl = (PageInfo) (wrapped != null ? wrapped : PageInfo.class).cast(parsed);

        receiverFilter = new IntentFilter(getPackageName());
        callReceiver = new DelayedCallReceiver();

        profileImage = findViewById(R.id.imgprofile);
        nameView = findViewById(R.id.tvName);
        emailView = findViewById(R.id.tvemail);
        nowButton = findViewById(R.id.txt_now);
        tenSecondsButton = findViewById(R.id.txt_10sec);
        thirtySecondsButton = findViewById(R.id.txt_30sec);
        oneMinuteButton = findViewById(R.id.txt_1min);
        fiveMinutesButton = findViewById(R.id.txt_5min);
        fifteenMinutesButton = findViewById(R.id.txt_15min);

        // position holds a drawable id, link the name and thumbnail the phone number, following
        // the mapping ListActivity uses when it builds the cards; the phone number goes into the
        // view bound as emailView.
        profileImage.setImageResource(girl.position);
        nameView.setText(girl.link);
        emailView.setText(girl.thumbnail);

        // All six buttons share onClick, which dispatches on the view id.
        nowButton.setOnClickListener(this);
        tenSecondsButton.setOnClickListener(this);
        thirtySecondsButton.setOnClickListener(this);
        oneMinuteButton.setOnClickListener(this);
        fiveMinutesButton.setOnClickListener(this);
        fifteenMinutesButton.setOnClickListener(this);
    }

    /**
     * Inflates activity_main_drawer instead of popup_menu and has no advice branch, so items other
     * than share, rate and more are consumed with no action.
     */
    public void more(View view) {
        PopupMenu popup = new PopupMenu(ProfileActivity.this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.activity_main_drawer, popup.getMenu());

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
                        Toast.makeText(ProfileActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onResume() {
        super.onResume();
        // Registered once each time the screen comes to the foreground, so the receiver is live
        // when a click sends the broadcast, and each broadcast is delivered once.
        registerReceiver(callReceiver, receiverFilter);
    }

    @Override
    public void onClick(View v) {
        // The intent has only an action and no component, so it reaches any receiver registered
        // for that action, such as callReceiver while it is registered between onResume and
        // onPause. An id that matches no case sends nothing.
        Intent intent = new Intent();
        intent.setAction(getPackageName());
        switch (v.getId()) {
            case R.id.txt_10sec:
                // Delays are in milliseconds: 10000 is 10 seconds, 30000 is 30, 60000 is one
                // minute, 300000 is five minutes and 900000 is fifteen minutes.
                intent.putExtra("MyData", 10000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 10 second.", Toast.LENGTH_SHORT).show();

                break;
            case R.id.txt_30sec:
                intent.putExtra("MyData", 30000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 30 second.", Toast.LENGTH_SHORT).show();

                break;
            case R.id.txt_1min:
                intent.putExtra("MyData", 60000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 1 minute.", Toast.LENGTH_SHORT).show();
                break;

            case R.id.txt_5min:
                intent.putExtra("MyData", 300000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 5 minute.", Toast.LENGTH_SHORT).show();

                break;
            case R.id.txt_15min:
                intent.putExtra("MyData", 900000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 15 minute.", Toast.LENGTH_SHORT).show();

                break;
            case R.id.txt_now:
                // "Now" still sends 1000 milliseconds, one second, not zero.
                intent.putExtra("MyData", 1000);
                this.sendBroadcast(intent);
                Toast.makeText(getApplicationContext(), "You will receive video call in 1 second.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // onPause has normally unregistered the receiver already, so this call usually throws
        // IllegalArgumentException, which is caught so that super.onDestroy still runs.
        try {
            Log.i("Receiver", "Broadcast received: destroy main ");
            unregisterReceiver(callReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // super.onPause runs first; an IllegalArgumentException, thrown when the receiver is not
        // registered, is caught and printed.
        super.onPause();
        try {
            Log.i("Receiver", "Broadcast received: destroy main ");
            // Unregisters whenever the screen leaves the foreground; onResume registers it again.
            unregisterReceiver(callReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
