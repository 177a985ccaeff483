/*
 * Full-screen, untitled activity showing the popshadow layout behind the pop2 prompt. It stores
 * itself in static fa so that pop2 can finish it whenever the prompt closes.
 */
package com.mitadex.LolDolls;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class pop extends Activity {
    public static Activity fa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fa=this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.popshadow);
    }

}
