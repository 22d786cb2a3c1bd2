/*
 * Reacts to an instance-id refresh by calling the repository's registration check and then its
 * unregister step, with the repository injected at construction.
 */
package jp.pritedor.tour.data.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.data.repository.InstanceIdRepository;

public class InstantIDListenerService extends FirebaseInstanceIdService {

	@Inject
	InstanceIdRepository instanceIdRepository;

	public InstantIDListenerService() {
		GoodsApplication.getInstance().component.inject(this);
	}

	@Override
	public final void onTokenRefresh() {
		// subscribe() passes no handlers, so the check's result is discarded.
		instanceIdRepository.isTokenRegistered().subscribe();
		instanceIdRepository.unregisterToken();
	}
}
