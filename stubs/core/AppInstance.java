// Stand-in for the Firebase app instance: carries the app's key.
package core;

public class AppInstance {
    private final String key;

    public AppInstance(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
