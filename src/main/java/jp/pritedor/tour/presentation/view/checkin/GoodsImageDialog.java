/*
 * Full-screen dialog that pages through goods images. newInstance stores the item list in the
 * arguments under url_params, and onCreateView reads it back to feed the pager and, when there are
 * several items, the tabs. The public showing flag is set by show and cleared in onDestroy, so
 * callers can check it to avoid opening a second copy.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.GoodsImageDialogBinding;
import jp.pritedor.tour.presentation.adapter.GoodsImagePagerAdapter;
import jp.pritedor.tour.presentation.detail.GoodsItem;

public final class GoodsImageDialog extends DialogFragment {
  public boolean showing = false;
  private GoodsImageDialogBinding binding;

  public static GoodsImageDialog newInstance(ArrayList<GoodsItem> urls) {
    GoodsImageDialog goodsImageDialog = new GoodsImageDialog();
    Bundle args = new Bundle();
    args.putSerializable("url_params", urls);
    goodsImageDialog.setArguments(args);
    return goodsImageDialog;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Dialog dialog = getDialog();
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Stretches the dialog window to the full display width once the activity exists and
    // getDialog() has a window.
    params.width = getResources().getDisplayMetrics().widthPixels;
    dialog.getWindow().setAttributes(params);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(1);
    // Replaces the default window background with a ColorDrawable so that only the inflated layout
    // is visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return dialog;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = (GoodsImageDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_goods_image_dialog, container, false);
    // The cast relies on newInstance having stored an ArrayList of GoodsItem under the same
    // url_params key.
    ArrayList<GoodsItem> goodsItems = (ArrayList) getArguments().getSerializable("url_params");
    // Tabs are only linked to the pager when there is more than one image
    if (goodsItems.size() > 1) binding.tabLayout.setupWithViewPager(binding.viewPager);
    Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.goods_image_cats);
    binding.closeButton.startAnimation(rotateAnimation);
    binding.viewPager.setAdapter(new GoodsImagePagerAdapter(getChildFragmentManager(), goodsItems));
    binding.closeButton.setOnClickListener(new GoodsImageDialogDismissListener(this));
    return binding.getRoot();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    showing = false;
    // Clearing the pager adapter on destroy releases the child image fragments along with the
    // dialog.
    binding.viewPager.setAdapter(null);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Applied in onStart, after the width set in onActivityCreated, so this layout is the one the
    // window ends up with.
    getDialog().getWindow().setLayout(-1, -1);
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
    // The flag is set after super.show, which only schedules the fragment transaction, so it turns
    // true before the dialog is actually on screen.
    showing = true;
  }
}
