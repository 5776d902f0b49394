// Stand-in for extraction library gate: runs a BundleCheck to decide.
package extraction;

import callbacks.BundleCheck;

public class ExtractionGate {

    public Boolean execute(BundleCheck check) {
        return check.check();
    }
}
