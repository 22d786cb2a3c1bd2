package jp.pritedor.tour.data;

import android.app.Activity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.checkout.DetailMapper;
import jp.pritedor.tour.checkout.ListMapper;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.checkout.SummaryMapper;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.data.entity.OrmaDatabase;
import jp.pritedor.tour.definition.Definitions.Mode;
import jp.pritedor.tour.definition.Definitions.ResultCode;
import jp.pritedor.tour.domain.model.ButtonStateHolder;
import jp.pritedor.tour.domain.model.DataBundle;

/** The data tests' way into the running app: its update pipeline, its database file and its injected members. */
public final class DataTestSupport {

    private DataTestSupport() {
    }

    /**
     * BaseUpdateActivity.checkUpdate and updateData: TourPresenter2's update pipeline from the graph, then (when the
     * server answered) its downloads until the update state the drawer reads leaves LOADING.
     */
    static DataBundle sync(boolean first) throws Exception {
        TourPresenter2 presenter = GoodsApplication.getInstance().component.getDataComponent();
        // the update state is static (one per process): an earlier test's READY must not end this wait
        Field state = TourPresenter2.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(null, Mode.LOADING);
        AtomicReference<Object> bundle = new AtomicReference<>();
        AtomicReference<Object> holder = new AtomicReference<>();
        Single.<DataBundle>create(e -> presenter.fetchDelivery(first, new DataBundle(), e))
                .flatMap(new DetailMapper(presenter)).flatMap(new ListMapper(presenter)).flatMap(new SummaryMapper(presenter))
                .subscribe(b -> {
                    bundle.set(b);
                    Single.<ButtonStateHolder>create(e -> presenter.startCheckout((DataBundle) b, e)).subscribe(holder::set);
                }, bundle::set);
        AppTestSupport.waitFor("update pipeline", () -> holder.get() != null);
        if (((DataBundle) bundle.get()).itemLoad.status == ResultCode.Success) {
            AppTestSupport.waitFor("downloads", () -> TourPresenter2.getState() != Mode.LOADING);
        }
        return (DataBundle) bundle.get();
    }

    /** The app's database file, opened with the app's own entity classes. */
    public static OrmaDatabase db() {
        return OrmaDatabase.builder(GoodsApplication.getInstance()).build();
    }

    /** Where the app keeps a downloaded file. */
    static File file(String name) {
        return new File(ResourceCache.toUrl(name));
    }

    /** The member Dagger injected into a screen, as the screen holds it. */
    @SuppressWarnings("unchecked")
    static <T> T injected(Activity screen, String name) throws Exception {
        Object component = GoodsApplication.getInstance().component;
        component.getClass().getMethod("inject", screen.getClass()).invoke(component, screen);
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(screen);
    }
}
