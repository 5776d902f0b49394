// Stand-in for measurement SDK conditional property: a property with trigger/expiry data.
package measurement;

public final class ConditionalProperty {

    public String appId;
    public String origin;
    public UserProperty property;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public EventParcel timedOutEvent;
    public long triggerTimeout;
    public EventParcel triggeredEvent;
    public long timeToLive;
    public EventParcel expiredEvent;

    public ConditionalProperty(String appId, String origin, UserProperty property, long creationTimestamp,
            boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout,
            EventParcel triggeredEvent, long timeToLive, EventParcel expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
