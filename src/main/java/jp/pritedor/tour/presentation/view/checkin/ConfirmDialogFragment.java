/*
 * Shows a confirmation dialog with a confirm button and a dismiss button. Confirm emits true on
 * confirmSubject, and dismiss closes the dialog. The shown flag is set after show and cleared by
 * both dismiss and onDestroy, so callers can check it before showing the dialog again.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.FragmentQrCreateConfirmBinding;

public final class ConfirmDialogFragment extends DialogFragment {

  private FragmentQrCreateConfirmBinding binding;
  public boolean shown;

  /**
   * A BehaviorSubject hands the latest value to each new subscriber. Because the same instance
   * lives across show and dismiss, an earlier confirmation stays replayable. toSerialized allows
   * emission from any thread.
   */
  public Subject<Boolean> confirmSubject =
      BehaviorSubject.<Boolean>create().toSerialized();

  @Override public void dismiss() {
    super.dismiss();
    shown = false;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialogTheme);
    binding = (FragmentQrCreateConfirmBinding) android.databinding.DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), R.layout.fragment_qr_create_confirm, null, false);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setContentView(binding.getRoot());
    binding.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    binding.dismissButton.setOnClickListener(new DismissClickListener(this));
    return dialog;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    shown = false;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // super.show commits the fragment transaction asynchronously, so shown can become true
    // slightly before the dialog is actually on screen.
    shown = true;
  }
}
