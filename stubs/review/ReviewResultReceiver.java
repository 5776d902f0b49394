// Stand-in for Play Core review result receiver: completes the launch task when the wrapper activity reports.
package review;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskSource source;

    public ReviewResultReceiver(Handler handler, TaskSource source) {
        super(handler);
        this.source = source;
    }

    // RESULT_OK completes the task with a null result; any other code fails it.
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == Activity.RESULT_OK) {
            source.setResult(null);
        } else {
            source.setException(new Exception("Review flow failed with code " + resultCode));
        }
    }
}
