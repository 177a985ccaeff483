/*
 * Shows one chosen wallpaper image full screen and lets the user set it as the device wallpaper,
 * save it as a JPEG under the public DCIM folder, or start a reward flow, with a banner and an
 * interstitial ad loaded alongside. The selected index arrives in the launching Intent's "id"
 * extra and is stored in coba. cek() turns that index into a one-element ImageAdapter.realimages
 * array, and the display, the wallpaper bitmap and the saved file all read its entry.
 * ImageAdapter.images, the static list behind the grid adapter, is emptied on entry by bersih()
 * and refilled in onBackPressed, so the two classes share state through those static arrays. The
 * "itung" and "cekReward" extras decide, on back, whether the interstitial is shown and which
 * thumbnail list is restored.
 */
package com.mitadex.LolDolls;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class FullImageActivity extends AppCompatActivity {
    /**
     * Created and loaded in onCreate; its listener reloads it and finishes the activity when it is
     * closed, so a shown ad delays the close until the user dismisses it.
     */
    InterstitialAd mInterstitialAd;
    WallpaperManager myWall;
    /**
     * Static fields assigned in onCreate; each new instance overwrites them with the buttons of
     * its own layout.
     */
    public static Button rewardButton;
    public static Button saveButton;
    /**
     * Index of the selected image, read by cek(); values 0 to 69 each map to one drawable, so it
     * must be set before cek() runs.
     */
    public int coba;
    /**
     * Value of the "itung" extra; onBackPressed shows the interstitial only when it is 2 or more.
     */
    public int counter;
    /**
     * Value of the "cekReward" extra; 1 makes onBackPressed also clear realimages and restore 70
     * thumbnails, while any other value restores 51.
     */
    public int cekRewardMain;


    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Window features must be requested before setContentView, otherwise the framework throws
        // when content is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_image);

        // The request is asynchronous and onCreate carries on without its result; if the
        // permission is not held when Save is tapped, opening the output file throws and the
        // failure toast is shown.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        saveButton = findViewById(R.id.buttonSave);
        rewardButton = findViewById(R.id.buttonReward);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Loading starts at once so that isLoaded() can already be true when the user presses
        // back.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A new ad is requested before finishing, and finish() here completes the close
                // that onBackPressed started.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
               finish();
            }
        });

        Intent i = getIntent();
        coba=0;
        // Runs while coba is still 0 and reads only statusNonton.saveUnlocked: when that flag is 1
        // the reward button is removed from the layout and Save is enabled, otherwise both keep
        // their layout state.
        cobaStatus();

        // posisi gambar yang dipilih
        final int position = coba = Objects.requireNonNull(i.getExtras()).getInt("id");
        counter = i.getExtras().getInt("itung");
        cekRewardMain = i.getExtras().getInt("cekReward");

        // nama file untuk simpan gambar
        final String fileName = position + ".jpg";

        // Empties the grid's shared list while this screen is open; onBackPressed refills it.
        bersih();

        final ImageView imageView = findViewById(R.id.imageView);
        // Has to follow the assignment of coba and precede every read of realimages[0]; for a coba
        // outside 0 to 69 the array keeps whatever it held before, and an empty array makes the
        // next line throw ArrayIndexOutOfBoundsException.
        cek();
        imageView.setImageResource(ImageAdapter.realimages[0]);

        //buat ganti wallpaper baru
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        // The bitmap is decoded and scaled once here, not on each tap, to exactly the screen's
        // pixel size without keeping the aspect ratio; a 1080x1920 screen gives a 1080x1920 bitmap
        // whatever the source's shape.
        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.realimages[0]);
        Bitmap b1 = Bitmap.createScaledBitmap(bitmap, width, height, true);

        Button btnSet = findViewById(R.id.buttonSet);
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setBitmap can throw IOException; both outcomes are reported to the user by a
                // toast.
                myWall = WallpaperManager.getInstance(getApplicationContext());
                try {
                    myWall.setBitmap(b1);
                    Toast.makeText(getApplicationContext(), "Wallpaper Set!", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed to set wallpaper", Toast.LENGTH_SHORT).show();
                }
            }

        });

        //untuk Save Image
        Button btn = findViewById(R.id.buttonSave);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Decodes the resource again instead of reusing the scaled b1, so the saved file
                // keeps the drawable's own dimensions.
                Bitmap bitmapresult = BitmapFactory.decodeResource(getResources(), ImageAdapter.realimages[0]);
                OutputStream fOut = null;
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File direct = new File(file + "/Lol Dolls Wallpapers/");
                // The boolean result is ignored; if the folder cannot be created, the
                // FileOutputStream constructor below throws and the catch shows the failure toast.
                direct.mkdirs();
                // The name depends only on the image index, so saving the same image again
                // overwrites the earlier file.
                File f = new File(direct, fileName);
                try {
                    fOut = new FileOutputStream(f);
                    // Quality 100 is the highest JPEG quality the compressor accepts.
                    bitmapresult.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                    Toast.makeText(getApplicationContext(), "Image Save Successful!", Toast.LENGTH_LONG).show();
                    // Reached only after the stream is flushed and closed, so the scanner sees the
                    // complete file.
                    galleryAddPic(f);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Failed to save image", Toast.LENGTH_LONG).show();
                } finally {
                    if (fOut != null) {
                        try {
                            // The stream may already be closed by the try block; closing a
                            // FileOutputStream a second time has no effect, and this call covers
                            // the path where compress or flush threw.
                            fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        //Untuk Tombol Reward Apps IKLAN
        Button rewardButton = findViewById(R.id.buttonReward);
        rewardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The shared flag is set before either activity starts, so both can read it when
                // they are created; the two activities are started from one tap, pop2 last.
                statusNonton.pendingReward=2;
                startActivity(new Intent(getApplicationContext(),pop.class));
                startActivity(new Intent(getApplicationContext(),pop2.class));
            }
        });

    }

    private void galleryAddPic(File f) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Does nothing if no ad has finished loading; in that case onBackPressed's own finish() closes
     * the activity directly.
     */
    public void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Maps coba n to drawable img(n+1), for example 0 to img1 and 69 to img70, wrapped in a
     * one-element array assigned to the shared ImageAdapter.realimages; any other value leaves the
     * array unchanged.
     */
    public void cek() {
        if (coba == 0) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img1};
        } else if (coba == 1) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img2};
        } else if (coba == 2) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img3};
        } else if (coba == 3) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img4};
        } else if (coba == 4) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img5};
        } else if (coba == 5) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img6};
        } else if (coba == 6) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img7};
        } else if (coba == 7) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img8};
        } else if (coba == 8) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img9};
        } else if (coba == 9) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img10};
        } else if (coba == 10) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img11};
        } else if (coba == 11) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img12};
        } else if (coba == 12) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img13};
        } else if (coba == 13) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img14};
        } else if (coba == 14) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img15};
        } else if (coba == 15) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img16};
        } else if (coba == 16) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img17};
        } else if (coba == 17) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img18};
        } else if (coba == 18) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img19};
        } else if (coba == 19) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img20};
        } else if (coba == 20) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img21};
        } else if (coba == 21) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img22};
        } else if (coba == 22) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img23};
        } else if (coba == 23) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img24};
        } else if (coba == 24) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img25};
        } else if (coba == 25) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img26};
        } else if (coba == 26) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img27};
        } else if (coba == 27) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img28};
        } else if (coba == 28) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img29};
        } else if (coba == 29) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img30};
        } else if (coba == 30) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img31};
        } else if (coba == 31) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img32};
        } else if (coba == 32) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img33};
        } else if (coba == 33) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img34};
        } else if (coba == 34) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img35};
        } else if (coba == 35) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img36};
        } else if (coba == 36) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img37};
        } else if (coba == 37) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img38};
        } else if (coba == 38) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img39};
        } else if (coba == 39) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img40};
        } else if (coba == 40) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img41};
        } else if (coba == 41) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img42};
        } else if (coba == 42) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img43};
        } else if (coba == 43) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img44};
        } else if (coba == 44) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img45};
        } else if (coba == 45) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img46};
        } else if (coba == 46) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img47};
        } else if (coba == 47) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img48};
        } else if (coba == 48) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img49};
        } else if (coba == 49) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img50};
        } else if (coba == 50) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img51};
        } else if (coba == 51) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img52};
        } else if (coba == 52) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img53};
        } else if (coba == 53) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img54};
        } else if (coba == 54) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img55};
        } else if (coba == 55) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img56};
        } else if (coba == 56) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img57};
        } else if (coba == 57) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img58};
        } else if (coba == 58) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img59};
        } else if (coba == 59) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img60};
        } else if (coba == 60) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img61};
        } else if (coba == 61) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img62};
        } else if (coba == 62) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img63};
        } else if (coba == 63) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img64};
        } else if (coba == 64) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img65};
        } else if (coba == 65) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img66};
        } else if (coba == 66) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img67};
        } else if (coba == 67) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img68};
        } else if (coba == 68) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img69};
        } else if (coba == 69) {
            ImageAdapter.realimages = new Integer[]{R.drawable.img70};
        }
    }

    /**
     * Only unlocks and never locks, so a flag value other than 1 leaves the buttons as the layout
     * defines them.
     */
    public void cobaStatus() {
        final Button btnSave = findViewById(R.id.buttonSave);
        final Button btnReward = findViewById(R.id.buttonReward);
        if (statusNonton.saveUnlocked == 1) {
            btnReward.setVisibility(View.GONE);
            btnSave.setEnabled(true);
        }
    }

    /**
     * Replaces the grid's list with an empty array, so an ImageAdapter reports a count of 0 until
     * the list is refilled.
     */
    public void bersih() {
        ImageAdapter.images = new Integer[]{};
    }

    @Override
    public void onBackPressed() {
        // With cekReward 1 the selected image is cleared and all 70 thumbnails, ttimg1 to ttimg70,
        // are restored; otherwise realimages is left as is and the list is ttimg1 to ttimg50
        // followed by ttimg71.
        if (cekRewardMain==1) {
            ImageAdapter.realimages = new Integer[]{};
            ImageAdapter.images = new Integer[]{
                    R.drawable.ttimg1,
                    R.drawable.ttimg2,
                    R.drawable.ttimg3,
                    R.drawable.ttimg4,
                    R.drawable.ttimg5,
                    R.drawable.ttimg6,
                    R.drawable.ttimg7,
                    R.drawable.ttimg8,
                    R.drawable.ttimg9,
                    R.drawable.ttimg10,
                    R.drawable.ttimg11,
                    R.drawable.ttimg12,
                    R.drawable.ttimg13,
                    R.drawable.ttimg14,
                    R.drawable.ttimg15,
                    R.drawable.ttimg16,
                    R.drawable.ttimg17,
                    R.drawable.ttimg18,
                    R.drawable.ttimg19,
                    R.drawable.ttimg20,
                    R.drawable.ttimg21,
                    R.drawable.ttimg22,
                    R.drawable.ttimg23,
                    R.drawable.ttimg24,
                    R.drawable.ttimg25,
                    R.drawable.ttimg26,
                    R.drawable.ttimg27,
                    R.drawable.ttimg28,
                    R.drawable.ttimg29,
                    R.drawable.ttimg30,
                    R.drawable.ttimg31,
                    R.drawable.ttimg32,
                    R.drawable.ttimg33,
                    R.drawable.ttimg34,
                    R.drawable.ttimg35,
                    R.drawable.ttimg36,
                    R.drawable.ttimg37,
                    R.drawable.ttimg38,
                    R.drawable.ttimg39,
                    R.drawable.ttimg40,
                    R.drawable.ttimg41,
                    R.drawable.ttimg42,
                    R.drawable.ttimg43,
                    R.drawable.ttimg44,
                    R.drawable.ttimg45,
                    R.drawable.ttimg46,
                    R.drawable.ttimg47,
                    R.drawable.ttimg48,
                    R.drawable.ttimg49,
                    R.drawable.ttimg50,
                    R.drawable.ttimg51,
                    R.drawable.ttimg52,
                    R.drawable.ttimg53,
                    R.drawable.ttimg54,
                    R.drawable.ttimg55,
                    R.drawable.ttimg56,
                    R.drawable.ttimg57,
                    R.drawable.ttimg58,
                    R.drawable.ttimg59,
                    R.drawable.ttimg60,
                    R.drawable.ttimg61,
                    R.drawable.ttimg62,
                    R.drawable.ttimg63,
                    R.drawable.ttimg64,
                    R.drawable.ttimg65,
                    R.drawable.ttimg66,
                    R.drawable.ttimg67,
                    R.drawable.ttimg68,
                    R.drawable.ttimg69,
                    R.drawable.ttimg70
            };
        } else {
            ImageAdapter.images = new Integer[]{
                    R.drawable.ttimg1,
                    R.drawable.ttimg2,
                    R.drawable.ttimg3,
                    R.drawable.ttimg4,
                    R.drawable.ttimg5,
                    R.drawable.ttimg6,
                    R.drawable.ttimg7,
                    R.drawable.ttimg8,
                    R.drawable.ttimg9,
                    R.drawable.ttimg10,
                    R.drawable.ttimg11,
                    R.drawable.ttimg12,
                    R.drawable.ttimg13,
                    R.drawable.ttimg14,
                    R.drawable.ttimg15,
                    R.drawable.ttimg16,
                    R.drawable.ttimg17,
                    R.drawable.ttimg18,
                    R.drawable.ttimg19,
                    R.drawable.ttimg20,
                    R.drawable.ttimg21,
                    R.drawable.ttimg22,
                    R.drawable.ttimg23,
                    R.drawable.ttimg24,
                    R.drawable.ttimg25,
                    R.drawable.ttimg26,
                    R.drawable.ttimg27,
                    R.drawable.ttimg28,
                    R.drawable.ttimg29,
                    R.drawable.ttimg30,
                    R.drawable.ttimg31,
                    R.drawable.ttimg32,
                    R.drawable.ttimg33,
                    R.drawable.ttimg34,
                    R.drawable.ttimg35,
                    R.drawable.ttimg36,
                    R.drawable.ttimg37,
                    R.drawable.ttimg38,
                    R.drawable.ttimg39,
                    R.drawable.ttimg40,
                    R.drawable.ttimg41,
                    R.drawable.ttimg42,
                    R.drawable.ttimg43,
                    R.drawable.ttimg44,
                    R.drawable.ttimg45,
                    R.drawable.ttimg46,
                    R.drawable.ttimg47,
                    R.drawable.ttimg48,
                    R.drawable.ttimg49,
                    R.drawable.ttimg50,
                    R.drawable.ttimg71};
        }
        // For example an "itung" of 2 or 3 tries to show the interstitial, while 0 or 1 skips it.
        if (counter>=2){
            showInterstitial();
        }
        // Called whether or not the ad was shown, so the activity still finishes when no ad was
        // loaded.
        finish();
    }

}
