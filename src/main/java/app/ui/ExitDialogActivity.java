/*
 * Base activity that pairs slide transitions with an exit confirmation dialog and an in-app review
 * manager. onCreate builds the manager, which both review callbacks read, so the dialog buttons
 * depend on onCreate having run. showExitDialog assembles the dialog with an optional banner ad
 * and wires its buttons and cancel to listeners that hold this activity. It stores the result in
 * dialog without showing it.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import android.content.pm.PackageManager;
import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import com.dalvovio.hindcollection.MyApplication;
import com.aadarshsoft.dharmik.hindi.stories.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.ReviewManager;

import androidx.appcompat.app.AppCompatActivity;

import review.ReviewClient;

public class ExitDialogActivity extends AppCompatActivity {
    /**
     * Replaced by a new dialog on each showExitDialog call; nothing here shows or dismisses it.
     */
    public AlertDialog dialog;
    /**
     * Null until onCreate runs; the review listeners throw if they find it unset.
     */
    public ReviewManager manager;

    @Override
    public final void finish() {
        super.finish();
        // This runs after super.finish, so the exit uses these slides: enter from the left, leave
        // to the right, which mirrors startActivity.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The review flow launches this wrapper activity, so it is enabled before any request.
        getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        this.manager = new ReviewManager(new ReviewClient(applicationContext));
    }

    @Override
    public final void startActivity(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public final void showExitDialog() {
        LayoutInflater layoutInflater = getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        View alertLayout = layoutInflater.inflate(R.layout.alert_dialog, null);
        // The ad is requested before the ads check, so it loads whether or not the layout is
        // attached.
        View adViewMedium = alertLayout.findViewById(R.id.adView_medium);
        Intrinsics.checkNotNullExpressionValue(adViewMedium, "alertLayout.findViewById(R.id.adView_medium)");
        AdView adView = (AdView) adViewMedium;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        adView.loadAd(requestBuilder.build());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle("Exit " + getString(R.string.app_name));
        // With ads disabled, the dialog shows only the title, message and buttons.
        if (MyApplication.ContextHolder.getInstance().isAdsEnabled()) {
            builder.setView(alertLayout);
        }
        builder.setMessage("Are you sure, you want to exit ?");
        // EXIT finishes the activity, No rebuilds the dialog and requests a review, and cancelling
        // rebuilds the dialog.
        FinishOnClickListener finishOnClickListener = new FinishOnClickListener(this);
        builder.setPositiveButton("EXIT", finishOnClickListener);
        ReviewRequestListener reviewRequestListener = new ReviewRequestListener(this);
        builder.setNegativeButton("No", reviewRequestListener);
        builder.setCancelable(true);
        builder.setOnCancelListener(new ReshowDialogOnCancelListener(this));
        this.dialog = builder.create();
    }
}
