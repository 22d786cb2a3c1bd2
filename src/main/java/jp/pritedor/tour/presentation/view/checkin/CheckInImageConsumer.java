package jp.pritedor.tour.presentation.view.checkin;

import android.graphics.BitmapFactory;

final class CheckInImageConsumer implements io.reactivex.functions.Consumer {
    private final CheckInFragment fragment;

    CheckInImageConsumer(CheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        CheckInFragment checkInFragment = this.fragment;
        String path = (String) o;
        // Shows the file as an animated GIF, falling back to a plain bitmap
        try {
            // GifDrawable throws for files that are not GIFs (and an Error where its native part
            // can't load), and the catch then decodes the file as a still bitmap.
            pl.droidsonroids.gif.GifDrawable drawable = new pl.droidsonroids.gif.GifDrawable(path);
            checkInFragment.binding.image.setImageDrawable(drawable);
        } catch (Exception | LinkageError e) {
            // decodeFile returns null for an unreadable file, and the image view is then cleared.
            checkInFragment.binding.image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
