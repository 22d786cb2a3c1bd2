package jp.pritedor.tour.presentation.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import io.reactivex.functions.Consumer;

final class TopDrawerToggleHandler implements Consumer {
    private final TopActivity activity;

    TopDrawerToggleHandler(TopActivity topActivity) {
        this.activity = topActivity;
    }

    @Override
    public final void accept(Object obj) {
        TopActivity topActivity = this.activity;
        Boolean bool = (Boolean) obj;
        // true opens and false closes, each only when the drawer is not already in that state, so
        // repeats do nothing. A null value throws on unboxing.
        if (bool && !topActivity.isDrawerOpen()) {
            DrawerLayout drawerLayout = topActivity.binding.drawerLayout;
            View view = drawerLayout.a(3);
            // If no drawer view matches that gravity, an IllegalArgumentException is thrown
            // instead of the event being ignored.
            if (view == null) {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.b(3));
            }
            drawerLayout.e(view);
        } else if (!bool && topActivity.isDrawerOpen()) {
            topActivity.binding.drawerLayout.a();
        }
    }
}
