/*
 * Relays notification button presses to the music service. Each received intent is sent on to
 * MusicService as a start command with its action and extras, and is then broadcast again as a new
 * intent that carries only the action.
 */
package com.ixbevik.khmermusic.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ixbevik.khmermusic.mediaController.MusicService;

public class AudioPlayerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("TAG", "### AudioPlayerBroadcastReceiver");

        // Start a MusicService
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setClass points the received intent itself at MusicService, so onStartCommand sees
            // the same action. From API 26 a background app may only start a service through
            // startForegroundService.
            context.startForegroundService(intent.setClass(context, MusicService.class));
        }else {
            context.startService(intent.setClass(context, MusicService.class));
        }

        // Broadcast this action
        context.sendBroadcast(new Intent(intent.getAction()));

    } // onReceive ()


}
