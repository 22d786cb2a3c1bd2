/*
 * Base class that delegates dispose() and isDisposed() to one CompositeDisposable filled by
 * subclasses; anything added after dispose() is disposed at once.
 */
package jp.pritedor.tour.checkout;

import io.reactivex.disposables.CompositeDisposable;

public class DisposableUseCase implements io.reactivex.disposables.Disposable {
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dispose() {
        this.disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.disposables.isDisposed();
    }
}
