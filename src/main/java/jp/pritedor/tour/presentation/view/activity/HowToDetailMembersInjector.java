/*
 * Dagger members injector for HowToDetailActivity with a single ToolbarViewModel provider, whose
 * value injectMembers stores in the activity's presenter field.
 */
package jp.pritedor.tour.presentation.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public final class HowToDetailMembersInjector implements MembersInjector {
    private final Provider<ToolbarViewModel> sessionProvider;

    private HowToDetailMembersInjector(Provider<ToolbarViewModel> sessionProvider) {
        // Checked only when Java assertions are enabled at run time.
        assert sessionProvider != null;

        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<HowToDetailActivity> create(Provider<ToolbarViewModel> sessionProvider) {
        return new HowToDetailMembersInjector(sessionProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        HowToDetailActivity activity = (HowToDetailActivity) instance;
        // A null activity fails fast with a NullPointerException rather than failing on the field
        // assignment.
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.presenter = this.sessionProvider.get();
        }
    }
}
