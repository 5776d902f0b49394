// Stand-in for measurement SDK user property: named value with origin/time.
package measurement;

public final class UserProperty {

    public long timestamp;
    public Object value;
    public String name;
    public String origin;

    public UserProperty(long timestamp, Object value, String name, String origin) {
        this.timestamp = timestamp;
        this.value = value;
        this.name = name;
        this.origin = origin;
    }
}
