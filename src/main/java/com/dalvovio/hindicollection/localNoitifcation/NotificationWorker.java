package com.dalvovio.hindicollection.localNoitifcation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.m_2;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.b_2;
import androidx.work.c_2;

import com.dalvovio.hindcollection.MyApplication;
import com.dalvovio.hindicollection.DescriptionActivity;
import com.aadarshsoft.dharmik.hindi.stories.R;

import d0.p_2;
import d0.w_2;

import i2.t_2;
import i2.v_2;

import java.util.ArrayList;
import java.util.List;

import jb.d_2;

import x1.o_2;

import y1.b0_2;

import app.chapters.ChapterLoader;

import scheduler.NotificationScheduler;

/**
 * Does one of two jobs depending on the input: it keeps the periodic sticky worker scheduled, or
 * it posts one notification for a randomly chosen story.
 */
public final class NotificationWorker extends CoroutineWorker {
    public final WorkerParameters workerParams;

    @Override
    public final c_2.a_2.c_3 a() {
        Log.e("saaaa","worker call");
        b_2 input = this.workerParams.b;
        Object stickyValue = input.a.get("sticky_notification_data_tag");
        // Only a Boolean true counts as sticky. A missing key, false, or a value of any other type
        // takes the notification branch.
        boolean isSticky = false;
        if (stickyValue instanceof Boolean && (Boolean) stickyValue) {
            isSticky = true;
        }

        if (isSticky) {
            MyApplication app = MyApplication.instance;
            b0_2 instance = b0_2.d(MyApplication.ContextHolder.getInstance().getApplicationContext());
            v_2 statusRunnable = new t_2(instance, "sticky_notification_periodic_worker_name");
            ((k2.b_2) instance.d).a.execute(statusRunnable);
            List list = (List) statusRunnable.p.get();
            // Re-schedule the periodic worker when it is missing or no longer active
            if (list.isEmpty()) {
                NotificationScheduler.schedulePeriodic(instance);
            } else {
                for (o_2 info : (List<o_2>) list) {
                    o_2.a_2 state = info.b;
                    // schedulePeriodic is called once per entry in any other state, so several
                    // such entries trigger several calls.
                    if (state != o_2.a_2.SUCCEEDED && state != o_2.a_2.RUNNING && state != o_2.a_2.ENQUEUED) {
                        NotificationScheduler.schedulePeriodic(instance);
                    }
                }
            }
            Log.e("saaaa","periodic");
        } else {
            Log.e("saaaa","notification");
            MyApplication app = MyApplication.instance;
            Context context = MyApplication.ContextHolder.getInstance().getApplicationContext();
            String[] lables = context.getResources().getStringArray(R.array.chapterTitles);
            List chapterTitles = d_2.A(lables);
            tb.c_2.a_2 random = tb.c_2.p;
            // count is the chapter index into R.array.chapterTitles, the same array and order used
            // by HomeActivity.
            int count = random.b(chapterTitles.size());
            ArrayList pos = ChapterLoader.loadChapterTitles(context, count);
            // storyIndex is drawn against the title list but also indexes titleList and descList
            // below. All three lists must be the same length and in the same order.
            int storyIndex = random.b(pos.size());
            String title = (String)pos.get(storyIndex);
            m_2 chapter = ChapterLoader.loadChapter(context, count);
            ArrayList titleList = (ArrayList)chapter.b;
            ArrayList descList = (ArrayList)chapter.a;

            // The notification text uses title, while the tap intent carries title1 from the
            // chapter's own list.
            String title1 = (String)titleList.get(storyIndex);
            String body =(String)descList.get(storyIndex);
            Intent intent = new Intent(context, DescriptionActivity.class);
            intent.setFlags(268468224);
            // position is the chapter and KahaniNumber is the story within it, the same pair used
            // by loadChapter above.
            intent.putExtra("position", count);
            intent.putExtra("KahaniNumber", storyIndex);
            intent.putExtra("title", title1);
            intent.putExtra("isfromdeeplink", true);
            int flag;
            // Android 12 (API 31) and later reject a PendingIntent without an explicit mutability
            // flag, so the flag value depends on the SDK level.
            if (Build.VERSION.SDK_INT >= 31) {
                flag = 33554432;
            } else if (Build.VERSION.SDK_INT >= 23) {
                flag = 67108864;
            } else {
                flag = 134217728;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            String CHANNEL_ID = "" + this.getApplicationContext().getString(R.string.default_notification_channel_id);
            p_2 mBuilder = new p_2(context, CHANNEL_ID);
            mBuilder.d(bm);
            // small icon drawable resource
            mBuilder.s.icon = 2131230915;
            mBuilder.e = p_2.b(title);
            mBuilder.f = p_2.b(yb.d_2.B(body).toString());
            mBuilder.c(true);
            d0.o_2 bigTextStyle = new d0.o_2();
            bigTextStyle.b = p_2.b(yb.d_2.B(body).toString());
            mBuilder.f(bigTextStyle);
            mBuilder.g = pendingIntent;
            w_2 notificationManager = new w_2(context);
            // Without the permission nothing is posted, and the worker still returns the same
            // result as on success.
            if (e0.a_2.a(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                Log.e("saaaa","permission required");
            } else {
                int id = random.b(1000);
                Notification notification = mBuilder.a();
                Bundle extras = notification.extras;
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    // Deliver through the side channel and clear any copy in the system tray
                    w_2.a_2 task = new w_2.a_2(context.getPackageName(), id, notification);
                    // The check and the creation happen under the same lock, so concurrent workers
                    // never create two instances.
                    synchronized (w_2.f) {
                        if (w_2.g == null) {
                            w_2.g = new w_2.c_2(context.getApplicationContext());
                        }
                        w_2.g.q.obtainMessage(0, task).sendToTarget();
                    }
                    notificationManager.b_4.cancel(null, id);
                } else {
                    notificationManager.b_4.notify(null, id, notification);
                }
            }
        }

        // Both branches return this same result; no path here reports a failure.
        return new c_2.a_2.c_3();
    }

    public NotificationWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.workerParams = workerParams;
    }
}
