// Stand-in for SDK preconditions: throw on null/empty arguments.
package base;

public final class Checks {

    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null");
        }
    }

    public static void notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("empty");
        }
    }
}
