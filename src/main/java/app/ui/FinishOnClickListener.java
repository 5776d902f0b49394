/*
 * Positive-button handler for the exit dialog. It dismisses the dialog first, then finishes the
 * activity, which plays the activity's slide-out transition.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ExitDialogActivity activity;
    public FinishOnClickListener(ExitDialogActivity exitDialogActivity) {
        this.activity = exitDialogActivity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ExitDialogActivity exitDialogActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitDialogActivity, "this$0");
        dialogInterface.dismiss();
        exitDialogActivity.finish();
    }
}
