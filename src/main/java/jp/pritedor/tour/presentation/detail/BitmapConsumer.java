/*
 * Decodes the image file named in a received FormState and sends it to the detail view model. The
 * decoded bitmap is also stored in ItemDetailViewModel's class-wide cache, under the key given at
 * construction.
 */
package jp.pritedor.tour.presentation.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.pritedor.tour.domain.model.FormState;

public final class BitmapConsumer implements io.reactivex.functions.Consumer {

    public BitmapConsumer(ItemDetailViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final void accept(Object value) {
        final String path = ((FormState) value).message;
        final Bitmap image = BitmapFactory.decodeFile(path);
        // decodeFile returns null when the path can't be decoded, so in that case neither the
        // cache nor the view model's image changes.
        if (image != null) {
            ItemDetailViewModel.bitmapCache.put(key, image);
            viewModel.setImage(image);
        }
    }

    private final ItemDetailViewModel viewModel;
    private final String key;
}
