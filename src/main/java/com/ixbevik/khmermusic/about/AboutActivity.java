package com.ixbevik.khmermusic.about;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.about.BackClickListener;

import com.ixbevik.khmermusic.R;

/**
 * Shows the about text; its back view leaves like the back key.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
    }
}
