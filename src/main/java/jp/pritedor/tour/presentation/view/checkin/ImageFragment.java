/*
 * Shows one image scaled to its ImageView, loaded either from an app asset or through the view
 * model's use case. The URL and the asset flag arrive through the arguments. Loading waits for a
 * global layout pass so that the view's width and height are known, and the listener then removes
 * itself, so loading runs once per created view. Assets are decoded on the main thread in two
 * passes. Other images are fetched on a new thread, and ImageFragmentLoadConsumer decodes them
 * from the returned path.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.checkin.SimpleTicketViewModel;

public final class ImageFragment extends BaseFragment {

  private static final String ARG_PARAM_IMAGE_URL = "image_url_param";
  private static final String ARG_PARAM_FROM_ASSET = "from_asset_param";

  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  ImageView imageView;
  @Inject SimpleTicketViewModel presenter;

  private String imageUrl;
  private boolean fromAsset;

  /**
   * Takes the smaller of the two integer ratios between image size and view size. For example, a
   * 4000x3000 image in a 1000x1000 view gives min(3, 4) = 3, which the decoder rounds down to the
   * power of two 2. An image smaller than the view gives 0, which becomes 1. A zero requested
   * width or height throws an ArithmeticException.
   */
  private static int computeSampleSize(
      BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int inSampleSize = Math.min(options.outHeight / reqHeight, options.outWidth / reqWidth);
    return inSampleSize <= 0 ? 1 : inSampleSize;
  }

  /**
   * The first decode reads only the bounds and allocates no pixels. The second decode uses the
   * computed sample size, so the file is opened and read twice.
   */
  static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(pathName, options);
    // Calculate inSampleSize
    options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(pathName, options);
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   */
  public static ImageFragment newInstance(String imageUrl, boolean fromAsset) {
    ImageFragment fragment = new ImageFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM_IMAGE_URL, imageUrl);
    args.putBoolean(ARG_PARAM_FROM_ASSET, fromAsset);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      imageUrl = getArguments().getString(ARG_PARAM_IMAGE_URL);
      fromAsset = getArguments().getBoolean(ARG_PARAM_FROM_ASSET);
    }
    GoodsApplication.getInstance().component.inject(this);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_manual, container, false);
    imageView = (ImageView) view.findViewById(R.id.image);
    // Runs after layout, when getWidth and getHeight are no longer 0 and computeSampleSize has
    // real sizes to divide by.
    layoutListener = () -> {
      InputStream is = null;
      if (fromAsset) {
        try {
          is = getActivity().getAssets().open(imageUrl);
          BitmapFactory.Options options = new BitmapFactory.Options();
          int width = imageView.getWidth();
          int height = imageView.getHeight();
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeStream(is, null, options);
          // Rewinds the asset stream to its start. Without this, the second decode would continue
          // from where the bounds pass stopped.
          is.reset();
          options.inSampleSize = computeSampleSize(options, width, height);
          options.inJustDecodeBounds = false;
          Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
          imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
          // Any failure while opening or decoding is logged, and the view is left with no image.
          Log.e("ImageFragment", "Failed to load asset image: " + imageUrl, e);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
            }
          }
        }
      } else {
        // Images that are not assets load on a new thread and are decoded on the main thread by
        // ImageFragmentLoadConsumer. The subscription is held in disposables.
        disposables.add(
            presenter.useCase.fetchByName(imageUrl, false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageFragmentLoadConsumer(this)));
      }
      // Removing the listener here stops every later layout pass from loading the image again.
      imageView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    };
    imageView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

    return view;
  }

  @Override public void onDestroy() {
    // Drops the bitmap reference held by the view before the view itself is released.
    imageView.setImageDrawable(null);
    imageView = null;
    super.onDestroy();
  }
}
