package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

    /** Starts the app from its launcher intent and returns the menu that the splash opens. */
    static ChoiceScreen menu() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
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

    /** Installs an app whose activity takes intents matching the filter. */
    static void install(IntentFilter filter) throws Exception {
        ComponentName component = new ComponentName("org.example.other", "org.example.other.Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
