/*
 * Base for the view models: each one owns a CompositeDisposable and an EventBus of its own.
 * Disposing the view model disposes everything its subclasses added to disposables.
 */
package jp.pritedor.tour.presentation.base;

import android.databinding.BaseObservable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import jp.pritedor.tour.event.EventBus;

public abstract class BaseViewModel extends BaseObservable implements Disposable {
	protected CompositeDisposable disposables = new CompositeDisposable();
	public final EventBus events = new EventBus();

	@Override
	public void dispose() {
		// A disposed CompositeDisposable also disposes anything added to it later, so
		// subscriptions added after this are cancelled at once.
		this.disposables.dispose();
	}

	@Override
	public boolean isDisposed() {
		return this.disposables.isDisposed();
	}
}
