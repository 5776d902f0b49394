// Stand-in for the event transport's priority mapping: turns stored ints into priorities.
package priority;

public final class PriorityMapping {
    public enum Priority {
        DEFAULT, VERY_LOW, HIGHEST
    }

    public static Priority fromValue(int value) {
        switch (value) {
            case 0:
                return Priority.DEFAULT;
            case 1:
                return Priority.VERY_LOW;
            case 2:
                return Priority.HIGHEST;
            default:
                throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
    }
}
