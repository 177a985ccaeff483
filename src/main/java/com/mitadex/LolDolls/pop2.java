package com.mitadex.LolDolls;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Prompt that offers a rewarded ad. Its text and the reward it leads to depend on
 * statusNonton.pendingReward, which is set before launch.
 */
public class pop2  extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popwindow);


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);



        Button btnConfirm = findViewById(R.id.butConfirm);

        // Runs after setContentView because it looks up the text view.
        cek();




        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both branches show the same ad, and MainActivity.onRewarded routes the reward by
                // pendingReward. If the ad has not loaded, only a toast appears.
                if (statusNonton.pendingReward ==1) {

                    if (MainActivity.mRewardedVideoAd.isLoaded() ) {
                        MainActivity.mRewardedVideoAd.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Required Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
                else if (statusNonton.pendingReward==2)
                {
                    if (MainActivity.mRewardedVideoAd.isLoaded() ) {
                        MainActivity.mRewardedVideoAd.show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Required Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }

                // The popup closes whether or not the ad was shown.
                finish();
                pop.fa.finish();
            }
        });
        int wi = dm.widthPixels;
        int hg = dm.heightPixels;
        // Sizes the window to 90% of the width and 30% of the height; a 1080x1920 screen gives
        // 972x576.
        getWindow().setLayout((int)(wi*.9),(int)(hg*.3));
    }


    /**
     * The layout text stays unchanged when pendingReward is neither 1 nor 2.
     */
    public void cek()
    {
        if (statusNonton.pendingReward==1)
        {
            TextView textView = findViewById(R.id.textView);
            textView.setText("Watch Ads To Load 20 Extra Wallpaper");
        }
        else if (statusNonton.pendingReward==2)
        {
            TextView textView = findViewById(R.id.textView);
            textView.setText("Watch Ads To Get Save Function");
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        pop.fa.finish();


    }

    @Override
    public void finish() {
        // also close the shadow activity behind this popup
        pop.fa.finish();
        super.finish();


    }
}
