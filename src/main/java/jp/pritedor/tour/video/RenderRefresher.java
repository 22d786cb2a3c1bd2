/*
 * Runnable that asks the player's textureView to redraw; postInvalidate may be called from any
 * thread.
 */
package jp.pritedor.tour.video;

public final class RenderRefresher implements Runnable {
    final VideoTexturePlayer videoPlayer;

    public RenderRefresher(VideoTexturePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void run() {
        videoPlayer.textureView.postInvalidate();
    }
}
