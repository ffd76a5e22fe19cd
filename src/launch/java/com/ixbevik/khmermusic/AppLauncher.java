/*
 * Opens the app as Phone.start leaves it and prints the main screen as text: the tab titles, each
 * row of the first tab's song list and the mini player's title. It then taps the first row and
 * prints both players and whether the MediaPlayer is playing. Nothing is asserted; the printed
 * output is the whole result.
 */
package com.ixbevik.khmermusic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric from its launcher activity with the stand-ins of
 * stubs/, and prints what the main screen shows, before and after the first song is played.
 * Run it with: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Returns only after the splash screen and the catalogue's load have been waited out, so
        // the lists read below are already filled.
        MainActivity activity = Phone.start();

        TabLayout tabs = activity.findViewById(R.id.tablayout_main);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Gives "A | B | C": the separator goes before every title but the first.
            titles.append(i == 0 ? "" : " | ").append(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);

        RecyclerView rows = activity.findViewById(R.id.recycel_new_song);
        RecyclerView.Adapter adapter = rows.getAdapter();
        System.out.println("First tab, " + adapter.getItemCount() + " songs:");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a new holder bound here rather than the list's own, so rows the list
            // has not laid out are printed too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            System.out.println("  " + text(row, R.id.tv_song_title) + " - " + text(row, R.id.tv_sub_title)
                    + "  (" + text(row, R.id.tv_view_amount) + " views, " + text(row, R.id.tv_download_amount) + " downloads)");
        }
        System.out.println("Player: \"" + activity.miniSongTitleText.getText() + "\" (no song chosen)");

        // The tap goes to the row the list itself laid out, not to a holder made above, which is
        // not attached to the list.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 500 ms of main-looper time let the work posted by the tap run before the players are
        // read.
        Phone.idle(500);
        System.out.println("After tapping the first song:");
        System.out.println("  mini player: " + activity.miniSongTitleText.getText() + " - " + activity.miniSongArtistText.getText());
        System.out.println("  full player: " + activity.songTitleText.getText() + " - "
                + activity.songArtistText.getText() + " - " + activity.songAlbumText.getText());
        System.out.println("  playing: " + activity.musicService.mediaPlayer.isPlaying());
    }

    /**
     * Throws if the row has no view with that id, or if that view is not a TextView.
     */
    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }
}
