/*
 * Builds ten profile cards from parallel arrays and shows them in a swipeable stack once a delayed
 * bind completes. Whenever only two cards are left, the ten initial cards are appended again.
 * onCreate fills cards and backupCards, configures the layout manager and starts AdapterLoader on
 * a new thread; two seconds later AdapterBinder attaches the adapter and hides the shimmer on the
 * UI thread. Swipe callbacks reach this activity because it is passed to the layout manager as its
 * listener. The overflow menu offers share, rate, an advice screen shown after an interstitial,
 * and a store developer page.
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import swipe.core.AnimationSpeed;
import swipe.core.SwipeAnimation;
import swipe.core.SwipeDirection;
import swipe.core.SwipeGravity;
import swipe.core.SwipeListener;
import swipe.core.SwipeMode;

import app.adapters.GirlsAdapter;
import app.cache.PageInfo;
import app.config.AdConfig;
import app.config.AdManager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obnotro.livevideo.videocall.R;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackSetting;
import com.yuyakaido.android.cardstackview.CardStackView;

import java.util.ArrayList;

/**
 * Screen that shows the profile cards as a swipeable stack and the shared overflow menu. The card
 * callbacks come from SwipeListener; only onCardSwiped does any work.
 */
public class ListActivity extends AppCompatActivity implements SwipeListener {

    /**
     * The same list object is handed to GirlsAdapter in onCreate; onCardSwiped appends to it in
     * place and then notifies that adapter, so it should not be replaced with a new list.
     */
    public ArrayList<PageInfo> cards = new ArrayList<>();
    public ArrayList<PageInfo> backupCards = new ArrayList<>();
    public GirlsAdapter adapter;
    public CardStackLayoutManager layoutManager;
    public ShimmerFrameLayout shimmerLayout;

    /**
     * The five arrays are parallel: index i of each one feeds card i in onCreate. The loop there
     * runs to videoNames.length, so every array needs at least that many entries, or it throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] videoNames = new String[]{"call_vid_1", "call_vid_2", "call_vid_3", "call_vid_4", "call_vid_5", "call_vid_6", "call_vid_7", "call_vid_8", "call_vid_9", "call_vid_10"};
    public int[] imageIds = new int[]{R.drawable.call_vid_1, R.drawable.call_vid_2, R.drawable.call_vid_3, R.drawable.call_vid_4, R.drawable.call_vid_5, R.drawable.call_vid_6, R.drawable.call_vid_7, R.drawable.call_vid_8, R.drawable.call_vid_9, R.drawable.call_vid_10};
    public String[] countries = new String[]{"Singapore", "India", "Canada", "Netherlands", "India", "Bangladesh", "USA", "Japan", "China", "Pakistan"};
    public String[] girlNames = new String[]{"Penelope", "Madison", "Brooklyn", "Savannah", "Genesis", "Caroline", "Kennedy", "Kinsley", "Samantha", "Adeline"};
    public String[] phoneNumbers = new String[]{"25-954-865-132", "45-985-612-475", "95-658-452-358", "72-948-742-150", "03-526-950-604", "12-254-620-751", "90-621-032-451", "32-120-487-774", "27-221-005-621", "01-844-598-228"};

    /**
     * If the adapter holds 10 cards, this fires when the top position reaches 8. After the ten backup
     * cards are appended, the same check needs 18.
     */
    @Override
    public void onCardSwiped(SwipeDirection direction) {
        // Both lines log at error level; the second prints the refill threshold, item count minus
        // two, not the count itself.
        Log.e("getTopPosition : ", "" + layoutManager.getTopPosition());
        Log.e("getItemCount : ", "" + (adapter.getItemCount() - 2));

        // refill the stack when only two cards are left
        if (layoutManager.getTopPosition() == adapter.getItemCount() - 2) {
            // Appends the same ten PageInfo instances again, so after one refill each object
            // appears twice in cards. backupCards is never changed, so every refill adds exactly
            // ten.
            cards.addAll(backupCards);
            // Tells the adapter the whole data set changed, so it rebinds everything rather than
            // only the ten new positions.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a fresh popup anchored to the tapped view on each call. The listener returns true for
     * every item, including ids that match none of the four branches.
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
                        // The store link ends with this app's own package name, so the shared text
                        // always points to the installed app's listing.
                        String shareBody = "Best Girls Video Call Prank App.\nInstall Now\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(ListActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.getItemId() == R.id.rate) {

                    // Tries the market scheme first; if no activity handles it, the catch retries
                    // with the https store page. That second startActivity sits outside any try.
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
                    // The listener lives in a static field on AdManager, so it replaces whatever
                    // listener was set before. It must be assigned before showInterstitial is
                    // called so that closing the ad opens AdviceActivity. Here finish() also
                    // closes the list screen, unlike MainActivity's advice branch.
                    AdManager.adClosedListener = new AdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(ListActivity.this, AdviceActivity.class));
                            finish();
                        }
                    };
                    AdManager.showInterstitial(ListActivity.this, SplashActivity.fifthInterstitial, AdConfig.facebookPlacementNine);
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

    /**
     * Delegates straight to the system back handling, with no ad in between.
     */
    public void ivBack(View view) {
        onBackPressed();
    }

    /**
     * Left empty: SwipeListener requires these callbacks, but only the swipe result in
     * onCardSwiped is used.
     */
    @Override
    public void onCardDragStarted(View sourceView, int sourceIndex) {

    }

    @Override
    public void onCardMoved(SwipeDirection direction, float ratio) {

    }

    @Override
    public void onCardDragEnded(View sourceView, int sourceIndex) {

    }

    @Override
    public void onStackRefilled() {

    }

    @Override
    public void onStackEmpty() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        AdManager.loadBannerAd(this, AdConfig.facebookPlacementTwo, true);

        // The mapping is fixed: title gets the video name, link the name, label the country,
        // position the drawable id and thumbnail the phone number. ProfileActivity reads position,
        // link and thumbnail under the same mapping, so both must change together.
        for (int i = 0; i < videoNames.length; i++) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.title = videoNames[i];
            pageInfo.link = girlNames[i];
            pageInfo.label = countries[i];
            pageInfo.position = imageIds[i];
            pageInfo.thumbnail = phoneNumbers[i];

            cards.add(pageInfo);
        }

        // Snapshot of the ten initial cards, used for every refill in onCardSwiped.
        backupCards.addAll(cards);


        CardStackView cardStackView = findViewById(R.id.card_stack_view);

        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmercard);

        // The adapter is created here but is attached only when AdapterBinder runs about two
        // seconds later; until then the stack has a layout manager and no adapter.
        adapter = new GirlsAdapter(this, cards);
        // Passing this as the second argument registers the activity as the SwipeListener, which
        // is how onCardSwiped and the empty callbacks get called.
        layoutManager = new CardStackLayoutManager(this, this);
        // Settings are written into the manager's own setting object, all before the manager is
        // attached to the view with setLayoutManager.
        CardStackSetting setting = layoutManager.setting;
        setting.gravity = SwipeGravity.None;
        setting.visibleCount = 2;
        setting.translationInterval = 1.0F;
        setting.scaleInterval = 1.0F;
        setting.swipeThreshold = 0.0F;
        setting.maxDegree = 30.0F;
        setting.canScrollHorizontally = true;
        setting.canScrollVertically = true;
        setting.swipeMode = SwipeMode.Manual;

        final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        setting.swipeAnimation = new SwipeAnimation(SwipeDirection.Right, AnimationSpeed.Normal.durationMs, accelerateInterpolator);

        cardStackView.setLayoutManager(layoutManager);

        // The thread keeps a reference to this activity while it sleeps and posts the binder even
        // if the screen has closed in the meantime; nothing here stops it.
        Thread thread = new Thread(new AdapterLoader(this, cardStackView));
        thread.start();
    }
}
