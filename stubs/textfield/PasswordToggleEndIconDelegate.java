// Stand-in for material's password-toggle end-icon delegate: refreshIconState() syncs the icon's checked state.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    public boolean masked;

    public PasswordToggleEndIconDelegate(EditText editText) {
        this.editText = editText;
    }

    public void refreshIconState() {
        masked = editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
