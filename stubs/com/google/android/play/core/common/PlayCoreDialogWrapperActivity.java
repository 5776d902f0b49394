// Stand-in for Play Core's dialog wrapper activity: sends the confirmation intent, reports the outcome and finishes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent confirmation = getIntent().getParcelableExtra("confirmation_intent");
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        int resultCode = RESULT_OK;
        try {
            // Reports OK once sent, without waiting for the review screen, unlike Play Core, which
            // reports from onActivityResult.
            confirmation.send();
        } catch (PendingIntent.CanceledException e) {
            resultCode = RESULT_CANCELED;
        }
        receiver.send(resultCode, null);
        finish();
    }
}
