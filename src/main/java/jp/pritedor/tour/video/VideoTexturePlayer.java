package jp.pritedor.tour.video;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

/**
 * Shared playback state for a MediaPlayer rendering into a TextureView; the listener and Runnable
 * classes in this package read and write its public fields.
 */
public final class VideoTexturePlayer implements TextureView.SurfaceTextureListener {

    private static String TAG = "VideoTexturePlayer";
    public Activity activity;
    public MediaPlayer mediaPlayer = null;
    public TextureView textureView = null;
    public Surface surface = null;
    public String videoUrl;
    public ImageView imageView = null;
    public Matrix transform = new Matrix();
    public Matrix imageMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    /**
     * Indicates whether video playback has started.
     */
    public boolean started = false;

    /**
     * Play automatically when video is ready.
     */
    public boolean playWhenReady = false;

    /**
     * View visibility updating task.
     */
    public final class ViewVisibilityTask implements Runnable {
        public View view;
        public int visibility;

        private ViewVisibilityTask() {}

        public void run() {
            // view and visibility must be set before the task is run.
            view.setVisibility(visibility);
        }
    }

    public boolean loop = false;

    /**
     * Whether the video plays without sound; the owner sets the MediaPlayer volume to match.
     */
    public boolean muted = false;

    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public int displayWidth;
    public int displayHeight;

    /**
     * Task for updating TextureView layout.
     */
    public Runnable transformTask = null;

    /**
     * Task for updating ImageView layout.
     */
    public Runnable imageMatrixTask = null;

    /**
     * The public Player state.
     */
    public enum PlaybackState {
        NOT_PREPARED(1),
        PREPARING(2),
        PREPARED(3);

        private PlaybackState(int state) {
            this.state = state;
        }

        private final int state;
    }

    /**
     * The public Player state.
     */
    public PlaybackState state = PlaybackState.NOT_PREPARED;

    public Point videoSize = new Point();
    public Point frameSize = new Point();

    /**
     * Indicates whether video completion has occurred.
     */
    public boolean completed = false;

    /**
     * Seek to start position.
     */
    public final void restart() {
        // Has no effect until preparation has finished.
        if ( state == PlaybackState.PREPARED ) {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * Invoked when a {@link TextureView}'s SurfaceTexture is ready
     * to use.
     * @param surface the Surface.
     * @param surfaceWidth the Surface width.
     * @param surfaceHeight the Surface height.
     */
    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int surfaceWidth, int surfaceHeight) {
        // mediaPlayer must already exist when the texture becomes available.
        this.surface = new Surface(surface);
        mediaPlayer.setSurface(this.surface);

        // Preparation starts only with a non-empty url; otherwise state is left unchanged.
        if ( videoUrl != null && videoUrl.length() > 0 ) {
            mediaPlayer.prepareAsync();
            state = PlaybackState.PREPARING;
        }

        this.surfaceWidth  = surfaceWidth;
        this.surfaceHeight = surfaceHeight;

    }

    /**
     * Invoked when the {@link TextureView}'s SurfaceTexture is about to be
     * destroyed.
     * @param surface the Surface.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detach and release the Surface created in onSurfaceTextureAvailable; a new one is made
        // when the texture becomes available again.
        if ( this.surface != null ) {
            if ( mediaPlayer != null ) {
                mediaPlayer.setSurface(null);
            }
            this.surface.release();
            this.surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    /**
     * Invoked when the {@link TextureView}'s SurfaceTexture is about to be
     * resized.
     * @param surface the Surface.
     * @param width the Surface width.
     * @param height the Surface height.
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        return;
    }

    /**
     * Invoked when the specified {@link TextureView}'s SurfaceTexture is updated.
     * @param surface the Surface.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        return;
    }

    /**
     * Task for updating the textureView.
     */
    public Runnable invalidateTask = null;

    /**
     * Task for displaying a view.
     */
    public ViewVisibilityTask showTask = new ViewVisibilityTask();

    /**
     * Task for hiding a view.
     */
    public ViewVisibilityTask hideTask = new ViewVisibilityTask();

    private Matrix warpMatrix = new Matrix();
    private float scale = 0;

    /**
     * Builds the projective matrix mapping the unit square onto the quadrilateral in src (x,y
     * pairs for points 0 to 3): (0,0) to p0, (1,0) to p3, (1,1) to p2, (0,1) to p1. src needs at
     * least 8 values. Example: {0,0, 0,2, 3,2, 3,0} gives a plain scale of 3 by 2.
     */
    public final Matrix computePerspectiveMatrix(float[] src) {
        float x0 = src[0];
        float y0 = src[1];
        float x1 = src[2];
        float y1 = src[3];
        float x2 = src[4];
        float y2 = src[5];
        float x3 = src[6];
        float y3 = src[7];

        // Both are zero for a parallelogram, which makes a13 and a23 zero and the result affine.
        float sx = x0 - x1 + x2 - x3;
        float sy = y0 - y1 + y2 - y3;

        float dx1 = x1 - x2;
        float dx2 = x3 - x2;
        float dy1 = y1 - y2;
        float dy2 = y3 - y2;

        // Zero when the sides meeting at point 2 are parallel or collapsed; float division then
        // yields infinite or NaN entries rather than throwing.
        float denominator = dy1 * dx2 - dx1 * dy2;

        float a13 = (dy1 * sx - dx1 * sy) / denominator;
        float a23 = (sy * dx2 - sx * dy2) / denominator;
        float a11 = a13 * x3 - x0 + x3;
        float a12 = a23 * x1 - x0 + x1;
        float a21 = a13 * y3 - y0 + y3;
        float a22 = a23 * y1 - y0 + y1;

        float[] temp = {
                a11, a12, x0,
                a21, a22, y0,
                a13, a23 , 1
        };

        // Overwrites and returns the same Matrix on each call, so an earlier result changes with
        // the next call.
        warpMatrix.setValues(temp);
        return  warpMatrix;
    }

}
