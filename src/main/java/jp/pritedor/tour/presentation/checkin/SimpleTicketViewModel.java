package jp.pritedor.tour.presentation.checkin;

import javax.inject.Inject;

import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Gives image pages the resource cache, through which they fetch their files by path.
 */
public final class SimpleTicketViewModel extends BaseViewModel {
    public ResourceCache useCase;

    @Inject
    public SimpleTicketViewModel(ResourceCache useCase) {
        this.useCase = useCase;
        disposables.add(useCase);
    }
}
