/*
 * Application object that sets up the app's shared services and watches activity lifecycles. On
 * startup it stores itself in the static instance, builds the AppComponent, registers itself for
 * lifecycle callbacks, injects repository and adds it to disposables. loadGoods wraps repository
 * loads as lazy Singles and keeps each inner subscription in disposables while it runs.
 * BaseUpdateActivity instances receive messageBus when created and are kept in activities until
 * destroyed, so publishMessage reaches them. inBackground is set when the UI is hidden and cleared
 * on any resume. Location updates go through locationClient, so the location methods must run
 * after onCreate.
 */
package jp.pritedor.tour;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;
import android.os.Looper;

import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.pritedor.tour.component.AppComponent;
import jp.pritedor.tour.component.AppModule;
import jp.pritedor.tour.component.DaggerAppComponent;
import jp.pritedor.tour.component.AppModule2;
import jp.pritedor.tour.component.RepositoryModule;
import jp.pritedor.tour.event.Event;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.presentation.view.activity.BaseUpdateActivity;

public class GoodsApplication extends Application implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Filled by component.inject in onCreate and null until then.
     */
    @Inject
    ResourceCache repository;

    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set at the start of onCreate, so getInstance returns null before the application is created.
     */
    @Singleton
    public static GoodsApplication instance = null;

    public static GoodsApplication getInstance() {
        return instance;
    }

    @Singleton
    public AppComponent component;

    /**
     * Each BaseUpdateActivity gets this bus in onActivityCreated; publishMessage posts to it.
     */
    public final EventBus messageBus = new EventBus();

    public FusedLocationProviderClient locationClient;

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
        instance = this;

        ready = false;

        // AppComponentを生成
        component = DaggerAppComponent.builder().dataModule(new AppModule2())
                .networkModule(new RepositoryModule())
                .appModule(new AppModule(this)).build();

        // Registered before injection, so every activity created after this point is counted and
        // tracked.
        registerActivityLifecycleCallbacks(this);

        // GoodsApplicationにインジェクションをかける
        component.inject(this);

        // CompositeDisposableに登録
        disposables.add(repository);

        // 位置情報マネージャを取得
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN means the whole UI has left the screen; onActivityResumed clears
        // the flag again.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            inBackground = true;
        }
        super.onTrimMemory(level);
    }

    public final Single<FormState> loadGoods(int resourceType, String path) {

        final int type = resourceType;
        final String filename = path;
        // Nothing loads until subscription. Each subscription starts its own load, and the inner
        // subscription is kept in disposables until it ends or the subscriber disposes.
        return Single.create( subscriber -> {
            // Success and error are forwarded unchanged to the outer subscriber.
            final Disposable inner = repository.load(type, filename)
                    .subscribe(
                            subscriber::onSuccess
                            , subscriber::onError);
            disposables.add(inner);
            subscriber.setCancellable(() -> disposables.remove(inner));
        });
    }

    public final void publishMessage(Event event) {
        messageBus.post(event);
    }

    public final void addLocationListener(LocationCallback listener) {
        // A check result of 0 is the platform's granted value, and either fine or coarse
        // permission is enough; without both, the call does nothing.
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)
        {
            // Drops any earlier registration of this callback, so calling again re-registers it
            // instead of adding a second one.
            removeLocationListener(listener);
            LocationRequest request = LocationRequest.create();
            // Updates are requested every 1000 ms at high accuracy.
            long interval = 1000;
            request.setInterval(interval);

            int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
            request.setPriority(priority);

            FusedLocationProviderClient client = this.locationClient;

            // Callbacks are delivered on the calling thread's looper, so call this from a thread
            // that has one, such as the main thread.
            client.requestLocationUpdates(request, listener, Looper.myLooper());
        }
    }

    public final void removeLocationListener(LocationCallback listener) {
        FusedLocationProviderClient client = this.locationClient;

        // Uses the client created in onCreate.
        client.removeLocationUpdates(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Counts every created activity, including those that are not BaseUpdateActivity; nothing
        // in this file lowers it.
        ++createdActivityCount;
        // Only BaseUpdateActivity instances subscribe to the bus and enter activities;
        // onActivityDestroyed removes them with the same type test.
        if ( activity instanceof BaseUpdateActivity ) {
            ((BaseUpdateActivity) activity).registerApplicationMessage(messageBus);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Any resumed activity marks the app as in the foreground again.
     */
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
