/*
 * Holds an event key and an optional payload for EventBus posts; only the three-argument
 * constructor sets payload, and the middle string is never stored.
 */
package app.ui.beneficiary.event;

public class EventMessage
{

    public String key;
    public Object payload;

    public EventMessage(String key)
    {
        this.key = key;
    }

    public EventMessage(String key, String ignored)
    {
        this.key = key;
    }


    public EventMessage(String key, String ignored, Object object)
    {
        this.key = key;
        this.payload = object;
    }
	
}
