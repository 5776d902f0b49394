/*
 * Runs as a WorkManager job in one of two modes, chosen by the boolean
 * sticky_notification_data_tag input. In sticky mode it looks up the unique periodic work by name
 * and asks NotificationScheduler to schedule it again when it is absent or stopped. Otherwise it
 * picks a random chapter and story through ChapterLoader, builds a notification whose tap opens
 * DescriptionActivity on that story, and posts it only when notification permission is granted.
 * Both modes report success unless an exception escapes.
 */
package com.dalvovio.hindicollection.localNoitifcation;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dalvovio.hindcollection.MyApplication;
import com.dalvovio.hindicollection.DescriptionActivity;
import com.aadarshsoft.dharmik.hindi.stories.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import app.chapters.ChapterLoader;

import scheduler.NotificationScheduler;

public final class NotificationWorker extends CoroutineWorker {
    /**
     * Kept so that doWork can read the input data that selects the mode.
     */
    public final WorkerParameters workerParams;

    @Override
    public final Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        Log.e("saaaa","worker call");
        Data input = this.workerParams.getInputData();
        Object stickyValue = input.getKeyValueMap().get("sticky_notification_data_tag");
        boolean isSticky = false;
        // A missing key or a non-boolean value counts as false, so the worker then posts a story
        // notification.
        if (stickyValue instanceof Boolean && (Boolean) stickyValue) {
            isSticky = true;
        }

        if (isSticky) {
            WorkManager instance = WorkManager.getInstance(MyApplication.ContextHolder.getInstance().getApplicationContext());
            List<WorkInfo> list;
            try {
                // get() blocks this worker until WorkManager returns the list. A failure is
                // rethrown unchecked, so it escapes doWork instead of reporting success.
                list = instance.getWorkInfosForUniqueWork("sticky_notification_periodic_worker_name").get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Re-schedule the periodic worker when it is missing or no longer active
            if (list.isEmpty()) {
                NotificationScheduler.schedulePeriodic(instance);
            } else {
                for (WorkInfo info : list) {
                    WorkInfo.State state = info.getState();
                    // Only BLOCKED, FAILED and CANCELLED entries pass this test, and each such
                    // entry triggers its own schedulePeriodic call.
                    if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.RUNNING && state != WorkInfo.State.ENQUEUED) {
                        NotificationScheduler.schedulePeriodic(instance);
                    }
                }
            }
            Log.e("saaaa","periodic");
        } else {
            Log.e("saaaa","notification");
            Context context = MyApplication.ContextHolder.getInstance().getApplicationContext();
            String[] labels = context.getResources().getStringArray(R.array.chapterTitles);
            List chapterTitles = ArraysKt.toList(labels);
            Random random = Random.Default;
            // chapter is the index into R.array.chapterTitles, the same array and order used
            // by HomeActivity.
            int chapter = random.nextInt(chapterTitles.size());
            ArrayList storyTitles = ChapterLoader.loadChapterTitles(context, chapter);
            // Kotlin's nextInt(size) returns a value from 0 to size minus 1 and throws when size
            // is 0, so every chapter must hold at least one story.
            int storyIndex = random.nextInt(storyTitles.size());
            // This title becomes the notification heading. title1 below, which comes from the
            // other loader, travels with the intent instead.
            String title = (String)storyTitles.get(storyIndex);
            // The pair holds descriptions first and titles second. storyIndex indexes both lists,
            // so they must line up with loadChapterTitles for the same chapter.
            Pair chapterStories = ChapterLoader.loadChapter(context, chapter);
            ArrayList titleList = (ArrayList)chapterStories.second;
            ArrayList descList = (ArrayList)chapterStories.first;

            String title1 = (String)titleList.get(storyIndex);
            String body =(String)descList.get(storyIndex);
            Intent intent = new Intent(context, DescriptionActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
            // replaces any existing task, so the story opens fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("position", chapter);
            intent.putExtra("KahaniNumber", storyIndex);
            intent.putExtra("title", title1);
            // These extras tell DescriptionActivity which chapter and story to show, and set
            // isfromdeeplink to true.
            intent.putExtra("isfromdeeplink", true);
            int flag;
            // Android 12 (API 31) and later reject a PendingIntent without an explicit mutability
            // flag, so the flag value depends on the SDK level. Every level updates the extras of
            // an earlier pending intent, so the tap opens the story shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            } else {
                flag = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            String channelId = this.getApplicationContext().getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
            mBuilder.setLargeIcon(bm);
            mBuilder.setSmallIcon(R.drawable.ic_stat_story);
            mBuilder.setContentTitle(title);
            // The trimmed body is the collapsed one-line text. The big text style below shows the
            // same trimmed body in full when the notification is expanded.
            mBuilder.setContentText(StringsKt.trim((CharSequence) body).toString());
            // Auto-cancel removes the notification once it is tapped.
            mBuilder.setAutoCancel(true);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(StringsKt.trim((CharSequence) body).toString());
            mBuilder.setStyle(bigTextStyle);
            mBuilder.setContentIntent(pendingIntent);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Without the grant the notification is built but never posted, and the worker still
            // reports success.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Log.e("saaaa","permission required");
            } else {
                // Ids run from 0 to 999, so successive notifications usually stay separate. A
                // repeated id replaces the earlier notification that used it.
                int id = random.nextInt(1000);
                Notification notification = mBuilder.build();
                // NotificationManagerCompat delivers through the side channel itself when the
                // notification asks for it.
                notificationManager.notify(id, notification);
            }
        }

        return ListenableWorker.Result.success();
    }

    /**
     * WorkManager constructs the worker with these two arguments.
     */
    public NotificationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.workerParams = workerParams;
    }
}
