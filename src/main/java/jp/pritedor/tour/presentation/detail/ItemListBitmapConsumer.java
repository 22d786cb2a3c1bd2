/*
 * Same decode-and-cache step as BitmapConsumer, but for the list view model. The bitmap goes into
 * ItemListViewModel's own class-wide cache, which is separate from the detail cache.
 */
package jp.pritedor.tour.presentation.detail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.pritedor.tour.domain.model.FormState;

/**
 * Decodes the received file into a bitmap, caches it under the key and shows it.
 */
public final class ItemListBitmapConsumer implements io.reactivex.functions.Consumer {

    public ItemListBitmapConsumer(ItemListViewModel viewModel, String key) {
        this.viewModel = viewModel;
        this.key = key;
    }

    @Override
    public final void accept(Object value) {
        final String path = ((FormState) value).message;
        final Bitmap image = BitmapFactory.decodeFile(path);
        // A failed decode yields null and leaves both the cache and the shown image as they were.
        if (image != null) {
            ItemListViewModel.bitmapCache.put(key, image);
            viewModel.setImage(image);
        }
    }

    private final ItemListViewModel viewModel;
    private final String key;
}
