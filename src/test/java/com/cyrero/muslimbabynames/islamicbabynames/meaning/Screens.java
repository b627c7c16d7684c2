package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app as a user does: from the launcher intent, through the menu, to a list. */
final class Screens {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    static Intent launchIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the app from its launcher intent and returns the menu that the splash opens. */
    static ChoiceScreen menu() {
        Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return Robolectric.buildActivity(ChoiceScreen.class, nextStarted()).setup().get();
    }

    /** Presses a menu button and returns the list screen that it opens. */
    static MainActivity list(int buttonId) {
        menu().findViewById(buttonId).performClick();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView recycler(MainActivity activity) {
        return activity.findViewById(R.id.nameRecyclerView);
    }

    /** The names the list shows now, top to bottom. */
    static List<String> names(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        RecyclerView recycler = recycler(activity);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString());
        }
        return names;
    }

    static View row(MainActivity activity, String name) {
        return recycler(activity).getChildAt(names(activity).indexOf(name));
    }

    /** The action bar's SearchView, as the list screen creates its options menu. */
    static SearchView search(MainActivity activity) {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return (SearchView) menu.findItem(R.id.search_menu).getActionView();
    }

    /** Waits for the search filter, which runs on a thread of its own, to show the expected names. */
    static List<String> awaitNames(MainActivity activity, List<String> expected) throws InterruptedException {
        for (int i = 0; i < 100 && !names(activity).equals(expected); i++) {
            Thread.sleep(20);
        }
        return names(activity);
    }

    /** The drawable that a row's heart shows. */
    static int heart(MainActivity activity, String name) {
        ImageView heart = row(activity, name).findViewById(R.id.favrtImageView);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /** Installs an app whose activity takes intents matching the filter. */
    static void install(IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName("org.example.other", "org.example.other.Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
