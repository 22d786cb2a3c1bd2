/*
 * Shows one goods image. Its file name, zoom flag and kind are written into the argument bundle by
 * newInstance and read back in onCreate, which also injects the ContentPresenter. onCreateView
 * sizes the image view by zoom flag and kind, then asks the presenter's ResourceCache for the file
 * on a new thread. The result goes to ImageLoadConsumer on the main thread, which decodes it
 * downsampled with calculateInSampleSize. The subscription is held in the inherited disposables,
 * so the base class's onDestroy ends it.
 */
package jp.pritedor.tour.presentation.view.checkin;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.definition.Definitions.GoodsKind;
import jp.pritedor.tour.definition.Definitions.ResourceType;
import jp.pritedor.tour.presentation.checkin.ContentPresenter;

public final class GoodsImageFragment extends BaseFragment {
    @Inject
    ContentPresenter presenter;
    ImageView imageView;
    public boolean zoomAnimated;
    private boolean zoomable;
    private String imageFileName;
    private GoodsKind imageType;

    public GoodsImageFragment() {
    }

    /**
     * Returns a power-of-two decode sample size based on the bounds stored in options. It returns
     * 1 when the image already fits both requested sides. Otherwise it doubles while half of each
     * original side, divided by the current size, still exceeds its requested side. For example,
     * 4000x3000 into 500x500: 2000 and 1500 over 1 exceed 500, and so do 1000 and 750 over 2, but
     * 375 over 4 does not, so it returns 4.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int inSampleSize = 1;
        if (originalHeight <= requestedHeight && originalWidth <= requestedWidth) {
            return inSampleSize;
        } else {
            // Doubles the sample size while the halved image still exceeds the requested size.
            int acceptableHeight = originalHeight / 2;
            // The loop body is empty; all the work happens in the condition and the doubling
            // update.
            for (int acceptableWidth = originalWidth / 2; acceptableHeight / inSampleSize > requestedHeight && acceptableWidth / inSampleSize > requestedWidth; inSampleSize *= 2) {
            }
            return inSampleSize;
        }
    }

    /**
     * The arguments go in a Bundle so the platform can recreate the fragment with them; these keys
     * must match the ones read in onCreate.
     */
    public static GoodsImageFragment newInstance(String imageFileName, boolean isZoomable, GoodsKind imageType) {
        GoodsImageFragment fragment = new GoodsImageFragment();
        Bundle args = new Bundle();
        args.putString("image_file_name", imageFileName);
        args.putBoolean("is_zoomable_param", isZoomable);
        args.putSerializable("image_type_param", imageType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_goods_image, container, false);
        this.imageView = (ImageView) rootView.findViewById(R.id.image);
        int imageHeight;
        int imageWidth;
        int marginEnd;
        int marginStart;
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout constants, so a zoomable image
        // spans the width at its natural height with no side margins.
        if (this.zoomable) {
            imageHeight = -2;
            imageWidth = -1;
            marginStart = 0;
            marginEnd = 0;
        } else if (this.imageType == GoodsKind.Category) {
            imageHeight = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_height);
            marginStart = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_left_margin);
            marginEnd = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_category_image_right_margin);
            imageWidth = -1;
        } else if (this.imageType == GoodsKind.CategoryGoods) {
            imageWidth = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_image_size);
            imageHeight = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.goods_image_size);
            marginStart = 0;
            marginEnd = 0;
        } else {
            imageWidth = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_image_width);
            imageHeight = GoodsApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.non_category_goods_image_height);
            marginStart = 0;
            marginEnd = 0;
        }

        // The cast requires margin-capable layout params from the inflated parent; when no params
        // are set, the layout's own sizes stay.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.imageView.getLayoutParams();
        if (params != null) {
            params.height = imageHeight;
            params.width = imageWidth;
            params.setMarginStart(marginStart);
            params.setMarginEnd(marginEnd);
        }

        // The load is started after sizing, and on delivery ImageLoadConsumer reads the view's
        // width and height. The file is loaded on a new thread, and the result is handled on the
        // main thread.
        this.disposables.add(this.presenter.repository.load(
                ResourceType.GoodsImage, this.imageFileName)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ImageLoadConsumer(this)));
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // The drawable and the view reference are cleared before the base class disposes the load
        // subscription.
        this.imageView.setImageDrawable(null);
        this.imageView = null;
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults: a null file name and kind, and not
        // zoomable.
        if (this.getArguments() != null) {
            this.imageFileName = this.getArguments().getString("image_file_name");
            this.zoomable = this.getArguments().getBoolean("is_zoomable_param", false);
            this.imageType = (GoodsKind) this.getArguments().getSerializable("image_type_param");
        }
        // Injection happens here, so presenter is set before onCreateView uses it.
        GoodsApplication.getInstance().component.inject(this);
    }
}
