/*
 * Hands out QrCodeUseCase objects: get() reads a QRCodeRepository2 from the provider, calls the
 * package-private constructor, then runs the members injector over the result and returns it.
 * Callers reach the factory through create(), as its own constructor is private; the asserts catch
 * null arguments only when assertions are enabled.
 */
package jp.pritedor.tour.checkout;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.pritedor.tour.data.repository.QRCodeRepository2;

public final class QrCodeUseCaseFactory implements Factory {
    private final MembersInjector<QrCodeUseCase> membersInjector;
    private final Provider<QRCodeRepository2> provider;

    private QrCodeUseCaseFactory(MembersInjector<QrCodeUseCase> membersInjector,
                                 Provider<QRCodeRepository2> provider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (QrCodeUseCase) MembersInjectors.injectMembers(
                this.membersInjector, new QrCodeUseCase(this.provider.get()));
    }

    public static Factory<QrCodeUseCase> create(MembersInjector<QrCodeUseCase> membersInjector,
                                                Provider<QRCodeRepository2> provider) {
        return new QrCodeUseCaseFactory(membersInjector, provider);
    }
}
