/*
 * Shows a grid of drawable wallpapers with banner and interstitial ads, and unlocks extras through
 * one shared rewarded video ad. Tapping the last tile while it is locked sets
 * statusNonton.pendingReward to 1 and opens the pop shadow with the pop2 prompt, whose button
 * shows mRewardedVideoAd. Any other tap opens FullImageActivity. The ad callbacks come back here:
 * for pendingReward 1, onRewarded swaps in the 70-image array; for 2, it enables the save
 * controls. onRewardedVideoAdClosed then toasts the outcome and loads the next ad. pendingReward
 * must be set before pop2 starts, because pop2 reads it for both its text and the branch it takes.
 */
package com.mitadex.LolDolls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Hosts the wallpaper grid and listens to the shared rewarded video ad. statusNonton.pendingReward
 * tells the callbacks which unlock the ad was shown for.
 */
public class MainActivity  extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Static so pop2 can check isLoaded() and call show() on the same instance this activity
     * listens to.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Tap counter passed to FullImageActivity as "itung". It runs 1, 2, then wraps from 3 back to
     * 1, so after the first tap it alternates between 1 and 2.
     */
    public int counter;
    /**
     * Becomes 1 once the wallpaper reward is granted. It is an instance field, so every new
     * MainActivity starts locked at 0.
     */
    public int cekRewardMain;


    @Override
    protected void onCreate(Bundle savedInstanceState)   {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The SDK hands out a single rewarded ad instance. Setting this activity as its listener
        // means every reward, including the save unlock shown from FullImageActivity, is routed
        // through the callbacks below.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                // Reloads before finishing so the next ad is ready. Closing an interstitial
                // therefore also closes this screen.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                finish();
            }
        });
        loadRewardedVideoAd();

        getIntent();
        // Holds 51 entries, ttimg1 to ttimg50 plus ttimg71, so the locked extra tile sits at index
        // 50.
        ImageAdapter.images = new Integer[] { R.drawable.ttimg1,R.drawable.ttimg2,R.drawable.ttimg3,R.drawable.ttimg4,R.drawable.ttimg5,R.drawable.ttimg6,R.drawable.ttimg7,R.drawable.ttimg8,R.drawable.ttimg9,R.drawable.ttimg10,R.drawable.ttimg11,R.drawable.ttimg12,R.drawable.ttimg13,R.drawable.ttimg14,R.drawable.ttimg15,R.drawable.ttimg16,R.drawable.ttimg17,R.drawable.ttimg18,R.drawable.ttimg19,R.drawable.ttimg20,R.drawable.ttimg21,R.drawable.ttimg22,R.drawable.ttimg23,R.drawable.ttimg24,R.drawable.ttimg25,R.drawable.ttimg26,R.drawable.ttimg27,R.drawable.ttimg28,R.drawable.ttimg29,R.drawable.ttimg30,R.drawable.ttimg31,R.drawable.ttimg32,R.drawable.ttimg33,R.drawable.ttimg34,R.drawable.ttimg35,R.drawable.ttimg36,R.drawable.ttimg37,R.drawable.ttimg38,R.drawable.ttimg39,R.drawable.ttimg40,R.drawable.ttimg41,R.drawable.ttimg42,R.drawable.ttimg43,R.drawable.ttimg44,R.drawable.ttimg45,R.drawable.ttimg46,R.drawable.ttimg47,R.drawable.ttimg48,R.drawable.ttimg49,R.drawable.ttimg50,R.drawable.ttimg71};
        ImageAdapter.realimages = new Integer[] {};
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView adView_smart_banner = new AdView(this);
        adView_smart_banner.setAdSize(AdSize.SMART_BANNER);

        GridView imagegrid = findViewById(R.id.gridView);
        // The adapter is built after the static array is assigned, so the grid starts with the
        // 51-entry list.
        imagegrid.setAdapter(new ImageAdapter(this));

        imagegrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id)
            {

                counter++;
                // The wrap check runs after the increment. From 2, the counter goes to 3, which
                // resets it to 1.
                if(counter>=3)
                {
                    counter=1;
                }
                // the last grid item is the locked "extra wallpaper" entry
                if(position == 50 && cekRewardMain==0)
                {
                    onPause();
                    // This must be set before pop2 starts, since pop2's onCreate picks its message
                    // from this value.
                    statusNonton.pendingReward=1;
                    // The shadow activity is launched first so that the pop2 prompt stacks above
                    // it. pop2 finishes it through pop.fa.
                    startActivity(new Intent(getApplicationContext(), pop.class));
                    startActivity(new Intent(getApplicationContext(), pop2.class));


                } else {

                    // After unlock, position 50 lands here too, because cekRewardMain is then 1.
                    Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
                    i.putExtra("id", position);
                    i.putExtra("itung", counter);
                    i.putExtra("cekReward", cekRewardMain);
                    startActivity(i);
                }
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.commonmmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //respond to menu item selection
        if (id == R.id.rate) {
            try{
                // If no app can handle the market URI, startActivity throws
                // ActivityNotFoundException. The catch turns that into a toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.samplestudio.LolDolls")));
            }catch(ActivityNotFoundException anfe){
                Toast.makeText(getApplicationContext(), "Google Play Not Found !", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.more) {
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:samplestudio")));
            }catch(ActivityNotFoundException anfe){
                Toast.makeText(getApplicationContext(), "Google Play Not Found !", Toast.LENGTH_SHORT).show();
            }
        }

        // Both menu branches fall through to the superclass, so its return value is the result.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Created and first loaded in onCreate, and reloaded each time it closes.
     */
    InterstitialAd mInterstitialAd;



    public void showInterstitial() {
        // If no interstitial has loaded yet, nothing is shown.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }



    private void loadRewardedVideoAd() {
        // A rewarded ad plays once per load. This method is called again after every close to have
        // another one ready.
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // The branch depends only on pendingReward, not on whether onRewarded fired. A video
        // closed early still toasts a failure when the matching flag was never set.
        if (statusNonton.pendingReward ==1) {
            if(cekRewardMain==1) {
                Toast.makeText(getApplicationContext(), "Extra Wallpaper Loaded", Toast.LENGTH_LONG).show();

            }else{
                Toast.makeText(getApplicationContext(), "Failed to load extra Wallpaper", Toast.LENGTH_LONG).show();
            }
            loadRewardedVideoAd();

        } else {
            if(statusNonton.saveUnlocked==1) {
                //Save Button Enabled
                Toast.makeText(getApplicationContext(), "Save Button Enabled", Toast.LENGTH_LONG).show();

            }else{
                Toast.makeText(getApplicationContext(), "Failed to enable save button", Toast.LENGTH_LONG).show();
            }
            loadRewardedVideoAd();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // When pendingReward is 1 the reward unlocks the extra wallpapers; when it is 2 it enables
        // saving in FullImageActivity.
        if (statusNonton.pendingReward == 1) {

            bersih();
            // Setting this before the adapter rebuild means a later tap on position 50 opens the
            // image, and the close callback reports success.
            cekRewardMain=1;
            ImageAdapter.images = new Integer[] { R.drawable.ttimg1,R.drawable.ttimg2,R.drawable.ttimg3,R.drawable.ttimg4,R.drawable.ttimg5,R.drawable.ttimg6,R.drawable.ttimg7,R.drawable.ttimg8,R.drawable.ttimg9,R.drawable.ttimg10,R.drawable.ttimg11,R.drawable.ttimg12,R.drawable.ttimg13,R.drawable.ttimg14,R.drawable.ttimg15,R.drawable.ttimg16,R.drawable.ttimg17,R.drawable.ttimg18,R.drawable.ttimg19,R.drawable.ttimg20,R.drawable.ttimg21,R.drawable.ttimg22,R.drawable.ttimg23,R.drawable.ttimg24,R.drawable.ttimg25,R.drawable.ttimg26,R.drawable.ttimg27,R.drawable.ttimg28,R.drawable.ttimg29,R.drawable.ttimg30,R.drawable.ttimg31,R.drawable.ttimg32,R.drawable.ttimg33,R.drawable.ttimg34,R.drawable.ttimg35,R.drawable.ttimg36,R.drawable.ttimg37,R.drawable.ttimg38,R.drawable.ttimg39,R.drawable.ttimg40,R.drawable.ttimg41,R.drawable.ttimg42,R.drawable.ttimg43,R.drawable.ttimg44,R.drawable.ttimg45,R.drawable.ttimg46,R.drawable.ttimg47,R.drawable.ttimg48,R.drawable.ttimg49,R.drawable.ttimg50,R.drawable.ttimg51,R.drawable.ttimg52,R.drawable.ttimg53,R.drawable.ttimg54,R.drawable.ttimg55,R.drawable.ttimg56,R.drawable.ttimg57,R.drawable.ttimg58,R.drawable.ttimg59,R.drawable.ttimg60,R.drawable.ttimg61,R.drawable.ttimg62,R.drawable.ttimg63,R.drawable.ttimg64,R.drawable.ttimg65,R.drawable.ttimg66,R.drawable.ttimg67,R.drawable.ttimg68,R.drawable.ttimg69,R.drawable.ttimg70};
            // The grid gets a new adapter because the static array was replaced. Without it, the
            // grid would keep showing the old list.
            GridView imagegrid = findViewById(R.id.gridView);
            imagegrid.setAdapter(new ImageAdapter(this));


        } else if (statusNonton.pendingReward == 2) {
            // saveUnlocked stays 1 for the life of the process, so the close callback reports the
            // save button as enabled.
            statusNonton.saveUnlocked=1;
            // Reaches the open FullImageActivity through its static views, enabling the save button
            // at full opacity and hiding the reward button.
            FullImageActivity.saveButton.setEnabled(true);
            FullImageActivity.saveButton.setAlpha(1);
            FullImageActivity.rewardButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    protected void onDestroy() {
        // The static ad would otherwise keep this finished activity as its listener.
        mRewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    /**
     * Empties the static image array. onRewarded calls this right before assigning the larger one.
     */
    public void bersih()
    {
        ImageAdapter.images = new Integer[] {};
    }
    /**
     * The back key is swallowed, so this activity stays open.
     */
    @Override
    public void onBackPressed() {

    }
}
