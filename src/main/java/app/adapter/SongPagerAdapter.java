/*
 * Supplies the six pages of the song pager: getItem builds a new fragment for a page index, and
 * getPageTitle resolves the matching string resource through the stored context.
 */
package app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.song.fragment.AllSongFragment;
import app.song.fragment.DownloadedSongFragment;
import app.song.fragment.PopularSongFragment;
import app.song.fragment.RemixSongFragment;
import app.song.fragment.SingerFragment;

import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.fragments.FragPlaylist;

public class SongPagerAdapter extends FragmentPagerAdapter {

    public Context fragContext;

    public SongPagerAdapter(Context cntext, FragmentManager fm) {
        super(fm);
        this.fragContext = cntext;
    }

    // TabChangeListener casts page 3 to SingerFragment and page 5 to FragPlaylist.
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for a page yet; index 5
        // and any other value fall to the default.
        switch (position) {
            case 0:
                return new PopularSongFragment();
            case 1:
                return new AllSongFragment();
            case 2:
                return new RemixSongFragment();
            case 3:
                return new SingerFragment();
            case 4:
                return new DownloadedSongFragment();
            default:
                return new FragPlaylist();
        }
    }

    @Override
    public int getCount() {
        // Must equal the length of the titles array, because getPageTitle indexes it directly and
        // a larger count would throw ArrayIndexOutOfBoundsException.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int[] titles = {R.string.tab_new_songs, R.string.tab_all_songs, R.string.tab_remix,
                R.string.tab_singers, R.string.tab_downloaded, R.string.tab_playlists};
        return fragContext.getString(titles[position]);
    }
}
