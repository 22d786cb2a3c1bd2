/*
 * Shared, stateless function that EventBus.observe uses to cast each filtered value to Event.
 */
package jp.pritedor.tour.event;

import io.reactivex.functions.Function;

final class EventMapper implements Function {
    static final Function CAST=new EventMapper();

    private EventMapper() {
    }

    @Override
    public final Object apply(Object event) {
        return (Event)event;
    }
}
