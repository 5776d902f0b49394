// Stand-in for extraction library callback: accepts bundles holding "session_id".
package callbacks;

import android.os.Bundle;

import extraction.ExtractionGate;

public class BundleCheck {

    public final ExtractionGate gate;
    public final Bundle bundle;

    public BundleCheck(ExtractionGate gate, Bundle bundle) {
        this.gate = gate;
        this.bundle = bundle;
    }

    public Boolean check() {
        return bundle != null && bundle.containsKey("session_id");
    }
}
