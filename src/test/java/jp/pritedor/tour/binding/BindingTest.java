package jp.pritedor.tour.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.BR;
import jp.pritedor.tour.R;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.detail.NavigationItem;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.TopActivity;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/** The binding rules the screens rest on, through the app's own bindings on Top (ToolbarBinding, DrawerItemBinding). */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private final AppDriver driver = new AppDriver(null);

    @Test
    public void aChangedObservableFieldReachesItsView() throws Exception {
        Activity top = Screens.toTop(driver);
        TextView title = top.findViewById(R.id.toolbar_title);
        View qrButton = top.findViewById(R.id.toolbar_qr_button);
        assertEquals(top.getString(R.string.app_name), title.getText().toString());
        assertEquals(View.GONE, qrButton.getVisibility());

        Field field = TopActivity.class.getDeclaredField("appState");
        field.setAccessible(true);
        ToolbarViewModel toolbar = (ToolbarViewModel) field.get(top);
        // one field announced by its id
        toolbar.setTitle("お知らせ");
        AppTestSupport.waitFor("rebind", () -> true);
        assertEquals("お知らせ", title.getText().toString());
        // every field announced at once (notifyChange)
        toolbar.setQrVisible(true);
        AppTestSupport.waitFor("rebind", () -> true);
        assertEquals(View.VISIBLE, qrButton.getVisibility());
    }

    @Test
    public void clickCallbacksReachTheirHandlers() {
        Activity top = Screens.toTop(driver);
        DrawerLayout drawer = Screens.drawer(top);
        // ToolbarBinding's menu callback -> ToolbarViewModel.onMenuClicked -> Top opens the drawer
        top.findViewById(R.id.toolbar_menu_button).performClick();
        Screens.settle(top);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // a drawer row (DrawerItemBinding) -> the FAQ screen, once the drawer has closed
        RecyclerView list = top.findViewById(R.id.drawer_list);
        // a row takes its item through the item variable's id as well
        ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertTrue(row.setVariable(BR.item, new NavigationItem("row", "sub", 0, null)));
        row.executePendingBindings();
        assertTrue(Screens.texts(list.getChildAt(0)).contains("row"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(top.getString(R.string.faq_main_title))) {
                list.getChildAt(i).performClick();
            }
        }
        Screens.settle(top);
        Activity faq = driver.follow();
        assertTrue(faq instanceof FaqActivity);

        // ToolbarBinding's close callback -> NavigationEvent CLOSE -> the screen finishes
        faq.findViewById(R.id.toolbar_close_button).performClick();
        AppTestSupport.waitFor("FAQ closed", faq::isFinishing);
    }
}
