/*
 * Shows one story: the title in the toolbar and HTML-rendered text in a scrolling TextView in the
 * MANGAL font. The intent extras choose the chapter ("position") and the story within it
 * ("KahaniNumber"). ChapterLoader supplies parallel lists of descriptions and titles, and
 * loadStory renders the description at currentIndex. The stored "FONT_VALUE_KEY" preference sets
 * the text size. The options menu offers a dialog to choose it, with an icon that follows the
 * theme. Banner and interstitial ads load only when the application reports ads enabled. When the
 * screen was opened from a deep link, back and up navigation start HomeActivity first.
 */
package com.dalvovio.hindicollection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Pair;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.chapters.ChapterLoader;
import app.ui.ExitDialogActivity;
import app.ui2.ClickHandler;
import app.ui2.ControlClickListener;
import app.ui2.FontSizeConfirmListener;
import app.ui2.FontSizeSelectListener;
import app.ui2.PreviousPageListener;
import app.ui2.ShareClickListener;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import com.dalvovio.hindcollection.MyApplication;
import com.aadarshsoft.dharmik.hindi.stories.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public final class DescriptionActivity extends ExitDialogActivity {
    public static final int NO_FLAGS = 0;
    public Context context;
    /**
     * Holds the description strings for the chapter, indexed by currentIndex in step with titles.
     */
    public ArrayList stories;
    public InterstitialAd fullScreenAd;
    /**
     * When this is true, leaving the screen opens HomeActivity so the user does not drop out of
     * the app.
     */
    public boolean fromDeepLink;
    /**
     * The chapter number passed to ChapterLoader.
     */
    public int position;
    /**
     * The story within the chapter. An index outside the loaded lists makes get throw.
     */
    public int currentIndex;
    public TextView titleView;
    public List<String> titles;
    public int clickCount = 1;
    public TextView descriptionView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_description);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.context = getApplicationContext();
        AdView adView = findViewById(R.id.adView);
        if (MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
        } else {
            adView.setVisibility(View.GONE);
        }
        // The "isfromdeeplink" extra defaults to false when it is absent.
        this.fromDeepLink = getIntent().getBooleanExtra("isfromdeeplink", false);
        // The visible title is a TextView inside the toolbar, so the action bar's own title is
        // blanked below.
        this.titleView = (TextView) ((Toolbar) findViewById(R.id.toolbar)).findViewById(R.id.toolbar_title);
        Bundle extras = getIntent().getExtras();
        this.currentIndex = extras.getInt("KahaniNumber");
        this.position = extras.getInt("position");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // The titles and descriptions are read at the same currentIndex index, so the two lists
        // must line up.
        Pair chapter = ChapterLoader.loadChapter(this, this.position);
        // In the loaded pair, second holds the titles and first holds the descriptions.
        ArrayList titles = (ArrayList) chapter.second;
        // Takes a read-only copy of the titles list.
        this.titles = CollectionsKt.toList(titles);
        ArrayList descriptions = (ArrayList) chapter.first;
        this.stories = descriptions;
        if (titleView != null) {
            titleView.setText(this.titles.get(this.currentIndex));
        }
        this.descriptionView = findViewById(R.id.textViewShowDescription);
        if (descriptionView != null) {
            descriptionView.setMovementMethod(new ScrollingMovementMethod());
        }
        // The same asset font is applied to both the description and the title.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        if (descriptionView != null) {
            descriptionView.setTypeface(typeface);
        }
        if (titleView != null) {
            titleView.setTypeface(typeface);
        }
        // This must run after stories and descriptionView are set, because loadStory reads both.
        loadStory();
        Context context = MyApplication.ContextHolder.getInstance();
        SharedPreferences sharedPreferences = context.getSharedPreferences("account_sett", Context.MODE_PRIVATE);
        // The stored value defaults to 22. The text is shown in sp at that value plus 2.
        int fontValue = sharedPreferences.getInt("FONT_VALUE_KEY", 22);
        if (descriptionView != null) {
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontValue + 2);
        }
        // The navigation, copy and share handlers each receive this activity.
        findViewById(R.id.imageButtonBack).setOnClickListener(new PreviousPageListener(this));
        ImageView imageView = findViewById(R.id.imageButtonNext);
        imageView.setOnClickListener(new ControlClickListener(0, this));
        findViewById(R.id.img_copy).setOnClickListener(new ClickHandler(0, this));
        findViewById(R.id.img_share).setOnClickListener(new ShareClickListener(this));
        loadFullScreenAd();
        // Back works the same way as the toolbar up button handled in onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                if (DescriptionActivity.this.fromDeepLink) {
                    Intent intent = new Intent(DescriptionActivity.this, HomeActivity.class);
                    DescriptionActivity.this.startActivity(intent);
                }
                DescriptionActivity.this.finish();
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.decription_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            if (this.fromDeepLink) {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }
        // The nav_disclaimer item opens the font-size chooser, not a disclaimer.
        if (menuItem.getItemId() == R.id.nav_disclaimer) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setTitle("Choose Font");
            // labels and values are parallel resource arrays. The labels are shown and the values
            // are matched against the stored size.
            String[] labels = getResources().getStringArray(R.array.fontsizelist);
            String[] values = getResources().getStringArray(R.array.fontsizevalues);
            Context context = MyApplication.ContextHolder.getInstance();
            SharedPreferences sharedPreferences = context.getSharedPreferences("account_sett", Context.MODE_PRIVATE);
            int fontValue = sharedPreferences.getInt("FONT_VALUE_KEY", 22);
            // This holder starts at 0 and is passed to both the select and confirm listeners.
            Ref.IntRef selectedIndex = new Ref.IntRef();
            // If the stored value, for example the default 22, is not found in values, indexOf
            // returns -1 and no item is pre-checked.
            int checkedItem = ArraysKt.indexOf(values, String.valueOf(fontValue));
            FontSizeSelectListener selectListener = new FontSizeSelectListener(selectedIndex, values);
            builder.setSingleChoiceItems(labels, checkedItem, selectListener);
            FontSizeConfirmListener confirmListener = new FontSizeConfirmListener(selectedIndex, this);
            builder.setPositiveButton("APPLY", confirmListener);
            // Cancel has no listener, so it only dismisses the dialog.
            builder.setNegativeButton("Cancel", null);
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.nav_disclaimer);
        // A missing "theme" preference reads as "default", which maps to -1 below.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "default");
        int themeMode;
        if ("light".equals(theme)) {
            themeMode = 1;
        } else if ("dark".equals(theme)) {
            themeMode = 2;
        } else {
            themeMode = -1;
        }
        // Without an explicit theme choice the system night mode decides the icon
        boolean useDarkIcon;
        if (themeMode != -1) {
            useDarkIcon = themeMode == 2;
        } else {
            // A stored "dark" theme or system night mode selects the dark_format icon.
            useDarkIcon = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
        // This chooses between the light and dark format-size icons only. The menu item's action
        // is unchanged.
        menuItem.setIcon(useDarkIcon ? R.drawable.ic_baseline_dark_format_size_24 : R.drawable.ic_baseline_format_size_24);
        return super.onPrepareOptionsMenu(menu);
    }

    public final void loadStory() {
        List list = this.stories;
        // The list is raw, so the element is cast to String here.
        String description = (String) list.get(this.currentIndex);
        TextView textView = this.descriptionView;
        if (textView != null) {
            // API 24 and above take the flags overload. A null description clears the text.
            textView.setText(description != null ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(description) : null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The index is saved as text under "indexSelected".
        bundle.putCharSequence("indexSelected", String.valueOf(this.currentIndex));
    }

    public final void loadFullScreenAd() {
        // With ads disabled, no request is made and fullScreenAd stays null.
        if (!MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // Loading is asynchronous. fullScreenAd is filled on success and reset to null on failure.
        InterstitialAd.load(this, getString(R.string.FULL_SCREEN_AD), request, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd loaded) {
                DescriptionActivity.this.fullScreenAd = loaded;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                DescriptionActivity.this.fullScreenAd = null;
            }
        });
    }
}
