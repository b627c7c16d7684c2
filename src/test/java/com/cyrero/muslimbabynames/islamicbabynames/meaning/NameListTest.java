/*
 * Robolectric tests of the boy and girl lists that the menu buttons open. The tests check sorted
 * names and meanings, hearts that reflect saved favourites, and a search that keeps names starting
 * with the typed text in any case. They also check that a heart press adds or removes the database
 * entry, and that sharing waits for the interstitial to finish or fail. Every list is reached
 * through Screens.list, which starts from the splash, so each visit builds new activities. The
 * static ad counter is reset before each test, and the h1200dp qualifier keeps every row laid out
 * for reading.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class NameListTest {
    /**
     * The full girl list in sorted order, expected whenever no search text applies.
     */
    private static final List<String> GIRLS =
            Arrays.asList("Aisha", "Amina", "Fatima", "Hana", "Khadija", "Layla", "Maryam", "Noor", "Zainab");

    @Before
    public void resetAdCounter() {
        ConstantClass.AD_LOADED = 0;
    }

    /** Installs an app that takes shared text. */
    private static void installShareTarget() throws Exception {
        // A SEND filter for text/plain, so the share chooser has an activity to offer.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        Screens.install(send);
    }

    @Test
    public void boyButtonListsDecodedNamesSortedWithSavedFavouritesOn() {
        // Omar is saved before the list opens, so the list must read saved favourites to show his
        // heart on.
        new DatabaseHandler(Screens.app()).addPerson("Omar", "Long-lived, flourishing");
        MainActivity list = Screens.list(R.id.boy);

        assertEquals(Arrays.asList("Adam", "Ali", "Bilal", "Hamza", "Ibrahim", "Khalid", "Omar", "Yusuf", "Zayd"),
                Screens.names(list));
        View adam = Screens.row(list, "Adam");
        assertEquals("First man, made of earth", ((TextView) adam.findViewById(R.id.meaningTextView)).getText().toString());
        assertEquals(View.VISIBLE, adam.findViewById(R.id.shareImageView).getVisibility());
        assertEquals(View.GONE, adam.findViewById(R.id.deleteImageView).getVisibility());
        // Hearts are compared by the drawable resource id the image was created from, as read by
        // Screens.heart: fvrt_list_of when off, fvrt_list_on when on.
        assertEquals(R.drawable.fvrt_list_of, Screens.heart(list, "Adam"));
        assertEquals(R.drawable.fvrt_list_on, Screens.heart(list, "Omar"));
    }

    @Test
    public void girlButtonListsGirlNames() {
        assertEquals(GIRLS, Screens.names(Screens.list(R.id.girl)));
    }

    @Test
    public void searchKeepsNamesStartingWithTextInAnyCase() throws Exception {
        MainActivity list = Screens.list(R.id.girl);
        // Screens.search builds the options menu by hand and returns its SearchView.
        SearchView search = Screens.search(list);

        // "Maryam" holds "am" but does not start with it.
        search.setQuery("aM", false);
        // "aM" keeps only Amina once case is ignored. awaitNames polls up to 100 times at 20 ms,
        // about 2 seconds, because the filter runs on a thread of its own.
        assertEquals(Collections.singletonList("Amina"), Screens.awaitNames(list, Collections.singletonList("Amina")));
        // An empty query brings back the whole list.
        search.setQuery("", false);
        assertEquals(GIRLS, Screens.awaitNames(list, GIRLS));
    }

    @Test
    public void heartSavesAndRemovesFavourite() {
        DatabaseHandler db = new DatabaseHandler(Screens.app());
        MainActivity list = Screens.list(R.id.boy);
        Screens.row(list, "Hamza").findViewById(R.id.favrtImageView).performClick();
        assertEquals(R.drawable.fvrt_list_on, Screens.heart(list, "Hamza"));
        // The heart press stores the name with its meaning, e.g. Hamza joined to "Strong,
        // steadfast" by an underscore.
        assertEquals(Collections.singletonList("Hamza_Strong, steadfast"), db.getAllInfo());

        // Next visit the saved name is flagged on; pressing it again removes it.
        list = Screens.list(R.id.boy);
        assertEquals(R.drawable.fvrt_list_on, Screens.heart(list, "Hamza"));
        Screens.row(list, "Hamza").findViewById(R.id.favrtImageView).performClick();
        // The second press turns the heart off and deletes the entry, so the database ends empty.
        assertEquals(R.drawable.fvrt_list_of, Screens.heart(list, "Hamza"));
        assertTrue(db.getAllInfo().isEmpty());
    }

    @Test
    public void heartPressedKeepsItsStateThroughSearch() throws Exception {
        MainActivity list = Screens.list(R.id.girl);
        Screens.row(list, "Noor").findViewById(R.id.favrtImageView).performClick();
        SearchView search = Screens.search(list);
        // "n" narrows the list to Noor alone; clearing the query rebuilds all rows, and Noor's
        // heart must still be on after that rebinding.
        search.setQuery("n", false);
        Screens.awaitNames(list, Collections.singletonList("Noor"));
        search.setQuery("", false);
        Screens.awaitNames(list, GIRLS);
        assertEquals(R.drawable.fvrt_list_on, Screens.heart(list, "Noor"));
    }

    @Test
    public void shareOffersNameAndMeaningAfterTheInterstitial() throws Exception {
        MainActivity list = Screens.list(R.id.girl);
        // The loaded interstitial shows first; sharing follows its dismissal, with no app to take it.
        Screens.row(list, "Noor").findViewById(R.id.shareImageView).performClick();
        assertNull(Screens.nextStarted());
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());

        installShareTarget();
        Screens.row(list, "Noor").findViewById(R.id.shareImageView).performClick();
        // The chooser titled "Share via" wraps the SEND intent.
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        // The shared text is the name, " meaning", a newline, then the meaning.
        assertEquals("Noor meaning\nLight", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareGoesAheadWhenTheInterstitialFailsToShow() throws Exception {
        installShareTarget();
        MainActivity list = Screens.list(R.id.girl);
        // Reflection reads the activity's private ad and the callback the activity set on it, so
        // the replacement ad below reports to that same callback.
        Field adField = MainActivity.class.getDeclaredField("mInterstitialAd");
        adField.setAccessible(true);
        Field callbackField = InterstitialAd.class.getDeclaredField("fullScreenContentCallback");
        callbackField.setAccessible(true);
        FullScreenContentCallback callback = (FullScreenContentCallback) callbackField.get(adField.get(list));
        // The loaded ad, as the ad service reports it when it can't be shown.
        adField.set(list, new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                // Instead of reporting shown and dismissed, show reports a failure.
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad can't be shown"));
            }
        });

        Screens.row(list, "Noor").findViewById(R.id.shareImageView).performClick();
        Intent shared = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing still goes ahead after the failure.
        assertEquals("Noor meaning\nLight", shared.getStringExtra(Intent.EXTRA_TEXT));
        // On failure the activity clears its ad field to null.
        assertNull(adField.get(list));
    }
}
