// Stand-in for Firebase's provider: yields a value when asked.
package components;

public interface Provider<T> {
    T get();
}
