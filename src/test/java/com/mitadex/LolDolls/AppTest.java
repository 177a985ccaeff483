/*
 * Drives the app through Robolectric as a user would: it launches the home-screen activity, taps
 * grid tiles, buttons and menu items, and checks the resulting tiles, images, toasts, wallpaper,
 * saved file and broadcasts. The helpers chain together: open builds and fully starts one
 * activity, opened drains the intents the app started and opens the in-app ones, and tap and
 * prompt build on opened to reach the full-image screen or the two-screen prompt. Rewarded ads pay
 * out inside show(), so a confirmed reward is in place before performClick returns. Only the
 * interstitial needs a dialog dismissal and a looper idle.
 */
package com.mitadex.LolDolls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static fields of app classes can keep their values from one test to the next, so both are
     * set back to 0 first; otherwise an unlock earned in one test would leak into the next.
     */
    @Before
    public void resetProcessFlags() {
        statusNonton.pendingReward = 0;
        statusNonton.saveUnlocked = 0;
    }

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    private MainActivity start() throws Exception {
        // getLaunchIntentForPackage resolves whatever activity the manifest marks as launcher, so
        // the test does not hard-code the start class.
        return (MainActivity) open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private Activity open(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so the intent must name one;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume and makes the window visible, so views and ads set
        // up in those callbacks are ready on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screens of this app that were started, in the order they were started. */
    private List<Activity> opened() throws Exception {
        Deque<Intent> started = new ArrayDeque<>();
        Intent intent;
        // Draining empties the record, so each later call sees only newer starts. Intents with no
        // component or from another package, such as market links, are dropped rather than opened.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
                // push adds at the front, reversing the draining order; the loop below then walks
                // the deque front to back to open screens in start order.
                started.push(intent);
            }
        }
        List<Activity> screens = new ArrayList<>();
        for (Intent each : started) {
            screens.add(open(each));
        }
        return screens;
    }

    private FullImageActivity tap(MainActivity main, int position) throws Exception {
        shadowOf((GridView) main.findViewById(R.id.gridView)).performItemClick(position);
        // The first screen opened is cast to the full-image view, so a tap that brings up the
        // prompt instead fails here.
        return (FullImageActivity) opened().get(0);
    }

    private static int shownResource(FullImageActivity full) {
        // Compares the drawable's source resource id rather than its pixels.
        return shadowOf(((ImageView) full.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    private static int tiles(MainActivity main) {
        return ((GridView) main.findViewById(R.id.gridView)).getAdapter().getCount();
    }

    /** Opens the prompt that was started: the backdrop first, then the prompt above it. */
    private pop2 prompt(String text) throws Exception {
        // Exactly two screens are expected: index 0 is the backdrop and index 1 the prompt. The
        // text check tells the save prompt from the extra-wallpaper prompt.
        List<Activity> screens = opened();
        assertTrue(screens.get(0) instanceof pop);
        pop2 prompt = (pop2) screens.get(1);
        assertEquals(text, ((TextView) prompt.findViewById(R.id.textView)).getText().toString());
        return prompt;
    }

    private void unlockSave(FullImageActivity full) throws Exception {
        full.findViewById(R.id.buttonReward).performClick();
        prompt("Watch Ads To Get Save Function").findViewById(R.id.butConfirm).performClick();
    }

    @Test
    public void startOpensGridWithAdsRequested() throws Exception {
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gridView);
        assertEquals(51, grid.getAdapter().getCount());
        assertEquals(R.drawable.ttimg1, grid.getAdapter().getItem(0));
        // Position 50 holds ttimg71, not ttimg51. After the unlock, that position opens img51
        // instead, so this last tile acts as the locked entry.
        assertEquals(R.drawable.ttimg71, grid.getAdapter().getItem(50));
        // One child means loadAd ran and added its banner view; a repeated load adds nothing more.
        assertEquals(1, ((AdView) main.findViewById(R.id.adView)).getChildCount());
        assertTrue(main.mInterstitialAd.isLoaded());
        assertTrue(MainActivity.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void tileOpensItsWallpaper() throws Exception {
        FullImageActivity full = tap(start(), 49);
        // Position 49 is passed as id 49, and the screen shows img50, one above the position.
        // itung is 1 on the first opening.
        assertEquals(49, full.getIntent().getIntExtra("id", -1));
        assertEquals(1, full.getIntent().getIntExtra("itung", -1));
        assertEquals(0, full.getIntent().getIntExtra("cekReward", -1));
        assertEquals(R.drawable.img50, shownResource(full));
    }

    @Test
    public void setWallpaperHandsOverScreenSizedImage() throws Exception {
        FullImageActivity full = tap(start(), 0);
        full.findViewById(R.id.buttonSet).performClick();
        // The bitmap stored for FLAG_SYSTEM matching the display's pixel size shows that the image
        // was scaled before it was set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = full.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, wallpaper.getWidth());
        assertEquals(screen.heightPixels, wallpaper.getHeight());
        assertEquals("Wallpaper Set!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backRestoresGridAndShowsInterstitialEverySecondOpening() throws Exception {
        MainActivity main = start();
        FullImageActivity first = tap(main, 0);
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertEquals(51, tiles(main));
        assertNull(ShadowDialog.getLatestDialog());

        FullImageActivity second = tap(main, 1);
        // itung counts openings, 1 and then 2. Back from the second opening shows the interstitial
        // instead of finishing at once.
        assertEquals(2, second.getIntent().getIntExtra("itung", -1));
        second.onBackPressed();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        // show() clears the loaded flag. Only onAdClosed, fired by dismissing the dialog, finishes
        // the screen and reloads the ad; idle runs the work that callback posted.
        assertFalse(second.mInterstitialAd.isLoaded());
        interstitial.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
        assertTrue(second.mInterstitialAd.isLoaded());

        // After the ad, the count starts over at 1, and back on the grid does not finish it.
        assertEquals(1, tap(main, 2).getIntent().getIntExtra("itung", -1));
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    private Menu menu(MainActivity main) {
        // The options menu is built by work posted to the main looper, so the looper is idled
        // before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getOptionsMenu();
    }

    @Test
    public void menuOpensStoreLinks() throws Exception {
        MainActivity main = start();
        menu(main).performIdentifierAction(R.id.rate, 0);
        // The store links have no component, so they are read straight from the started-intent
        // record; opened() would skip them.
        assertEquals("market://details?id=com.samplestudio.LolDolls", shadowOf(app).getNextStartedActivity().getDataString());
        menu(main).performIdentifierAction(R.id.more, 0);
        assertEquals("market://search?q=pub:samplestudio", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuWithoutStoreShowsToast() throws Exception {
        MainActivity main = start();
        // With activity checking on, starting an intent that no activity resolves throws, as on a
        // phone without a store app. The app shows a toast, and no intent is recorded.
        shadowOf(app).checkActivities(true);
        menu(main).performIdentifierAction(R.id.rate, 0);
        assertEquals("Google Play Not Found !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void lockedTileUnlocksExtraWallpapers() throws Exception {
        MainActivity main = start();
        GridView grid = main.findViewById(R.id.gridView);
        shadowOf(grid).performItemClick(50);
        pop2 prompt = prompt("Watch Ads To Load 20 Extra Wallpaper");
        prompt.findViewById(R.id.butConfirm).performClick();
        // 70 is the 50 tiles before the locked one plus the 20 extra, with the locked tile gone;
        // item 69 is therefore ttimg70.
        assertEquals(70, tiles(main));
        assertEquals(R.drawable.ttimg70, grid.getAdapter().getItem(69));
        assertEquals("Extra Wallpaper Loaded", ShadowToast.getTextOfLatestToast());
        // A single confirm finishes both the prompt and the screen beneath it.
        assertTrue(prompt.isFinishing());
        assertTrue(pop.fa.isFinishing());

        FullImageActivity full = tap(main, 50);
        assertEquals(R.drawable.img51, shownResource(full));
        full.onBackPressed();
        // The grid keeps 70 tiles after the full image closes, so the unlock survives the return.
        assertEquals(70, tiles(main));
    }

    @Test
    public void rewardEnablesSaving() throws Exception {
        MainActivity main = start();
        FullImageActivity full = tap(main, 0);
        Button save = full.findViewById(R.id.buttonSave);
        assertFalse(save.isEnabled());
        unlockSave(full);
        assertTrue(save.isEnabled());
        // An unlocked save button shows at full alpha with the reward button gone.
        assertEquals(1f, save.getAlpha(), 0f);
        assertEquals(View.GONE, full.findViewById(R.id.buttonReward).getVisibility());
        assertEquals("Save Button Enabled", ShadowToast.getTextOfLatestToast());

        full.onBackPressed();
        FullImageActivity later = tap(main, 5);
        // The unlock carries over to a new screen for another tile, which is why the flag is reset
        // before each test.
        assertTrue(later.findViewById(R.id.buttonSave).isEnabled());
        assertEquals(View.GONE, later.findViewById(R.id.buttonReward).getVisibility());
    }

    @Test
    public void saveWritesJpegAndAsksForMediaScan() throws Exception {
        FullImageActivity full = tap(start(), 3);
        unlockSave(full);
        full.findViewById(R.id.buttonSave).performClick();
        // The file is named after the tile position, so tile 3 is written as 3.jpg.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Lol Dolls Wallpapers/3.jpg");
        assertTrue(saved.length() > 0);
        assertEquals("Image Save Successful!", ShadowToast.getTextOfLatestToast());
        // A MEDIA_SCANNER_SCAN_FILE broadcast carrying the file's URI asks the system to index the
        // new image.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.MEDIA_SCANNER_SCAN_FILE".equals(i.getAction())
                        && Uri.fromFile(saved).equals(i.getData())));
    }

    @Test
    public void backOnPromptClosesItWithoutAd() throws Exception {
        FullImageActivity full = tap(start(), 0);
        full.findViewById(R.id.buttonReward).performClick();
        pop2 prompt = prompt("Watch Ads To Get Save Function");
        // Back closes both screens without calling show(), so the rewarded ad stays loaded and
        // saving stays off.
        prompt.onBackPressed();
        assertTrue(prompt.isFinishing());
        assertTrue(pop.fa.isFinishing());
        assertTrue(MainActivity.mRewardedVideoAd.isLoaded());
        assertFalse(full.findViewById(R.id.buttonSave).isEnabled());
    }

    @Test
    public void confirmWithoutLoadedAdShowsToastAndCloses() throws Exception {
        MainActivity main = start();
        // A rewarded ad that never loaded, as on a phone without internet.
        MainActivity.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(main);
        // show() on this fresh instance returns without any callback, so the confirm can only take
        // the no-internet path.
        shadowOf((GridView) main.findViewById(R.id.gridView)).performItemClick(50);
        pop2 prompt = prompt("Watch Ads To Load 20 Extra Wallpaper");
        prompt.findViewById(R.id.butConfirm).performClick();
        assertEquals("Required Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isFinishing());
        assertTrue(pop.fa.isFinishing());
        // No reward was paid, so the grid stays at 51 tiles.
        assertEquals(51, tiles(main));
    }
}
