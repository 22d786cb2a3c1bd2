/*
 * Dialog that shows a QR code either as scrollable text on a colored panel or as a full-screen
 * image. newInstance stores the content and both color strings in the arguments; onCreateDialog
 * chooses text mode when only a text is present and image mode in every other case. showImage, set
 * by the caller before the dialog is built, picks the zoomed image view over the normal one. The
 * showing flag follows show, dismiss and onDestroy.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;

import java.util.Objects;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.QrCodeDialogBinding;
import jp.pritedor.tour.definition.CommonUtils;

public final class QrCodeDialogFragment extends android.support.v4.app.DialogFragment {
    private QrCodeDialogBinding binding;
    /**
     * Read only while onCreateDialog builds the dialog, so changing it afterwards has no effect
     * until the dialog is built again.
     */
    public boolean showImage = false;
    /**
     * True from show until dismiss or onDestroy.
     */
    public boolean showing = false;

    /**
     * type picks the mode. "Text" stores the text and "Image" stores the image. Any other type
     * stores neither, so onCreateDialog takes the image branch.
     */
    public static QrCodeDialogFragment newInstance(String type, String text, Bitmap image, String foreColor, String backColor) {
        QrCodeDialogFragment fragment = new QrCodeDialogFragment();
        Bundle bundle = new Bundle();
        if (Objects.equals(type, "Image")) {
            bundle.putParcelable("imageKey", image);
        } else if (Objects.equals(type, "Text")) {
            bundle.putString("textKey", text);
        }
        // Both colors are stored for every type, although only text mode reads them.
        bundle.putString("foreColorKey", foreColor);
        bundle.putString("backColorKey", backColor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void dismiss() {
        // Both close buttons go through this method, so the flag is cleared on every button close.
        showing = false;
        super.dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity());
        binding = (QrCodeDialogBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.fragment_qr_code_modal_dialog, null, false);
        dialog.requestWindowFeature(1);
        dialog.setContentView(binding.getRoot());
        // Text mode when only a text is given, otherwise a full-screen image
        if (getArguments().getParcelable("imageKey") == null && getArguments().getString("textKey") != null) {
            String text = getArguments().getString("textKey");
            binding.text.setText(text);
            binding.text.setTextColor(CommonUtils.parseColor(getArguments().getString("foreColorKey")));
            // Lets a long text scroll inside its view.
            binding.text.setMovementMethod(ScrollingMovementMethod.getInstance());
            // CommonUtils.colorWithAlpha receives the foreground color string with 0.1 as its
            // alpha argument for the panel behind the text.
            binding.textBackground.setBackgroundColor(CommonUtils.colorWithAlpha(getArguments().getString("foreColorKey"), 0.1));
            binding.label.setTextColor(CommonUtils.parseColor(getArguments().getString("foreColorKey")));
            binding.textContainer.setBackgroundColor(CommonUtils.parseColor(getArguments().getString("backColorKey")));
            // 8 is View.GONE and 0 is View.VISIBLE: both image views leave the layout and only the
            // text container shows.
            binding.imageContainer.setVisibility(8);
            binding.zoomedImage.setVisibility(8);
            binding.textContainer.setVisibility(0);
            binding.textCloseButton.setOnClickListener(new QrDialogDismissListener(this));
        } else {
            // -1 is MATCH_PARENT for both dimensions, so the window fills the screen, and the
            // transparent background leaves only the image content visible.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Exactly one of the two image views is made visible, with the bitmap from the
            // arguments.
            if (showImage) {
                binding.zoomedImage.setImageBitmap((Bitmap) getArguments().getParcelable("imageKey"));
                binding.image.setVisibility(8);
                binding.zoomedImage.setVisibility(0);
            } else {
                binding.image.setImageBitmap((Bitmap) getArguments().getParcelable("imageKey"));
                binding.zoomedImage.setVisibility(8);
                binding.image.setVisibility(0);
            }
            // The text and image modes use different close buttons, and both lead to dismiss.
            binding.closeButton.setOnClickListener(new QrCloseDismissListener(this));
            binding.imageContainer.setVisibility(0);
            binding.textContainer.setVisibility(8);
        }
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Also cleared here because the fragment can be destroyed without going through dismiss.
        showing = false;
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Set after super.show, which commits the transaction that adds the dialog.
        showing = true;
    }
}
