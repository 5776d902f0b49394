/*
 * Runs the app's home screen: a toolbar with a navigation drawer, a banner ad, and a list built
 * from the chapterTitles string array whose taps go to OpenStoryListener. Drawer items show a
 * disclaimer, open the Play Store developer page or this app's listing, or share a download link,
 * and each one then closes the drawer. Interstitials follow a load-then-show cycle:
 * loadFullScreenAd fills the interstitialAd field asynchronously, and onResume shows it on every
 * third resume or asks for a new load when none is ready. Back closes an open drawer first and
 * otherwise shows the exit dialog instead of leaving the activity.
 */
package com.dalvovio.hindicollection;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovio.hindcollection.MyApplication;
import com.aadarshsoft.dharmik.hindi.stories.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import app.ui.ThemeSettingsActivity;

import app.ui2.HeaderAdapter;
import app.ui2.HomeBackCallback;
import app.ui2.OpenStoryListener;

import kotlin.collections.ArraysKt;

public final class HomeActivity extends ThemeSettingsActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static final int INITIAL_STATE = 0;
    public DrawerLayout drawerLayout;
    /**
     * Holds the last interstitial that loadFullScreenAd received. It is null until a load succeeds
     * and goes back to null when a later load fails, so onResume checks it before showing.
     */
    public InterstitialAd interstitialAd;
    /**
     * Counts resumes toward the next interstitial. Starting at 1, onResume sees 1, 2, then 3,
     * shows the ad at 3, resets to 0 and increments to 1. Ads therefore fall on the 3rd, 6th, 9th
     * resume and so on.
     */
    public int resumeCount = 1;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer below, and an unknown item id does
        // nothing else.
        switch (item.getItemId()) {
            case R.id.nav_disclaimer :
                AlertDialog.Builder discAlert = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
                discAlert.setTitle("Disclaimer");
                discAlert.setMessage(this.getResources().getString(R.string.discl));
                // A null listener lets OK simply dismiss the dialog.
                discAlert.setPositiveButton("OK", null);
                discAlert.setIcon(R.mipmap.ic_launcher);
                discAlert.show();
                break;
            case R.id.nav_moreapps :
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID");
                    Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        this.startActivity(goToMarket);
                    } catch (Exception e) {
                        // If the flagged launch throws, the same page is retried with a plain VIEW
                        // intent. A failure there reaches the outer catch, which shows a toast.
                        this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                    }
                } catch (Exception ignored) {
                    Toast.makeText(this.getBaseContext(), "Something went wrong in memory !", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_rate_us :
                // The market scheme opens the store app directly on this app's own listing, keyed
                // by its package name.
                String url = "market://details?id=" + this.getPackageName();
                Uri marketUri = Uri.parse(url);
                Intent market = new Intent("android.intent.action.VIEW", marketUri);
                market.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    this.startActivity(market);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, this falls back to the same listing
                    // over http, which a browser can open.
                    this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;
            case R.id.nav_share:
                try {
                    // The link is built from this package's name, so the shared text always points
                    // at the installed app's listing.
                    String shareBody = "Download " + this.getResources().getString(R.string.app_name) + " for android phone  Free Download now !!! \nhttp://play.google.com/store/apps/details?id=" + this.getPackageName();
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.app_name));
                    sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
                    // The chooser lets the user pick the target app each time, and any failure
                    // here is only logged.
                    Intent chooser = Intent.createChooser(sharingIntent, "Share App");
                    this.startActivity(chooser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true marks the tapped item as selected in the NavigationView.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never calls the superclass, so this screen is left only through the exit dialog.
        // With the drawer closed and no dialog set, back does nothing.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.installSplashScreen(this);
        // The layout must provide toolbar, drawer_layout, nav_view, adView and gridView, since all
        // of them are looked up below.
        this.setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer, and syncState draws the icon
        // that matches the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(toggle);
        }
        toggle.syncState();
        this.applyTheme();
        // Back reads the exit dialog, so it is built before the first press.
        showExitDialog();
        ((NavigationView) this.findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        AdView mAdView = this.findViewById(R.id.adView);
        // Ads are a single switch read from the application. When it is off, the banner is removed
        // from the layout rather than left as empty space.
        if (MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = (new AdRequest.Builder()).build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
        // Loads an interstitial when ads are enabled. The result arrives asynchronously, so
        // interstitialAd may still be null at the first eligible resume.
        loadFullScreenAd();

        String[] labels = this.getResources().getStringArray(R.array.chapterTitles);
        // Each list position is a chapter index into this array, the same index that
        // NotificationWorker picks at random.
        List myListData = ArraysKt.toList(labels);
        HeaderAdapter adapter = new HeaderAdapter(this, myListData, new OpenStoryListener(this));
        RecyclerView recyclerView = this.findViewById(R.id.gridView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show the interstitial on every third resume
        if (resumeCount % 3 == 0) {
            // The callback is attached just before show, so HomeBackCallback receives the
            // full-screen events of this showing.
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new HomeBackCallback(this));
                interstitialAd.show(this);
            }else{
                // Nothing to show yet. A load starts when ads are enabled, and the counter resets
                // below, so the next attempt comes three resumes later.
                loadFullScreenAd();
            }
            this.resumeCount = 0;
        }
        resumeCount++;
    }

    public final void loadFullScreenAd() {
        // With ads disabled no request is made, and interstitialAd keeps whatever value it already
        // had.
        if (!MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            return;
        }
        AdRequest adRequest = (new AdRequest.Builder()).build();
        // The ad unit id comes from the FULL_SCREEN_AD string, and the result only reaches
        // interstitialAd through the callbacks below.
        InterstitialAd.load(this, this.getString(R.string.FULL_SCREEN_AD), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                HomeActivity.this.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load also drops any ad kept from an earlier load, so onResume will
                // request another one.
                HomeActivity.this.interstitialAd = null;
            }

        });
    }
}
