// Stand-in for Firebase's component container: hands out registered instances by type.
package components;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DependencyContainer {
    private final Map<Class<?>, Object> instances;

    public DependencyContainer(Map<Class<?>, Object> instances) {
        this.instances = instances;
    }

    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }

    /**
     * Gathers every held instance of the type, unlike Firebase's set-registered components.
     */
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new HashSet<>();
        for (Object value : instances.values()) {
            if (type.isInstance(value)) {
                set.add(type.cast(value));
            }
        }
        return set;
    }

    public <T> Provider<T> providerOf(Class<T> type) {
        return () -> get(type);
    }
}
