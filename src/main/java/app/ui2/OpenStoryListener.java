/*
 * Kotlin two-argument function that opens ListActivity from the home screen. It puts the number
 * and title it receives into the intent.
 */
package app.ui2;

import android.content.Intent;

import com.dalvovio.hindicollection.HomeActivity;
import com.dalvovio.hindicollection.ListActivity;

import kotlin.jvm.functions.Function2;

public final class OpenStoryListener extends kotlin.jvm.internal.Lambda implements Function2 {
    public final HomeActivity activity;

    public OpenStoryListener(HomeActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object num, Object kahaniValue) {
        int position = ((Number) num).intValue();
        String title = (String) kahaniValue;
        Intent intent = new Intent(activity, ListActivity.class);
        intent.putExtra("position", position);
        // The same number is stored under both "position" and "KahaniNumber", so the two extras
        // are always equal here.
        intent.putExtra("KahaniNumber", position);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
