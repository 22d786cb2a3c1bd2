/*
 * Module whose single provider method builds a fresh ComponentImpl, typed as Component2, on every
 * call.
 */
package jp.pritedor.tour.component;

import dagger.Module;
import dagger.Provides;

import jp.pritedor.tour.d.api.Component2;
import jp.pritedor.tour.d.api.impl.ComponentImpl;

@Module
public final class AppModule2 {
    @Provides
    public final Component2 provideConfig() {
        return new ComponentImpl();
    }
}
