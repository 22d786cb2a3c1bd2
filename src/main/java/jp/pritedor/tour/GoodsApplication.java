package jp.pritedor.tour;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.c.ar;
import com.google.android.gms.common.api.internal.aj;
import com.google.android.gms.common.api.internal.v;
import com.google.android.gms.common.api.internal.x;
import com.google.android.gms.common.internal.ad;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.b;
import com.google.android.gms.location.d;
import com.google.android.gms.location.l;
import com.google.android.gms.location.m;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.g;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.pritedor.tour.component.AppComponent;
import jp.pritedor.tour.component.AppModule;
import jp.pritedor.tour.component.DaggerAppComponent;
import jp.pritedor.tour.core.component.DataModule;
import jp.pritedor.tour.component.RepositoryModule;
import jp.pritedor.tour.event.Event;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.data.checkout.ResourceCache;
import jp.pritedor.tour.data.model.Goods;
import jp.pritedor.tour.presentation.view.activity.BaseUpdateActivity;

/**
 * Application-wide singleton: builds the component, injects the cache, tracks activities and
 * background state, and wraps location update requests.
 */
public class GoodsApplication extends Application implements
        Application.ActivityLifecycleCallbacks {

    @Inject
    ResourceCache repository;

    protected CompositeDisposable disposables = new CompositeDisposable();

    @Singleton
    public static GoodsApplication instance = null;

    /**
     * Null until onCreate has run.
     */
    public static GoodsApplication getInstance() {
        return instance;
    }

    @Singleton
    public AppComponent component;

    public final EventBus messageBus = new EventBus();

    public b locationClient;

    // アプリがバックグラウンドにあるかどうか
    public boolean inBackground = false;

    // ActivityのonCreateで+1
    public int createdActivityCount = 0;

    // 存在するActivity
    public List<Activity> activities = new ArrayList<>();

    // 初期化済かどうか
    public boolean ready;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance works for anything reached during the rest of onCreate.
        instance = this;

        ready = false;

        // AppComponentを生成
        component = DaggerAppComponent.builder().dataModule(new DataModule())
                .networkModule(new RepositoryModule())
                .appModule(new AppModule(this)).build();

        // Registered before any activity can be created, so createdActivityCount and activities
        // see every one.
        registerActivityLifecycleCallbacks(this);

        // GoodsApplicationにインジェクションをかける
        component.inject(this);

        // CompositeDisposableに登録
        disposables.add(repository);

        // 位置情報マネージャを取得
        locationClient = com.google.android.gms.location.e.a(this);
    }

    @Override
    public void onTrimMemory(int level) {
        // Only the UI-hidden level marks the app as backgrounded; onActivityResumed clears the
        // flag again.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
        }
        super.onTrimMemory(level);
    }

    public final g<Goods> loadGoods(int resourceType, String path) {

        final int type = resourceType;
        final String filename = path;
        // Nothing loads until subscription. Each subscription starts its own load, and the inner
        // subscription is kept in disposables.
        return g.create( subscriber -> {
            disposables.add(repository.load(type, filename)
                    .subscribe(
                            subscriber::onSuccess
                            , subscriber::onError));
        });
    }

    public final void publishMessage(Event event) {
        messageBus.post(event);
    }

    public final void requestLocationUpdates(d listener) {
        // Proceeds only when at least one of the two location permission checks returns 0;
        // otherwise the call does nothing.
        if (android.support.v4.app.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                android.support.v4.app.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)
        {
            // Drops any earlier registration of this listener before the new request is made.
            removeLocationListener(listener);
            LocationRequest request = new LocationRequest();
            long interval = 1000;
            if (interval < 0L) {
                throw new IllegalArgumentException("invalid interval: " + interval);
            } else {
                request.b = interval;
                if (!request.d) {
                    // With the 1000 interval, c becomes 166 (1000 / 6.0, truncated), unless d is
                    // already set.
                    request.c = (long)((double)request.b / 6.0D);
                }

                int priority = 100;
                request.a = priority;

                b client = this.locationClient;
                ar requestWrapper = ar.a(request);

                // Must run on a thread with a Looper; that Looper is passed along with the
                // listener.
                ad.a(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
                Looper looper = Looper.myLooper();
                String simpleName = d.class.getSimpleName();

                ad.a(listener, "Listener must not be null");
                ad.a(looper, "Looper must not be null");
                ad.a((Object) simpleName, "Listener type must not be null");

                v listenerHolder = new v<>(looper, listener, simpleName);

                v.a listenerKey = listenerHolder.b;

                client.a(new l(listenerHolder, requestWrapper, listenerHolder), new m(client, listenerKey));
            }
        }
    }

    public final void removeLocationListener(d listener) {
        com.google.android.gms.common.api.d client = this.locationClient;

        String simpleName = d.class.getSimpleName();

        ad.a(listener, "Listener must not be null");
        ad.a((Object) simpleName, "Listener type must not be null");
        ad.a(simpleName, "Listener type must not be empty");
        client.a(new x<>(listener, simpleName)).a(new aj());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Counts every activity, not only tracked ones, and is not decremented on destroy.
        ++createdActivityCount;
        // Only BaseUpdateActivity instances get the message bus and enter activities;
        // onActivityDestroyed removes the same subset.
        if ( activity instanceof BaseUpdateActivity ) {
            ((BaseUpdateActivity) activity).registerApplicationMessage(messageBus);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // onCreate後、onResume時
        inBackground = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if ( activity instanceof BaseUpdateActivity ) {
            activities.remove(activity);
        }
    }
}
