/*
 * Serves as the menu screen: three buttons each open MainActivity with a different SCREEN_INDEX
 * extra (1, 2 or 3), which MainActivity uses to choose which list to show, and a fourth button
 * opens an external web page. A banner ad is built in code by adsMobBannersAD and placed in a
 * layout container, and its resume, pause and destroy calls follow this activity's lifecycle.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ChoiceScreen extends AppCompatActivity {
    /**
     * Created in onCreate; each lifecycle method checks it for null before using it.
     */
    private AdView adMobView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicescreen);
        adsMobBannersAD();

        findViewById(R.id.boy).setOnClickListener(v -> {
            Intent intent = new Intent(ChoiceScreen.this, MainActivity.class);
            intent.putExtra("SCREEN_INDEX", 1);
            startActivity(intent);
        });

        findViewById(R.id.girl).setOnClickListener(v -> {
            Intent intent = new Intent(ChoiceScreen.this, MainActivity.class);
            intent.putExtra("SCREEN_INDEX", 2);
            startActivity(intent);
        });

        findViewById(R.id.favrt).setOnClickListener(v -> {
            Intent intent = new Intent(ChoiceScreen.this, MainActivity.class);
            intent.putExtra("SCREEN_INDEX", 3);
            startActivity(intent);
        });


        // The page opens only if some installed activity can handle the view intent; otherwise a
        // toast is shown, so startActivity is never called with no handler.
        findViewById(R.id.policyBtn).setOnClickListener(v -> {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
            launchBrowser.setData(Uri.parse("https://policy.example/home"));
            if (launchBrowser.resolveActivity(getPackageManager()) != null) {
                startActivity(launchBrowser);
            } else {
                Toast.makeText(getApplicationContext(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * The size and unit id are set before the request is loaded, and the view is added to the
     * container so the banner is displayed.
     */
    private void adsMobBannersAD() {
        adMobView = new AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId(getResources().getString(R.string.banner_id));
        LinearLayout layout = findViewById(R.id.adLayoutChoiceScreen);
        layout.addView(adMobView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        if (adMobView != null) {
            adMobView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adMobView != null) {
            adMobView.destroy();
        }
    }

}
