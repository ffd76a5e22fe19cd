package com.ixbevik.khmermusic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixbevik.khmermusic.mediaController.MusicService;
import com.ixbevik.khmermusic.splashscreen.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * The phone's part of running the app under Robolectric, and no more: it builds MusicService and
 * hands its binder to bindService, lets MediaPlayer know the audio files, grants the permissions
 * a user would, starts the launcher activity and lets the clock run.
 */
public final class Phone {

    /**
     * Every audio file is taken to last 30 s; prepare takes no time.
     */
    public static final int DURATION_MS = 30_000;

    private Phone() {
    }

    public static MusicService bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Lets MediaPlayer play the file, by path and by file: URL.
     */
    public static void registerMedia(File file) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(file.getAbsoluteFile()).toString()), info);
    }

    /**
     * The files of the storage stand-in's folder (see stubs/).
     */
    public static void registerStorageMedia() throws IOException {
        try (Stream<Path> files = Files.walk(new File(System.getProperty("stubs.storage", "stubs/storage")).toPath())) {
            files.filter(Files::isRegularFile).forEach(file -> registerMedia(file.toFile()));
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Starts the app from its launcher activity as a user who grants its permissions, and waits
     * out the splash screen and the catalogue's load.
     */
    public static MainActivity start() throws IOException {
        bindMusicService();
        registerStorageMedia();
        grantPermissions();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(1500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(100);
        return activity;
    }
}
