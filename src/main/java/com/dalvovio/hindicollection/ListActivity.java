/*
 * Shows the stories of one chapter. The starting intent supplies the chapter's title, which goes
 * in the action bar, and its position, which selects the story titles from ChapterLoader and is
 * passed to ListToDescriptionOpener to handle taps. A banner ad appears only when ads are enabled,
 * and the up arrow closes the screen.
 */
package com.dalvovio.hindicollection;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovio.hindcollection.MyApplication;
import com.aadarshsoft.dharmik.hindi.stories.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import app.ui.ThemeSettingsActivity;

import app.ui2.ListToDescriptionOpener;
import app.ui2.HeaderAdapter;

import app.chapters.ChapterLoader;

public final class ListActivity extends ThemeSettingsActivity {
    public RecyclerView recyclerView;
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cat_item_list);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        // The intent must carry extras. A missing position reads as 0, which is the first chapter.
        Bundle extras = this.getIntent().getExtras();
        this.title = extras.getString("title");
        extras = this.getIntent().getExtras();
        int position = extras.getInt("position");
        this.getSupportActionBar().setTitle(this.title);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().show();
        this.recyclerView = this.findViewById(R.id.msg_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        this.registerForContextMenu(this.recyclerView);
        AdView mAdView = this.findViewById(R.id.adView);
        if (MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // position is the chapter index chosen on the home list, so these titles belong to that
        // chapter. The opener gets the same index, so a tap resolves a story within that chapter.
        ArrayList myListData = ChapterLoader.loadChapterTitles(this,position);
        HeaderAdapter adapter = new HeaderAdapter(this, myListData,new ListToDescriptionOpener(this,position));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing returns to the screen that opened this one, which is what the up arrow
            // enabled above is for. super still runs for every other item.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
