// Stand-in for measurement SDK host: flag, logger, utils, property service.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class MeasurementHost {

    public boolean enabled = true;
    public Logger logger = new Logger();
    public EventUtils utils = new EventUtils();
    private final Service service = new Service();

    public boolean isEnabled() {
        return enabled;
    }

    public Service service() {
        return service;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("not initialized");
        }
    }

    public static void requirePresent(Object component) {
        requireInitialized(component);
    }

    public static class Service {
        public final List<ConditionalProperty> properties = new ArrayList<>();

        public void setConditionalUserProperty(ConditionalProperty property) {
            properties.add(property);
        }
    }
}
