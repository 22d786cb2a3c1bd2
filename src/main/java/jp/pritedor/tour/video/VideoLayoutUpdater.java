/*
 * Runnable that applies the player's transform matrix to its textureView when it runs.
 */
package jp.pritedor.tour.video;

public final class VideoLayoutUpdater implements Runnable {
    final VideoTexturePlayer videoPlayer;

    public VideoLayoutUpdater(VideoTexturePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void run() {
        videoPlayer.textureView.setTransform(videoPlayer.transform);
    }
}
