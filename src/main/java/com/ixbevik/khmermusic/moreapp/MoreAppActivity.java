/*
 * Shows a vertical list of MoreApp entries that the launching intent carries under the "data"
 * extra. Tapping the toolbar close image goes back the same way as the system back button.
 */
package com.ixbevik.khmermusic.moreapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.MoreAppAdapter;
import app.callbacks.Selectable;
import app.model.MoreApp;

import com.ixbevik.khmermusic.R;

import java.util.ArrayList;

public class MoreAppActivity extends AppCompatActivity implements View.OnClickListener, Selectable {
    public RecyclerView recyclerView;
    public ArrayList<MoreApp> items = new ArrayList<>();
    public ImageView closeImage;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        // Overwrites the field's initial empty list with the list the caller serialized under this
        // key; the cast expects an ArrayList of MoreApp.
        items = (ArrayList<MoreApp>) getIntent().getSerializableExtra("data");
        recyclerView = findViewById(R.id.recycle_more_app);
        closeImage = findViewById(R.id.toolbar_close_img);
        closeImage.setOnClickListener(this);
        // The activity fills two roles here, as the context and as the Selectable implementation.
        final MoreAppAdapter adapter = new MoreAppAdapter(this, this, items);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View view) {
        // The click is acted on only when it comes from the close image; clicks from other views
        // are ignored.
        if (view.getId() == R.id.toolbar_close_img)
            onBackPressed();
    }
}
