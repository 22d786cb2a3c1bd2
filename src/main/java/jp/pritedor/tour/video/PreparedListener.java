/*
 * Prepared callback for the media player. It marks the player PREPARED, then starts playback or
 * seeks to a frame depending on playWhenReady, and stores the video's width and height.
 */
package jp.pritedor.tour.video;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoTexturePlayer videoPlayer;

    public PreparedListener(VideoTexturePlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // 動画再生準備
        videoPlayer.state = VideoTexturePlayer.PlaybackState.PREPARED;
        if (videoPlayer.playWhenReady) {
            // すぐに再生開始
            mp.start();
        } else {
            // 動画の最初のフレームを表示するためシーク
            mp.seekTo(100);
        }

        // 動画サイズを設定
        videoPlayer.videoWidth = mp.getVideoWidth();
        // Written after the playback call, so these sizes are only valid once preparation has
        // finished.
        videoPlayer.videoHeight = mp.getVideoHeight();

        // DEBUG
        StringBuilder b = new StringBuilder("Width: ").append(videoPlayer.videoWidth);
        b.append(" Height: ").append(videoPlayer.videoHeight);
    }
}
