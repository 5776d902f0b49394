// Stand-in for the event transport's context: the name, priority and extras of a destination.
package transport;

import priority.PriorityMapping;

public final class EventContext {
    public final String name;
    public final PriorityMapping.Priority priority;
    public final byte[] extras;

    EventContext(String name, PriorityMapping.Priority priority, byte[] extras) {
        this.name = name;
        this.priority = priority;
        this.extras = extras;
    }

    public static final class Builder {
        public String name;
        public PriorityMapping.Priority priority;
        public byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPriority(PriorityMapping.Priority priority) {
            this.priority = priority;
            return this;
        }

        public EventContext build() {
            return new EventContext(name, priority, extras);
        }
    }
}
