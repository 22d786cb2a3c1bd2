/*
 * Fills the two repository fields of a FcmListenerService from providers held since creation;
 * instances come only through create, which wraps the private constructor.
 */
package jp.pritedor.tour.data.fcm;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.AuthRepository;
import jp.pritedor.tour.data.repository.GoodsRepository2;

/**
 * FcmListenerService 用のインジェクター。
 *
 */
public final class FcmListenerServiceMembersInjector implements MembersInjector<FcmListenerService> {
	private final Provider<GoodsRepository2> goodsRepositoryProvider;
	private final Provider<AuthRepository> sessionRepositoryProvider;

	private FcmListenerServiceMembersInjector(Provider<GoodsRepository2> goodsRepositoryProvider,
											  Provider<AuthRepository> sessionRepositoryProvider) {
		// These asserts run only when assertions are enabled; otherwise a null provider is stored
		// and fails later at get.
		assert goodsRepositoryProvider != null;
		this.goodsRepositoryProvider = goodsRepositoryProvider;
		assert sessionRepositoryProvider != null;
		this.sessionRepositoryProvider = sessionRepositoryProvider;
	}

	public static MembersInjector<FcmListenerService> create(Provider<GoodsRepository2> goodsRepositoryProvider,
															 Provider<AuthRepository> sessionRepositoryProvider) {
		return new FcmListenerServiceMembersInjector(goodsRepositoryProvider, sessionRepositoryProvider);
	}

	@Override
	public final void injectMembers(FcmListenerService instance) {
		// Rejects a null target before any provider is asked for a value.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection calls get again, so whether instances are shared depends on the
		// providers.
		instance.goodsRepository = goodsRepositoryProvider.get();
		instance.sessionRepository = sessionRepositoryProvider.get();
	}
}
