// Stand-in for measurement SDK property component: holds its host.
package measurement;

public class PropertyComponent {

    public final MeasurementHost host;

    public PropertyComponent(MeasurementHost host) {
        this.host = host;
    }

    public void checkThread() {
    }

    public void checkInitialized() {
        MeasurementHost.requireInitialized(host);
    }
}
