/*
 * Sets fixed item offsets whose left and right insets change across each run of four positions.
 */
package app.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SongSpacingDecoration extends RecyclerView.ItemDecoration {

    public SongSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        // Position 5: 5 % 4 = 1, so left = 20 - 20/4 = 15 and right = 2*20/4 = 10.
        outRect.left = 20 - position % 4 * 20 / 4;
        outRect.right = (position % 4 + 1) * 20 / 4;

        // Only positions 0 to 3 get a top inset.
        if (position < 4) outRect.top = 20;

        outRect.bottom = 20; // item bottom
    }
}
