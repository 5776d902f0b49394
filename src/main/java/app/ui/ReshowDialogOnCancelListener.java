/*
 * Cancel handler for the exit dialog that calls showExitDialog, so a freshly built dialog replaces
 * the stored one. The new dialog is built but not shown here.
 */
package app.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ReshowDialogOnCancelListener implements DialogInterface.OnCancelListener {
    public final ExitDialogActivity activity;
    public ReshowDialogOnCancelListener(ExitDialogActivity exitDialogActivity) {
        this.activity = exitDialogActivity;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ExitDialogActivity exitDialogActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitDialogActivity, "this$0");
        exitDialogActivity.showExitDialog();
    }
}
