package app.adapter;

import android.content.Context;

public class SongPagerAdapter extends b.l.a.q {

    public Context fragContext;

    /**
     * Passes fm straight to the superclass and keeps the context.
     */
    public SongPagerAdapter(Context cntext, b.l.a.j fm) {
        super(fm);
        this.fragContext = cntext;
    }
}
