package com.ixbevik.khmermusic.activities;

import android.os.Bundle;

import b.b.c.h;

import com.ixbevik.khmermusic.R;

/**
 * Only shows the activity_play_audio layout; it holds no state.
 */
public class PlayAudioActivity extends h {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
    }
}
