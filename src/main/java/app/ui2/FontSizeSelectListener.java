/*
 * Records the font size a user taps in a list dialog. The tapped index picks a string from values,
 * and its number is stored in the shared IntRef for a later confirm step.
 */
package app.ui2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class FontSizeSelectListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selection;
    public final String[] values;

    public FontSizeSelectListener(Ref.IntRef selection, String[] values) {
        this.selection = selection;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String value = values[which];
        // A string that is not a plain integer throws NumberFormatException here.
        selection.element = Integer.parseInt(value);
    }
}
