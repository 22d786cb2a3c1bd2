/*
 * Completion callback for the media player. When loop is set, it seeks back to the start.
 */
package jp.pritedor.tour.video;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoTexturePlayer videoPlayer;

    public CompletionListener(VideoTexturePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        if (videoPlayer.loop) {
            // 最初から再生
            videoPlayer.restart();
        }

        // The flag is set even after a loop restart.
        videoPlayer.completed = true;
    }
}
