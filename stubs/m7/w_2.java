// Stand-in for material's password-toggle end-icon delegate: q() syncs the icon's checked state.
package m7;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class w_2 {
    public EditText f;
    public boolean masked;

    public w_2(EditText f) {
        this.f = f;
    }

    public void q() {
        masked = f != null && f.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
