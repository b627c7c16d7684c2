/*
 * Shows a full-screen splash layout for two seconds, then opens ChoiceScreen and finishes, so
 * pressing back does not return here.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {
    private Handler mHandler;
    private MySplashRunnable mySplashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Handler() binds to the current thread's looper, which here is the main thread, so run
        // executes on the UI thread.
        mHandler = new Handler();
        mySplashRunnable = new MySplashRunnable(this);
        mHandler.postDelayed(mySplashRunnable, 2000);
    }

    static class MySplashRunnable implements Runnable {
        /**
         * Weak so that a pending post does not keep a destroyed activity in memory.
         */
        private final WeakReference<SplashActivity> weakReference;

        MySplashRunnable(SplashActivity splashActivity) {
            weakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void run() {
            SplashActivity splashActivity = weakReference.get();
            if (splashActivity == null) {
                return;
            }
            // Skips navigation if the activity is already finishing, for example after back was
            // pressed during the delay.
            if (splashActivity.isFinishing()) {
                return;
            }
            splashActivity.startActivity(new Intent(splashActivity, ChoiceScreen.class));
            splashActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending post so it cannot run after the activity is gone.
        mHandler.removeCallbacks(mySplashRunnable);
        super.onDestroy();
    }

}
