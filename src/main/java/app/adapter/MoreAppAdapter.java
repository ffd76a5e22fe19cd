/*
 * Binding fills each row from this adapter's items, while a tap takes the link from the
 * controller's own items, so the controller also acts as the data source for taps. The Selectable
 * given at construction is cast to MoreAppActivity on every tap, so any other implementation
 * throws ClassCastException there.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevik.khmermusic.R;
import com.ixbevik.khmermusic.moreapp.MoreAppActivity;
import com.squareup.picasso.Picasso;

import app.callbacks.Selectable;
import app.storage.PlaylistStore;
import app.model.MoreApp;

import java.util.ArrayList;

/**
 * Lists other apps by name and icon; a tap opens the store page of the item's link.
 */
public class MoreAppAdapter extends RecyclerView.Adapter {

    public ArrayList<MoreApp> items;
    public Context context;
    /**
     * Typed as Selectable yet used only through the MoreAppActivity cast in the tap handler.
     */
    public Selectable controller;

    public MoreAppAdapter(Context context, Selectable selectable, ArrayList<MoreApp> items) {
        this.items = items;
        this.context = context;
        this.controller = selectable;
    }

    @Override
    public MoreAppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, letting RecyclerView attach the row and
        // use the parent's layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false);
        return new MoreAppHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MoreAppHolder holder = (MoreAppHolder) viewHolder;
        MoreApp moreApp = items.get(i);
        // The holder is recycled, so name and icon are set on every bind.
        holder.titleTxt.setText(moreApp.name);

        //loading app icon using Picasso library
        Picasso.with(context).load(moreApp.imageUrl).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MoreAppHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView titleTxt;
        public ImageView iconView;

        public MoreAppHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.layout_moreapp_item);
            titleTxt = itemView.findViewById(R.id.tv_moreapp_title);
            iconView = itemView.findViewById(R.id.img_moreapp_icon);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read per tap because the holder is rebound to other rows; it is -1 while the
                    // row has no settled position, and the get below would then throw.
                    int position = getAdapterPosition();
                    MoreAppActivity activity = (MoreAppActivity) controller;
                    // The link comes from activity.items, not this adapter's items, so both lists need the
                    // same order and size.
                    PlaylistStore.openStorePage(activity, activity.items.get(position).link);
                }
            });
        }
    }

}
