// Stand-in for Firebase's component factory: creates a component from the container.
package components;

public interface DependencyFactory {
    Object create(DependencyContainer container);
}
