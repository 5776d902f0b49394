/*
 * Kotlin two-argument function that opens DescriptionActivity from the list screen. It receives a
 * number and a title, and forwards them as intent extras along with the position captured at
 * construction.
 */
package app.ui2;

import android.content.Intent;

import com.dalvovio.hindicollection.DescriptionActivity;
import com.dalvovio.hindicollection.ListActivity;

import kotlin.jvm.functions.Function2;

public final class ListToDescriptionOpener extends kotlin.jvm.internal.Lambda implements Function2 {
    public final ListActivity activity;
    public final int position;

    public ListToDescriptionOpener(ListActivity activity, int position) {
        super(2);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke(Object num, Object kahaniValue) {
        // Throws ClassCastException if the first argument is not a Number or the second is not a
        // String.
        int kahaniNumber = ((Number) num).intValue();
        String title = (String) kahaniValue;
        Intent intent = new Intent(activity, DescriptionActivity.class);
        // "position" carries the captured value, while "KahaniNumber" carries the number passed to
        // invoke, so the two can differ.
        intent.putExtra("position", position);
        intent.putExtra("KahaniNumber", kahaniNumber);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
