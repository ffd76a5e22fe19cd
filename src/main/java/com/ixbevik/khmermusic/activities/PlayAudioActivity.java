/*
 * Shows the audio playback screen by inflating activity_play_audio; the activity keeps no state
 * and adds no behaviour beyond that layout.
 */
package com.ixbevik.khmermusic.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixbevik.khmermusic.R;

public class PlayAudioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio);
    }
}
