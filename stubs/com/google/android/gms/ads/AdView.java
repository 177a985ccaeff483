// Stand-in for the Google Mobile Ads SDK (not served here): a banner that, once loaded, shows a
// plain "Ad" placeholder instead of a served ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        if (getChildCount() == 0) {
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            addView(banner);
        }
    }
}
