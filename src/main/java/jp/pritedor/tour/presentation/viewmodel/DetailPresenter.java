/*
 * View model that holds five use cases and registers each of them with disposables, so disposing
 * the presenter disposes all of them.
 */
package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.CacheUseCase;
import jp.pritedor.tour.checkout.ProfileUseCase;
import jp.pritedor.tour.checkout.QrCodeUseCase;
import jp.pritedor.tour.checkout.ResourceUseCase;
import jp.pritedor.tour.checkout.TourPresenter;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class DetailPresenter extends BaseViewModel {
	public CacheUseCase cacheUseCase;
	public QrCodeUseCase qrCodeUseCase;
	private ProfileUseCase profileUseCase;
	public ResourceUseCase resourceUseCase;
	public TourPresenter tourPresenter;

	@Inject
	public DetailPresenter(CacheUseCase cacheUseCase, ProfileUseCase profileUseCase, ResourceUseCase resourceUseCase, QrCodeUseCase qrCodeUseCase, TourPresenter tourPresenter) {
		this.cacheUseCase = cacheUseCase;
		this.profileUseCase = profileUseCase;
		this.resourceUseCase = resourceUseCase;
		this.qrCodeUseCase = qrCodeUseCase;
		this.tourPresenter = tourPresenter;
		// Registration happens in the constructor, so the use cases are disposed together with the
		// presenter even if no other code uses them.
		this.disposables.add(cacheUseCase);
		this.disposables.add(profileUseCase);
		this.disposables.add(resourceUseCase);
		this.disposables.add(qrCodeUseCase);
		this.disposables.add(tourPresenter);
	}

	/**
	 * Returns the profile repository's camera check unchanged. The profile use case is private, so
	 * this is the only way the shown code reaches it, and the caller owns the subscription.
	 */
	public final io.reactivex.Single<Boolean> observeProfile() {
		return profileUseCase.repository.canUseCamera();
	}
}
