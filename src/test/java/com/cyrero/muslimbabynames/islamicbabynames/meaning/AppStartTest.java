/*
 * Robolectric tests of the app's start path. The launcher intent opens the splash, which after a
 * delay starts the menu screen; the tests also cover the menu's privacy-policy button and the ad
 * slots and interstitial counting on the list screens. Started activities are read one at a time
 * from the application's queue through Screens.nextStarted, and each call takes the next one.
 * ConstantClass.AD_LOADED is a static counter shared by every screen, so each test starts it from
 * zero.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void resetAdCounter() {
        // Static state outlives a single test, so without this reset the count checks would depend
        // on which tests ran earlier.
        ConstantClass.AD_LOADED = 0;
    }

    @Test
    public void launcherShowsSplashThenMenu() {
        assertTrue(Screens.app() instanceof MyApplication);
        Intent launch = Screens.launchIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the splash through create, start and resume, so its delayed start is
        // scheduled before the looper is advanced.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // After 1 second nothing has started, but after 2 seconds the menu has, so the splash
        // delay is more than 1 second and at most 2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(Screens.nextStarted());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ChoiceScreen.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The splash finishes itself once it has started the menu.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, Screens.launchIntent()).setup();
        // Back is pressed before the delay ends; the 2 seconds idled next outlast that delay, so
        // an empty queue means the pending start was dropped.
        splash.get().onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void privacyPolicyOpensBrowserOrToasts() throws Exception {
        // No activity yet handles the view intent, so the click starts nothing and the screen
        // falls back to a toast whose text keeps its leading space.
        Screens.menu().findViewById(R.id.policyBtn).performClick();
        assertNull(Screens.nextStarted());
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());

        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addDataScheme("https");
        // Screens.install also adds CATEGORY_DEFAULT, which an implicit startActivity needs for
        // the filter to match.
        Screens.install(browser);
        Screens.menu().findViewById(R.id.policyBtn).performClick();
        Intent view = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent carries the policy page's https address as its data.
        assertEquals(Uri.parse("https://policy.example/home"), view.getData());
    }

    @Test
    public void bannersFillTheirSlotsAndInterstitialLoadsEveryOtherVisit() {
        ViewGroup menuSlot = Screens.menu().findViewById(R.id.adLayoutChoiceScreen);
        // The menu places a banner as the first child of its ad slot.
        assertTrue(menuSlot.getChildAt(0) instanceof AdView);

        // Visit one loads an interstitial; sharing shows it. Visit two loads none; visit three does.
        int[] countAfterShare = {1, 2, 3};
        // Each pass reaches a fresh list through splash and menu, so only the static counter
        // carries over. Pass n expects AD_LOADED == n after its share click, e.g. the third pass
        // expects 3.
        for (int expected : countAfterShare) {
            MainActivity list = Screens.list(R.id.boy);
            ViewGroup listSlot = list.findViewById(R.id.adLayoutMainActivity);
            assertTrue(listSlot.getChildAt(0) instanceof AdView);
            // Screens.row finds the row by its shown name, not by position.
            Screens.row(list, "Adam").findViewById(R.id.shareImageView).performClick();
            assertEquals(expected, ConstantClass.AD_LOADED);
        }
    }
}
