/*
 * Handler base that passes each message to processMessage or, while the public paused flag is set,
 * stores a copy in the public queue.
 */
package jp.pritedor.tour.presentation;

import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public abstract class BaseHandler extends Handler {

    protected abstract void processMessage(Message msg);

    @Override
    public final void handleMessage(Message msg) {
        // while paused, messages are copied into the queue instead of being processed
        if (paused) {
            // A copy is kept because the Looper recycles the original message once handleMessage
            // returns.
            Message message = new Message();
            message.copyFrom(msg);
            queue.add(message);
            return;
        }
        processMessage(msg);
    }

    public boolean paused;

    public final Vector<Message> queue = new Vector<>();
}
