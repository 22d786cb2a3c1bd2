/*
 * Wraps AppModule2.provideConfig as a Component2 factory, reached only through create. The factory
 * keeps no instance of its own, so each get call asks the module again and receives a new
 * ComponentImpl.
 */
package jp.pritedor.tour.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import jp.pritedor.tour.d.api.Component2;

public final class ConfigFactory implements Factory<Component2> {
    private final AppModule2 module;

    private ConfigFactory(AppModule2 module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Component2 get() {
        return Preconditions.checkNotNull(
                module.provideConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Component2> create(AppModule2 module) {
        return new ConfigFactory(module);
    }
}
