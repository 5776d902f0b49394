/*
 * Applies the font size chosen in a dialog when the user confirms. The chosen number comes in
 * through a shared IntRef that a selection handler such as FontSizeSelectListener fills in. It is
 * saved under FONT_VALUE_KEY in the "account_sett" preferences, read back, and applied to the
 * description text.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalvovio.hindcollection.MyApplication;
import com.dalvovio.hindicollection.DescriptionActivity;

import kotlin.jvm.internal.Ref;

public final class FontSizeConfirmListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selection;
    public final DescriptionActivity activity;

    public FontSizeConfirmListener(Ref.IntRef selection, DescriptionActivity activity) {
        this.selection = selection;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // element of 0 means no size was picked, so confirming keeps the saved size.
        if (selection.element != 0) {
            Context context = MyApplication.ContextHolder.getContext();
            int fontValue = selection.element;
            // The same file and key are used to read the value back below, so the two must stay
            // the same.
            SharedPreferences sharedPreferences = context.getSharedPreferences("account_sett", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("FONT_VALUE_KEY", fontValue);
            // apply writes to disk in the background, but it updates the in-memory copy at once,
            // so the read below already sees fontValue.
            editor.apply();
            SharedPreferences savedPreferences = MyApplication.ContextHolder.getContext().getSharedPreferences("account_sett", Context.MODE_PRIVATE);
            // The default of 22 is used only when nothing has been stored. After the write above,
            // savedValue equals fontValue. For example, picking 18 stores 18 and shows 20 sp.
            int savedValue = savedPreferences.getInt("FONT_VALUE_KEY", 22);
            // With no description view, the size is still saved and no view is changed.
            TextView descriptionView = activity.descriptionView;
            if (descriptionView != null) {
                // The view shows 2 above the stored value, e.g. 22 gives 24 sp.
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, savedValue + 2);
            }
        }
    }
}
