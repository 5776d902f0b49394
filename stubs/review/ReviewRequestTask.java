// Stand-in for Play Core review request: builds the review details and completes the source's task with them.
package review;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import tasks.TaskSource;

public final class ReviewRequestTask implements Runnable {
    private final ReviewClient client;
    private final TaskSource source;

    // The caller passes the same source twice; the second one receives the result.
    public ReviewRequestTask(ReviewClient client, TaskSource owner, TaskSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + client.name));
        PendingIntent pendingIntent = PendingIntent.getActivity(client.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        source.setResult(new ReviewDetails(pendingIntent));
    }
}
