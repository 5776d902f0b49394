package app.ui2;

import android.content.DialogInterface;

public final class FontSizeSelectListener implements DialogInterface.OnClickListener {
    public final sb.k_2 selection;
    public final String[] values;

    public FontSizeSelectListener(sb.k_2 selection, String[] values) {
        this.selection = selection;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes values; each entry must be an integer string or parseInt throws.
        String value = values[which];
        selection.p = Integer.parseInt(value);
    }
}
