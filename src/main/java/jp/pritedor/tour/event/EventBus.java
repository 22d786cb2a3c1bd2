package jp.pritedor.tour.event;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A cross-component mechanism for one-way, broadcast communication using Events.
 * Components can subscribe to a particular Event including all of its subtypes
 * and communicate this way.
 */
public final class EventBus {
    /**
     * toSerialized serializes onNext calls, so post() may be called from several threads without
     * interleaved emissions. PublishSubject delivers only events posted after subscribing.
     */
    private final Subject<Event> subject=PublishSubject.<Event>create().toSerialized();

    /**
     * subscribeOn moves only the subscription to the main thread. Events still arrive on whichever
     * thread called post().
     */
    public <T extends Event> Observable<T> observe(Class<? extends T> eventType) {
        return subject.ofType(eventType)
                      .map(EventMapper.CAST)
                      .subscribeOn(AndroidSchedulers.mainThread());
    }

    public void post(Event event) {
        subject.onNext(event);
    }
}
