/*
 * Non-cancelable dialog with a transparent background that describes credit card payment, with
 * agree and dismiss buttons and a link to a description page. The user's choice is published on
 * resultSubject: true from agree, false from dismiss. show sets isShowing, and both dismiss and
 * onDestroy clear it.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.CreditCardDialogBinding;

public final class CreditCardDialogFragment extends android.support.v4.app.DialogFragment {
    private CreditCardDialogBinding binding;

    private boolean isShowing;

    /**
     * A BehaviorSubject replays the latest choice to each new subscriber, and toSerialized lets
     * the listeners emit on it from any thread.
     */
    public Subject<Boolean> resultSubject = BehaviorSubject.<Boolean>create().toSerialized();

    @Override
    public final void dismiss() {
        super.dismiss();
        // Cleared after super.dismiss, so the flag turns false once dismissal has been requested.
        isShowing = false;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The retained instance keeps resultSubject and its fields across configuration changes.
        setRetainInstance(true);
        Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogTheme);
        binding = (CreditCardDialogBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_credit_card_description, null, false);
        if (dialog.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setFlags(1024, 256);
        }
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(binding.getRoot());
        // Back presses and outside touches don't close the dialog, so the user leaves it through
        // its buttons.
        setCancelable(false);
        // Underlines the detail link
        binding.detailText.setPaintFlags(binding.detailText.getPaintFlags() | 8);
        binding.detailText.setText(getString(R.string.dialog_credit_card_description_detail));
        // Each button gets its own listener, all holding this fragment: the link opens a page,
        // agree emits true, dismiss closes and emits false.
        binding.detailText.setOnClickListener(new OpenSmoothPayLinkListener(this));
        binding.agreeButton.setOnClickListener(new AgreeClickListener(this));
        binding.dismissButton.setOnClickListener(new DismissCreditCardListener(this));
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show, which commits the transaction that adds the dialog.
        isShowing = true;
    }
}
