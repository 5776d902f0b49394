// Stand-in for material's clear-text end-icon delegate: refreshIconState() refreshes the icon after the text is cleared.
package textfield;

import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;
    public int refreshes;

    public ClearTextEndIconDelegate(EditText editText) {
        this.editText = editText;
    }

    public void refreshIconState() {
        refreshes++;
    }
}
