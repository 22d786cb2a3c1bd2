/*
 * Receives the fetch result, treats its message as a file path, decodes it sampled to the image
 * view's current size and sets the bitmap. On an OutOfMemoryError it requests garbage collection
 * and decodes once more. A second OutOfMemoryError is not caught.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import jp.pritedor.tour.domain.model.FormState;

final class ImageFragmentLoadConsumer implements Consumer<FormState> {
  private final ImageFragment fragment;

  ImageFragmentLoadConsumer(ImageFragment imageFragment) {
    fragment = imageFragment;
  }

  @Override public final void accept(FormState data) {
    ImageFragment fragment = this.fragment;
    try {
      Bitmap bitmap = ImageFragment.decodeSampledBitmap(
          data.message, fragment.imageView.getWidth(), fragment.imageView.getHeight());
      fragment.imageView.setImageBitmap(bitmap);
    } catch (OutOfMemoryError error) {
      System.gc();
      Bitmap bitmap = ImageFragment.decodeSampledBitmap(
          data.message, fragment.imageView.getWidth(), fragment.imageView.getHeight());
      fragment.imageView.setImageBitmap(bitmap);
    }
  }
}
