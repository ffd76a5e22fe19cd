package com.ixbevik.khmermusic.splashscreen;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.SplashFinisher;

import com.ixbevik.khmermusic.R;

public class SplashScreenActivity extends AppCompatActivity {
    public Runnable navigateRunnable = null;
    public Handler handler = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing after super runs makes back always leave the splash screen.
        finish();
    }

    /**
     * A finish still pending is dropped when the screen is left or paused; onResume posts a fresh
     * one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(navigateRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(handler!=null || navigateRunnable!=null) {
            navigateRunnable = null;
            handler = null;
        }
        navigateRunnable = new SplashFinisher(this);
        handler = new Handler();
        // Every resume schedules a fresh SplashFinisher to run 1500 ms later.
        handler.postDelayed(navigateRunnable, 1500L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
    }
}
