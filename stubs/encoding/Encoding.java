// Stand-in for the event transport's payload encoding: a named encoding such as "proto".
package encoding;

public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
