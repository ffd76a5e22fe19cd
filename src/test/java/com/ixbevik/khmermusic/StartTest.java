/*
 * Robolectric tests of the splash screen's timed hand-off to MainActivity and of the PlayAudio
 * screen's layout. The splash tests advance simulated time with Phone.idle and read the started
 * intents that were recorded. The main screen must start at 1500 ms and not before, only once even
 * if the splash is paused and resumed, and not at all once back has finished the splash.
 */
package com.ixbevik.khmermusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbevik.khmermusic.activities.PlayAudioActivity;
import com.ixbevik.khmermusic.splashscreen.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

    @Test
    public void theSplashOpensTheMainScreenAfterOneAndAHalfSeconds() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.progress_bar));
        // At 1400 ms the splash is still open and nothing has started; 100 ms more crosses the
        // 1.5-second mark.
        Phone.idle(1400);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        Phone.idle(100);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSplashResumedAgainOpensTheMainScreenOnce() {
        ActivityController<SplashScreenActivity> screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Phone.idle(1000);
        screen.pause().resume();
        Phone.idle(3000);
        // getNextStartedActivity removes the intent it returns, so a second null proves only one
        // start was made despite the resume.
        assertNotNull(shadowOf(screen.get()).getNextStartedActivity());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void backLeavesTheSplashAndNothingOpensAfter() {
        ActivityController<SplashScreenActivity> screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        // Destroying the finished splash and idling past 1.5 seconds checks that no delayed start
        // is left to fire.
        screen.pause().stop().destroy();
        Phone.idle(1500);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void thePlayAudioScreenShowsItsLayout() {
        PlayAudioActivity screen = Robolectric.buildActivity(PlayAudioActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The layout's root is the first child of the content frame, and its own first child is
        // the text view.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(screen.getString(R.string.play_audio_text), text.getText().toString());
    }
}
