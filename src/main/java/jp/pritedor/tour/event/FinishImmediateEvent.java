/*
 * Event wrapping FinishImmediateArgs in one of three forms chosen by the constructor: live (cached
 * false, timestamp -1), cached with a given timestamp, or disabled.
 */
package jp.pritedor.tour.event;

import jp.pritedor.tour.data.api.FinishImmediateArgs;

public class FinishImmediateEvent implements Event {
    public long timestamp = -1L;
    public FinishImmediateArgs finishImmediateArgs;
    public boolean cached;
    public boolean enabled;

    public FinishImmediateEvent(FinishImmediateArgs args) {
        enabled = true;
        finishImmediateArgs = args;
        cached = false;
    }

    public FinishImmediateEvent(FinishImmediateArgs args, long timestamp) {
        enabled = true;
        finishImmediateArgs = args;
        cached = true;
        this.timestamp = timestamp;
    }

    /**
     * The byte argument only selects this overload and its value is ignored; cached and timestamp
     * keep their defaults, false and -1.
     */
    public FinishImmediateEvent(FinishImmediateArgs args, byte dummy) {
        enabled = false;
        finishImmediateArgs = args;
    }
}
