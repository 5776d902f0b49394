/*
 * A kind-switched callback with no target. apply maps cursors and lists, create builds
 * dependencies from a container, and onComplete only null-checks the finished task. In apply, kind
 * 1 turns cursor rows into event contexts, kind 2 tells whether the cursor has a row, and other
 * kinds wrap a list as a stream source. In create, kind 0 builds an InfoController and other kinds
 * build messaging.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.Task;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import components.DependencyContainer;
import components.DependencyFactory;

import core.AppInstance;

import functions.Mapper;

import info.InfoConsumer;
import info.InfoController;

import java.util.ArrayList;
import java.util.List;

import persistence.EventStore;

import platform.PlatformInfo;

import priority.PriorityMapping;

import streams.ListSource;

import taskapi.CompletionListener;

import transport.ContextFactory;
import transport.EventContext;

/**
 * Callback shared by several call sites; {@code kind} selects what each method does.
 */
public final class DispatchCallback implements CompletionListener, EventStore.StoreFunction, Mapper, DependencyFactory {
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Column 1 is the name, column 2 an integer priority mapped through
                // PriorityMapping, and column 3 optional Base64 extras; column 0 is not read. The
                // output list keeps cursor order.
                while (cursor.moveToNext()) {
                    EventContext.Builder builder = ContextFactory.newBuilder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String encodedExtras = cursor.getString(3);
                    builder.extras = encodedExtras == null ? null : Base64.decode(encodedExtras, Base64.DEFAULT);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 2:
                cursor = (Cursor) obj;
                // Only one move is made, so this is true exactly when the cursor has at least one
                // row left.
                return Boolean.valueOf(cursor.moveToNext());
            default:
                List list = (List) obj;
                if (list != null) {
                    return new ListSource<>(list);
                }
                // A null list throws rather than giving an empty source.
                throw new NullPointerException("source is null");
        }
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "it");
    }

    @Override
    public final Object create(DependencyContainer container) {
        switch (this.kind) {
            case 0:
                // Takes the Context, the app instance key, the set of every InfoConsumer and a
                // provider of PlatformInfo from the container.
                return new InfoController((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getKey(), container.setOf(InfoConsumer.class), container.providerOf(PlatformInfo.class));
            default:
                return FirebaseMessagingRegistrar.createMessaging(container);
        }
    }

    public DispatchCallback(int kind) {
        this.kind = kind;
    }
}
