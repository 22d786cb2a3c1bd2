package jp.pritedor.tour.presentation.view.activity;

import android.support.v4.widget.DrawerLayout;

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
            // If no drawer view matches that gravity, openDrawer throws an IllegalArgumentException
            // instead of the event being ignored.
            drawerLayout.openDrawer(3);
        } else if (!bool && topActivity.isDrawerOpen()) {
            topActivity.binding.drawerLayout.closeDrawers();
        }
    }
}
