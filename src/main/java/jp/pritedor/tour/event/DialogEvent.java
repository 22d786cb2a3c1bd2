package jp.pritedor.tour.event;

/**
 * The answer of a dialog: which dialog action (type) and how it was answered (result).
 */
public class DialogEvent implements Event {
    public enum Type {
        RETRY,
        CLOSE
    }

    public enum Result {
        CONFIRMED,
        CANCELLED
    }

    public Type type;
    public Result result;

    public DialogEvent(Type type, Result result) {
        this.type = type;
        this.result = result;
    }
}
