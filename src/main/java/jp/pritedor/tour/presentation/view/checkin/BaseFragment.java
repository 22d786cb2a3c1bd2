/*
 * Base fragment that owns a CompositeDisposable for subclasses' subscriptions and disposes it in
 * onDestroy. It also offers helpers to show a modal alert with one button, and to start an
 * activity either by its class or by resolving a view model class through ActivityRouter. Each
 * dialog helper replaces the stored dialog reference with the new dialog.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import io.reactivex.disposables.CompositeDisposable;

import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.ActivityRouter;
import jp.pritedor.tour.presentation.base.BaseViewModel;

public class BaseFragment extends android.support.v4.app.Fragment {

    AlertDialog dialog;
    protected CompositeDisposable disposables;

    public BaseFragment() {
        this.disposables = new CompositeDisposable();
    }

    protected final void showMessage(String item) {
        dialog = new AlertDialog.Builder(getActivity()).setTitle((CharSequence) null).setMessage(item)
                .setPositiveButton(R.string.yes, null).create();
        // Without cancelable, back presses and outside touches do not close the dialog; only its
        // button does.
        dialog.setCancelable(false);
        dialog.show();
    }

    protected final void showDefaultError() {
        // getResources on a fragment needs it to be attached, so this must be called while the
        // fragment has a host.
        String title = getResources().getString(R.string.dialog_title_default_error);
        String message = getResources().getString(R.string.dialog_default_error);
        dialog = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.dialog_close_button_title, null).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected final void startActivityOf(Class<? extends android.support.v7.app.AppCompatActivity> target) {
        Intent intent = new Intent(getActivity(), target);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This ends every subscription that subclasses added. Anything added to a disposed
        // CompositeDisposable is disposed at once, so the container cannot be reused after this.
        this.disposables.dispose();
    }

    /**
     * ActivityRouter maps the view model class to the activity class that startActivityOf then
     * launches.
     */
    protected final void navigateTo(Class<? extends BaseViewModel> targetViewModelClass) {
        startActivityOf(ActivityRouter.resolve(targetViewModelClass));
    }
}
