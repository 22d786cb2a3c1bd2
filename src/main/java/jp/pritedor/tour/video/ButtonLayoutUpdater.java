/*
 * Runnable that, when run, sets the player's imageView to its current imageMatrix.
 */
package jp.pritedor.tour.video;

public final class ButtonLayoutUpdater implements Runnable {
    final VideoTexturePlayer videoPlayer;

    public ButtonLayoutUpdater(VideoTexturePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void run() {
        videoPlayer.imageView.setImageMatrix(videoPlayer.imageMatrix);
    }
}
