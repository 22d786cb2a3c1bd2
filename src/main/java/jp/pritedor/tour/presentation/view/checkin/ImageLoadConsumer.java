/*
 * Decodes the file whose path arrives in a FormState's message into the GoodsImageFragment's image
 * view, downsampled to the view's current size. When the fragment's zoomAnimated flag is set, the
 * zoom animation is started before the bitmap is set.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.R;
import jp.pritedor.tour.domain.model.FormState;

final class ImageLoadConsumer implements Consumer<FormState> {
  private final GoodsImageFragment fragment;

  ImageLoadConsumer(GoodsImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void accept(FormState response) {
    String filePath = response.message;
    // The view's size at delivery time becomes the requested size passed to calculateInSampleSize.
    int width = fragment.imageView.getWidth();
    int height = fragment.imageView.getHeight();
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the bounds first to choose a sample size for the view.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);
    options.inSampleSize = GoodsImageFragment.calculateInSampleSize(options, width, height);
    // This must be reset so that the second decode returns a bitmap instead of only filling in the
    // bounds.
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
    if (fragment.zoomAnimated) {
      Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.goods_image_zoom);
      fragment.imageView.startAnimation(animation);
    }
    fragment.imageView.setImageBitmap(bitmap);
  }
}
