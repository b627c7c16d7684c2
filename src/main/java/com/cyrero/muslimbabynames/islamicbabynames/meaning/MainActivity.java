/*
 * Shows a searchable list of names with their meanings, chosen by the SCREEN_INDEX extra: index 1
 * or 2 decodes one of two asset files, and any other value lists the saved favourites from
 * DatabaseHandler. Entries are kept in nameArrayList as "name_meaning_flag" strings, where the
 * flag is 1 for a favourite; the share, favourite and delete handlers split on underscores to get
 * the name and meaning back. Taps arrive through listRowClickListener, and a share can wait until
 * an interstitial ad is dismissed, with shareIndex carrying the row across that wait.
 * ConstantClass.AD_LOADED is shared between instances and decides whether an interstitial is
 * loaded at all.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyrero.muslimbabynames.islamicbabynames.meaning.adapter.MuslimNameAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private AdView adMobView;
    /**
     * Holds the stored favourites as "name_meaning" strings; onCreate replaces it with the
     * database contents.
     */
    private List<String> favrtPersonList = new ArrayList<>();
    /**
     * The backing list handed to the adapter; positions from listRowClickListener index into it.
     */
    private ArrayList<String> nameArrayList;
    private ImageView emptyImageView;
    private MuslimNameAdapter muslimNameAdapter;
    private RecyclerView nameRecyclerView;
    /**
     * Passed to the adapter; true only when a non-empty favourites list is shown.
     */
    private boolean isDeleted;
    /**
     * Non-null only between a successful load and the moment the ad is shown or fails to show.
     */
    private InterstitialAd mInterstitialAd;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * The row to share, saved so the ad callbacks can share it after the interstitial closes.
     */
    private int shareIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_alphabet);
        adsMobBannersAD();

        // AD_LOADED is incremented when an ad is shown, which makes it odd; the next opening then
        // skips loading and bumps it back to even. Example: at 0 an ad is loaded and then shown on
        // a share, giving 1; on reopening, 1 is odd, so it becomes 2 with no ad; on the next
        // opening, 2 is even and an ad is loaded again.
        if (ConstantClass.AD_LOADED % 2 == 0) {
            loadInterstitialAd();
        } else {
            ConstantClass.AD_LOADED++;
        }

        nameRecyclerView = findViewById(R.id.nameRecyclerView);
        nameRecyclerView.hasFixedSize();
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(MainActivity.this);
        nameRecyclerView.setLayoutManager(linearLayoutManager);
        emptyImageView = findViewById(R.id.emptyImageView);
        DatabaseHandler db = new DatabaseHandler(MainActivity.this);
        // Favourites must be read before readFromFile, which checks each decoded entry against
        // this list.
        favrtPersonList = db.getAllInfo();
        nameArrayList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 1, so the first asset file is read.
            if (intent.getIntExtra("SCREEN_INDEX", 1) == 1) {
                readFromFile("MenTotalNames.txt", MainActivity.this);
                isDeleted = false;
            } else if (intent.getIntExtra("SCREEN_INDEX", 1) == 2) {
                readFromFile("WomenTotalNames.txt", MainActivity.this);
                isDeleted = false;
            } else {
                // With no favourites nothing is added and isDeleted stays false, so the empty
                // image is shown below.
                if (favrtPersonList.size() > 0) {
                    for (int k = 0; k < favrtPersonList.size(); k++) {
                        nameArrayList.add(favrtPersonList.get(k) + "_" + "1");
                    }
                    isDeleted = true;
                }
            }
        }

        if (nameArrayList.size() > 0) {
            // Natural String order compares whole entries from their first character, so the list
            // is ordered by name first, case-sensitively.
            Collections.sort(nameArrayList);
            muslimNameAdapter = new MuslimNameAdapter(nameArrayList, listRowClickListener, isDeleted);
            nameRecyclerView.setAdapter(muslimNameAdapter);
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
            nameRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is added only when there are entries; returning true still shows the
        // menu, even when it is empty.
        if (nameArrayList.size() > 0) {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.search_menu, menu);
            SearchView searchView = (SearchView) menu.findItem(R.id.search_menu).getActionView();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if (muslimNameAdapter != null) {
                        // Filtering is handed to the adapter on every keystroke; submitting does
                        // nothing more.
                        muslimNameAdapter.getFilter().filter(s);
                    }
                    return false;
                }
            });
        }
        return true;
    }


    /**
     * Shares the name at the given index and its meaning as plain text.
     */
    private void shareTxt(int index) {
        // Part 0 is the name and part 1 the meaning, and the trailing flag is ignored; this relies
        // on neither the name nor the meaning containing an underscore.
        String[] nameParts = nameArrayList.get(index).split("_");
        String nameTxt = nameParts[0] + " meaning";
        String nameMeaning = nameParts[1];
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_TEXT, nameTxt + "\n" + nameMeaning);
        try {
            // The chooser starts only if some app accepts text/plain sends; both this check and
            // the catch end in the same toast.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } else {
                Toast.makeText(MainActivity.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
            }
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(MainActivity.this, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    ListRowClickListener listRowClickListener = new ListRowClickListener() {
        @Override
        public void shareClick(int position) {
            // Saved first because, when an ad is shown, the share runs later from
            // onAdDismissedFullScreenContent.
            shareIndex = position;
            if (mInterstitialAd != null) {
                // Counting the shown ad makes the next MainActivity opening skip loading an
                // interstitial.
                ConstantClass.AD_LOADED++;
                mInterstitialAd.show(MainActivity.this);
            } else {
                shareTxt(shareIndex);
            }
        }

        @Override
        public void favouriteClick(boolean isFavrt, int position) {
            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            String[] nameParts = nameArrayList.get(position).split("_");

            // isFavrt is the new state after the tap: true adds a row with the name and meaning,
            // and false removes every row with that name. The in-memory entry and its flag are not
            // changed here.
            if (isFavrt) {
                db.addPerson(nameParts[0], nameParts[1]);
            } else {
                db.deletePerson(nameParts[0]);
            }

        }

        @Override
        public void deleteClick(int position) {
            DatabaseHandler db = new DatabaseHandler(MainActivity.this);
            String[] nameParts = nameArrayList.get(position).split("_");
            // Deletes by name from the database, then removes the row from the list and redraws
            // all rows; when the last row goes, the empty image replaces the list.
            db.deletePerson(nameParts[0]);
            nameArrayList.remove(position);
            muslimNameAdapter.notifyDataSetChanged();
            if (nameArrayList.size() <= 0) {
                emptyImageView.setVisibility(View.VISIBLE);
                nameRecyclerView.setVisibility(View.GONE);
            }
        }
    };

    // Each line holds space-terminated numbers; every number minus one is a character of the entry.
    private void readFromFile(String fileName, Context context) {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader bfr = null;
        try {
            is = context.getResources().getAssets().open(fileName, Context.MODE_PRIVATE);
            isr = new InputStreamReader(is);

            bfr = new BufferedReader(isr);
            String line;

            // Example: the line "66 98 " yields code points 65 and 97, so the entry is "Aa". A
            // number is converted only when a space ends it, so any digits after the line's last
            // space are dropped.
            while ((line = bfr.readLine()) != null) {
                StringBuilder number, name;
                name = new StringBuilder();
                number = new StringBuilder();

                for (int i = 0; i < line.length(); i++) {
                    if (line.charAt(i) != ' ') {
                        number.append(line.charAt(i));
                    } else {
                        // A token that is not an integer, including an empty one from two spaces
                        // in a row, throws here; the catch then ends the whole read, and only the
                        // lines already added are kept.
                        int n = Integer.parseInt(number.toString());

                        number = new StringBuilder();
                        char cs = (char) (n - 1);
                        name.append(cs);
                    }
                }
                String value = name.toString();
                // Matches only when the decoded entry equals a stored "name_meaning" string
                // exactly.
                if (favrtPersonList.contains(value)) {
                    nameArrayList.add(value + "_" + "1");
                } else {
                    nameArrayList.add(value + "_" + "0");
                }

            }
        } catch (Exception e) {
            Log.d("TAG", e.toString());
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
                if (bfr != null) {
                    bfr.close();
                }
            } catch (Exception ex) {
                Log.d("TAG", ex.toString());
            }


        }
    }

    /**
     * The same banner setup as ChoiceScreen, placed in this layout's own ad container.
     */
    private void adsMobBannersAD() {
        adMobView = new AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        adMobView.setAdUnitId(getResources().getString(R.string.banner_id));
        LinearLayout layout = findViewById(R.id.adLayoutMainActivity);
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

    /**
     * Loads asynchronously; mInterstitialAd is set only in onAdLoaded, so a share tapped before
     * then happens at once with no ad.
     */
    private void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                // With an ad shown, sharing happens here after dismissal,
                                // using the stored shareIndex.
                                shareTxt(shareIndex);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // Not shown, so no dismissal follows: share now and drop the ad.
                                mInterstitialAd = null;
                                shareTxt(shareIndex);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared as soon as the ad appears, so each loaded ad is shown at
                                // most once and later shares in this activity go straight to
                                // shareTxt.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        // Sharing stays ad-free for this activity, since no reload is attempted.
                        mInterstitialAd = null;
                    }
                });
    }
}
