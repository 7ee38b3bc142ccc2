package app.messages.notif.model;

/**
 * One row of the badge query. HomeFragment keeps the row's message count in subscriptionId.
 */
public class MessageKey {
    public Integer subscriptionId;

    public MessageKey() {
    }

    @Override
    public String toString() {
        return "MessageKey [subscriptionId=" + subscriptionId + "]";
    }
}
