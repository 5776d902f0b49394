// Stand-in for material's clear-text end-icon delegate: q() refreshes the icon after the text is cleared.
package m7;

import android.widget.EditText;

public class f {
    public EditText i;
    public int refreshes;

    public f(EditText i) {
        this.i = i;
    }

    public void q() {
        refreshes++;
    }
}
