/*
 * Runs a native camera-based marker recognizer and overlays a video and a play button on
 * recognized markers. After camera permission is granted, dictionary entries are fetched, their
 * files are resolved, and setupSmartAR builds the native core and a GLSurfaceView whose renderer
 * draws each frame natively and pushes results into RxJava subjects. subscribe() turns those
 * subjects into actions: opening a URL, loading and scheduling a video, fading it in, stopping it
 * when the marker leaves, or waiting for a tap on the play button. The native handle mSampleCore
 * and the flag mSampleCoreCreateFailed are shared by the renderer, the lifecycle callbacks and the
 * video helpers. One VideoTexturePlayer holds the MediaPlayer, the overlay views and the matrices
 * that the GL thread computes and the UI thread applies.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.databinding.ActivitySmartArBinding;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.CacheConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.FormState;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.viewmodel.ChartPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;
import jp.pritedor.tour.video.VideoTexturePlayer;
import jp.pritedor.tour.video.ButtonLayoutUpdater;
import jp.pritedor.tour.video.CompletionListener;
import jp.pritedor.tour.video.PreparedListener;
import jp.pritedor.tour.video.RenderRefresher;
import jp.pritedor.tour.video.VideoLayoutUpdater;

/**
 * Read Augmented reality objects and videos.
 */
public class ReadARActivity extends BaseActivity implements
        View.OnTouchListener {

    static {
        // Both native libraries load when the class is initialised, before any native method below
        // can be called.
        System.loadLibrary("smartar");
        System.loadLibrary("sample_api");
    }
    /**
     * Evaluates to 0 because FIRST is 1, and this value is the recognition mode passed to
     * nativeCreate.
     */
    private final int mDefaultRecogMode = IntConstants.FIRST - 1;
    View mInstructionView;
    /**
     * The entry of the marker now in view. The matched-marker subscriber sets it, the renderer
     * reads and clears it, and it is null while nothing is recognized.
     */
    DictionaryEntry mDetectedDictionary;
    @Inject
    ToolbarViewModel commonNaviViewModel;
    @Inject
    ChartPresenter viewModel;
    private ActivitySmartArBinding binding;
    private boolean isOnPause;
    private SurfaceView mDummyView;
    private GLSurfaceView mGLView;
    /**
     * Handle returned by nativeCreate and passed to every native method; onDestroy resets it to 0.
     */
    private long mSampleCore;
    /**
     * The entry whose video is loaded into the player. loadVideoByDictionary compares it by
     * reference to choose between a full reload and a restart.
     */
    private DictionaryEntry mLoadedDictionary;
    /**
     * Starts true, so lifecycle and renderer callbacks skip native calls until setupSmartAR has
     * built the core and nativeCreateFailed reports success.
     */
    private boolean mSampleCoreCreateFailed = true;
    private TextureView mTextureView = null;
    private ImageView mPlayButtonView = null;
    /**
     * Receives the native draw result each frame, or an empty string when nothing is drawn.
     */
    private Subject<String> matchedObservable = PublishSubject.create();
    /**
     * True while the play button is shown; touches start playback only in this state.
     */
    private boolean mShowPlayButton = false;
    /**
     * Wall-clock time in milliseconds at which playback should start, or -1 when nothing is
     * scheduled. It also drives the fade-in until it is reset to -1.
     */
    private long mVideoStartSchedule = -1;
    /**
     * Opacity factor taken from an entry's alphaHex and multiplied into the fade-in alpha.
     */
    private float mVideoAlpha = 1.0f;
    /**
     * Enter carries a MarkerDetection for a usable marker, exit fires when drawing stops, touch
     * fires on a tap, and update fires on every rendered frame while a marker is detected.
     */
    private Subject<MarkerDetection> videoMarkerEnterFrameObservable = PublishSubject
            .create();
    private Subject<DictionaryEntry> videoMarkerExitFrameObservable = PublishSubject
            .create();
    private Subject<DictionaryEntry> videoTouchObservable = PublishSubject
            .create();
    private Subject<DictionaryEntry> videoUpdateObservable = PublishSubject
            .create();

    /**
     * Defaults used until loadVideoByDictionary replaces them with the codes from an entry.
     */
    private TriggerOption mTriggerOption = TriggerOption.AUTOMATIC;

    private OnEndFrameOption mOnEndFrameOption = OnEndFrameOption.LAST_FRAME;
    private OnOutFrameOption mOnOutFrameOption = OnOutFrameOption.REMOVE;
    private VideoTexturePlayer mVideoPlayer;

    /**
     * Builds the native core from dictionary files given as two parallel arrays in the same order.
     * The returned handle must be checked with nativeCreateFailed before use.
     */
    private native long nativeCreate(Context context, int recogMode,
                                     int JpegImageTxSize, String[] dictPaths, String[] dictNames);

    private native boolean nativeCreateFailed(long nativeObjectAddress);

    private native void nativeSurfaceCreated(long nativeObjectAddress);

    private native void nativeSurfaceChanged(long nativeObjectAddress,
                                             int viewWidth, int viewHeight);

    private native void nativeDestroySurface(long sampleCore);

    private native void nativeResume(long nativeObjectAddress,
                                     SurfaceView dummy);

    private native void nativePause(long nativeObjectAddress);

    private native void nativeDestroy(long nativeObjectAddress);

    private native void nativeSetButtonScale(long nativeObjectAddress, float scale);

    private native void nativeSetButtonDimension(long sampleCore, int width,
                                                 int hight);

    private native void nativeSetVideoScale(long nativeObjectAddress,
                                            float scale);

    private native void nativeSetVideoTranslation(long nativeObjectAddress,
                                                  float x, float y, float z);

    private native void nativeSetVideoRotation(long nativeObjectAddress,
                                               float x, float y, float z);

    private native void nativeSetVideoDimension(long sampleCore, int width,
                                                int height);

    /**
     * Draws one camera frame and returns a result string. subscribe() treats it as a recognized
     * dictionary file name when it ends in .dic, and null or empty counts as nothing drawn.
     */
    private native String nativeDrawFrame(long nativeObjectAddress);

    /**
     * onDrawFrame reads eight values from this array, four (x, y) corner pairs, and converts them
     * to pixels.
     */
    private native float[] nativeGetVideoVertices(long sampleCore);

    private native float[] nativeGetButtonVertices(long nativeObjectAddress);

    /**
     * Result code of native initialization, looked up in SmartInitResult when creation fails.
     */
    private native int nativeSmartInitResultCode(long nativeObjectAddress);

    /**
     * SmartAR内部エラーコード
     *
     */
    public enum SmartInitResult {
        OK(0),
        ERROR_UNINITIALIZED(-2138308608),
        ERROR_ALREADY_INITIALIZED(-2138308607),
        ERROR_OUT_OF_MEMORY(-2138308606),
        ERROR_NOT_STOPPED(-2138308605),
        ERROR_NOT_EMPTY(-2138308604),
        ERROR_INVALID_VALUE(-2138308603),
        ERROR_INVALID_POINTER(-2138308602),
        ERROR_ALREADY_REGISTERED(-2138308601),
        ERROR_NOT_REGISTERED(-2138308600),
        ERROR_ALREADY_STARTED(-2138308599),
        ERROR_NOT_STARTED(-2138308598),
        ERROR_NOT_REQUIRED(-2138308597),
        ERROR_VERSION_MISSMATCH(-2138308596),
        ERROR_NO_DICTIONARY(-2138308595),
        ERROR_BUSY(-2138308594),
        ERROR_EXPIRED_LICENSE(-2138308591),
        ERROR_INVALID_DICTIONARY(-2138308589);

        public final int code;

        SmartInitResult(int aCode) {
            this.code = aCode;
        }

        /**
         * Scans every constant in turn and returns null for a code that matches none, so callers
         * must handle null.
         */
        public static SmartInitResult fromCode(int aCode) {
            for (SmartInitResult r : values()) {
                if (aCode == r.code) {
                    return r;
                }
            }
            return null;
        }
    }

    /**
     * Copies a bundled asset into the content directory under aFileName. An existing file of that
     * name is kept as it is, and the stream is read in chunks sized by is.available().
     */
    private void copyFileToContentDir(String aAssetName, String aFileName) {

        String destName = getSavePath(aFileName);
        AssetManager assetMng = this.getAssets();

        File file = new File(destName);
        if (file.exists()) {
            return;
        }

        InputStream is;
        try {
            is = assetMng.open(aAssetName, AssetManager.ACCESS_BUFFER);
            FileOutputStream fos = new FileOutputStream(destName);

            byte[] buf = new byte[is.available()];
            int readLen;
            while ((readLen = is.read(buf)) != -1) {
                fos.write(buf, 0, readLen);
            }

            is.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {

        }

    }

    private static String getSavePath(String fileName) {
        // Plain string concatenation, so no separator is inserted between the directory constant
        // and the name.
        return CacheConstants.CONTENT_DIRECTORY + fileName;
    }

    /**
     * Fetches the entry list, then resolves each entry's file one after another, and builds the
     * native core only if every file resolved.
     */
    private void loadDictionaryList() {
        subscriptions.add(viewModel.observeStatusNames()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When the status list does not succeed, nothing further happens: no core is
                    // built and no dialog is shown.
                    if (result.status == Definitions.ResultCode.Success) {
                        List<io.reactivex.Single<FormState>> fileList = new ArrayList<>();
                        List<DictionaryEntry> dictionaryList = result.names;

                        for (DictionaryEntry iDictionary : dictionaryList) {
                            // One Single per entry, in list order. concat below subscribes to them
                            // one at a time, so the results arrive in this order and fill the
                            // arrays by index.
                            fileList.add(viewModel.resourceCache.fetchByName(iDictionary.fileName, false));
                        }

                        // Single-element arrays let the lambdas change these values. state[0]
                        // turns false on the first failed fetch, and later results are then
                        // ignored; index[0] is the next free slot.
                        final boolean[] state = {true};
                        final String[] dictionaryPath = new String[dictionaryList.size()];
                        final String[] dictionaryNames = new String[dictionaryList.size()];
                        final int[] index = {0};
                        subscriptions.add(io.reactivex.Single.concat(fileList)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(fileResult -> {
                                    if (state[0]) {
                                        if (fileResult.status == Definitions.ResultCode.Success) {
                                            File file = new File(fileResult.message);
                                            String absolutePath = file.getAbsolutePath();
                                            String fileName = file.getName();
                                            dictionaryPath[index[0]] = absolutePath;
                                            dictionaryNames[index[0]] = fileName;
                                            index[0]++;
                                        } else {
                                            state[0] = false;
                                        }
                                    }
                                }, e -> showErrorDialog(SMART_INIT_ERROR_DIALOG), () -> {
                                    // Runs once every fetch has finished. With an empty entry
                                    // list, concat completes at once and setupSmartAR receives
                                    // empty arrays.
                                    if (state[0]) {
                                        setupSmartAR(dictionaryPath, dictionaryNames);
                                        if (!mSampleCoreCreateFailed) {
                                            // Resumed here because this load finishes after
                                            // onResume, and onResume resumes the core only after a
                                            // pause.
                                            nativeResume(mSampleCore, mDummyView);
                                            mGLView.onResume();
                                        }
                                    } else {
                                        showErrorDialog(SMART_INIT_ERROR_DIALOG);
                                    }
                                }));
                    }
                })
        );
    }

    /**
     * If camera permission is missing, it is requested and loading continues in
     * onRequestPermissionsResult; otherwise dictionaries load at once.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Keeps lifecycle callbacks from touching the native core while the permission request
            // is pending.
            mSampleCoreCreateFailed = true;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA);
        } else {
            loadDictionaryList();
        }
    }

    /**
     * Creates the GL view and installs its surface factory and renderer, then creates the native
     * core and applies default placement. Errors during creation end in a dialog instead of camera
     * setup.
     */
    private void setupSmartAR(final String[] dictionaryPath, final String[] dictionaryNames) {
        mGLView = new GLSurfaceView(this);
        mGLView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mGLView.setKeepScreenOn(true);
        binding.glViewHolder.addView(mGLView);
        // GLSurfaceView needs these EGL settings before setRenderer is called.
        mGLView.setEGLContextClientVersion(2);
        mGLView.setEGLConfigChooser(5, 6, 5, 0, 0, 0);
        mGLView.setEGLConfigChooser(true);
        // Asks for the GL surface to be layered above another SurfaceView in the window while
        // staying behind the window's ordinary views.
        mGLView.setZOrderMediaOverlay(true);

        mGLView.setEGLWindowSurfaceFactory(new GLSurfaceView.EGLWindowSurfaceFactory() {
            @Override
            public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
                                                  Object nativeWindow) {
                EGLSurface surface = null;
                surface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
                return surface;
            }
            @Override
            public void destroySurface(EGL10 egl, EGLDisplay display,
                                       EGLSurface surface) {
                // Playback is stopped before the native surface is torn down. The EGL surface is
                // destroyed in every case.
                if (!mSampleCoreCreateFailed) {
                    stopVideoImmediately();
                    nativeDestroySurface(mSampleCore);
                }
                egl.eglDestroySurface(display, surface);
            }
        });
        mGLView.setOnTouchListener(this);
        // Renderer callbacks run on the GLSurfaceView rendering thread, which is why every view
        // change below is posted with runOnUiThread.
        mGLView.setRenderer(new ReadARRenderer(this) {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                if (!mSampleCoreCreateFailed) {
                    nativeSurfaceCreated(mSampleCore);
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                if (!mSampleCoreCreateFailed) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // Enlarges the size handed to native: portrait adds 48 dp to the height and
                    // landscape adds 42 dp to the width. For example, at density 3.0 a 1080x1920
                    // portrait surface becomes 1080x2064. The player keeps the same enlarged size
                    // so the vertex mapping below matches.
                    switch (getResources().getConfiguration().orientation) {
                        case Configuration.ORIENTATION_PORTRAIT:
                            height += (int) (48 * displayMetrics.density);
                            break;
                        case Configuration.ORIENTATION_LANDSCAPE:
                            width += (int) (42 * displayMetrics.density);
                            break;
                    }
                    nativeSurfaceChanged(mSampleCore, width, height);
                    mVideoPlayer.surfaceWidth = width;
                    mVideoPlayer.surfaceHeight = height;
                }
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                if (!mSampleCoreCreateFailed) {
                    // Fires on every frame while a marker is detected; the subscriber on the main
                    // thread uses it to start scheduled playback and step the fade.
                    if (mDetectedDictionary != null) {
                        videoUpdateObservable.onNext(mDetectedDictionary);
                    }
                    // Once the player is prepared, its video size is sent each frame in place of
                    // the 1920x1080 default set in setupSmartAR.
                    if (mSampleCore != 0
                            && mVideoPlayer.state == VideoTexturePlayer.PlaybackState.PREPARED) {
                        nativeSetVideoDimension(mSampleCore, mVideoPlayer.videoWidth, mVideoPlayer.videoHeight);
                    }

                    final String outputInfo = nativeDrawFrame(mSampleCore);
                    // True only for a non-null, non-empty result.
                    final boolean isDraw = (outputInfo != null && outputInfo.length() > 0);

                    final VideoTexturePlayer player = mVideoPlayer;

                    // Map the normalized video vertices onto surface pixel coordinates.
                    float[] videoVertices = nativeGetVideoVertices(mSampleCore);
                    // Even indices are x and odd indices are y. x maps -1..1 onto 0..surfaceWidth,
                    // and y is flipped and then shifted up by the gap between surface and display
                    // height. With a 1080x2064 surface and display height 1920: x -1 gives 0 and x
                    // 1 gives 1080; y 1 gives -144 and y -1 gives 1920.
                    for (int i = 0; i < 8; i++) {
                        if (i % 2 == 0) {
                            videoVertices[i] = videoVertices[i] * player.surfaceWidth / 2.0f
                                    + player.surfaceWidth / 2.0f;
                        } else {
                            videoVertices[i] = -(videoVertices[i] * player.surfaceHeight / 2.0f)
                                    + player.surfaceHeight / 2.0f
                                    - Math.abs(player.surfaceHeight - player.displayHeight);
                        }
                    }
                    // The perspective matrix from the four corners is combined with a
                    // 1/displayWidth by 1/displayHeight prescale in player.transform, and
                    // transformTask is then posted to the UI thread.
                    Matrix videoMatrix = player.computePerspectiveMatrix(videoVertices);
                    player.transform.reset();
                    player.transform.preConcat(videoMatrix);
                    player.transform.preScale(1.0f / player.displayWidth, 1.0f / player.displayHeight);
                    player.activity.runOnUiThread(player.transformTask);

                    // Same mapping for the play button, then fit the button image into its view.
                    float[] buttonVertices = nativeGetButtonVertices(mSampleCore);
                    for (int i = 0; i < 8; i++) {
                        if (i % 2 == 0) {
                            buttonVertices[i] = buttonVertices[i] * player.surfaceWidth / 2.0f
                                    + player.surfaceWidth / 2;
                        } else {
                            buttonVertices[i] = -(buttonVertices[i] * player.surfaceHeight / 2.0f)
                                    + player.surfaceHeight / 2
                                    - Math.abs(player.surfaceHeight - player.displayHeight);
                        }
                    }
                    Matrix buttonMatrix = player.computePerspectiveMatrix(buttonVertices);
                    player.imageMatrix.reset();
                    player.imageMatrix.preConcat(buttonMatrix);
                    player.imageMatrix.preScale(1.0f / player.displayWidth, 1.0f / player.displayHeight);
                    // frameSize takes the image view's current size, and videoSize holds the
                    // button bitmap size loaded in onCreate. setRectToRect with CENTER scales
                    // uniformly and centres: a 512x512 bitmap in a 1080x1920 view scales by about
                    // 2.11 to 1080x1080 and shifts down 420 px.
                    player.frameSize.set(player.imageView.getWidth(), player.imageView.getHeight());
                    RectF imageRect = new RectF(0.0f, 0.0f, player.videoSize.x, player.videoSize.y);
                    RectF viewRect = new RectF(0.0f, 0.0f, player.frameSize.x, player.frameSize.y);
                    player.savedMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
                    player.imageMatrix.preConcat(player.savedMatrix);
                    // Stretches the button horizontally by displayWidth/displayHeight around the
                    // button's horizontal centre. This counters the 1/displayWidth and
                    // 1/displayHeight prescale above so the image keeps its aspect ratio.
                    player.imageMatrix.preScale((float) player.displayWidth / player.displayHeight, 1.0f,
                            player.displayWidth * ((float) player.videoSize.x / player.displayWidth) / 2.0f,
                            player.displayHeight / 2.0f);
                    player.activity.runOnUiThread(player.imageMatrixTask);

                    final int visibility;
                    // The texture view is hidden when nothing is drawn, or when playback has
                    // completed and the entry asks for the video to be removed at its end.
                    if (!isDraw || (mVideoPlayer.completed && mOnEndFrameOption == OnEndFrameOption.REMOVE)) {
                        visibility = View.INVISIBLE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    // Posted only when visibility actually changes, so the UI thread does not get
                    // a task every frame.
                    if (player.textureView.getVisibility() != visibility) {
                        player.showTask.view = player.textureView;
                        player.showTask.visibility = visibility;
                        player.activity.runOnUiThread(player.showTask);
                    }

                    // Created once, on first use.
                    if (player.invalidateTask == null) {
                        player.invalidateTask = new RenderRefresher(player);
                    }
                    // RenderRefresher is posted only while the player is not playing and the view
                    // has no redraw pending.
                    if (!player.mediaPlayer.isPlaying() && !player.textureView.isDirty()) {
                        player.activity.runOnUiThread(player.invalidateTask);
                    }

                    // The empty string is not matched by the .dic filter, but it still counts as a
                    // change for distinctUntilChanged, so the same file name passes again when the
                    // marker is seen again.
                    matchedObservable.onNext(isDraw ? outputInfo : "");
                    // On the first frame without a drawing after a detection, exit fires once and
                    // the detected entry is cleared; later empty frames do nothing.
                    if (!isDraw) {
                        if (mDetectedDictionary != null) {
                            videoMarkerExitFrameObservable.onNext(mDetectedDictionary);
                            mDetectedDictionary = null;
                        }
                    }
                    // A new fade task is posted on every frame in which the core exists.
                    ReadARActivity.this.runOnUiThread(
                            new ReadARInstructionFadeTask(this)
                    );
                }
            }
        });

        // mDummyView stays null, so nativeResume always receives null for it.
        mDummyView = null;

        mSampleCore = nativeCreate(this.getApplicationContext(), mDefaultRecogMode, 0, dictionaryPath, dictionaryNames);

        // The handle is queried even on failure, because nativeSmartInitResultCode below reads the
        // error code from it.
        mSampleCoreCreateFailed = nativeCreateFailed(mSampleCore);

        if (!mSampleCoreCreateFailed) {
            // Identity pose, scale 1, a 1920x1080 video and a 512x512 button at scale 0.8 hold
            // until loadVideoByDictionary, onDrawFrame and setShowPlayButton send real values.
            nativeSetVideoTranslation(mSampleCore, 0.0f, 0.0f, 0.0f);
            nativeSetVideoRotation(mSampleCore, 0.0f, 0.0f, 0.0f);
            nativeSetVideoScale(mSampleCore, 1.0f);
            nativeSetVideoDimension(mSampleCore, 1920, 1080);
            nativeSetButtonScale(mSampleCore, 0.8f);
            nativeSetButtonDimension(mSampleCore, 512, 512);
        }

        if (mSampleCoreCreateFailed) {

            // fromCode returns null for a code not listed in SmartInitResult, and then the general
            // init error dialog is shown.
            final SmartInitResult result = SmartInitResult.fromCode(nativeSmartInitResultCode(mSampleCore));
            if (result != null) {
                // Only an expired license gets its own dialog; every other known code, and any
                // unknown one, shows the general init error.
                switch (result) {
                    case ERROR_EXPIRED_LICENSE:
                        showErrorDialog(SMART_EXPIRED_LICENSE_DIALOG);
                        break;
                    default:
                        showErrorDialog(SMART_INIT_ERROR_DIALOG);
                }
            } else {
                showErrorDialog(SMART_INIT_ERROR_DIALOG);
            }
        } else {
            // Each of the nine camera parameters is passed as -1.
            nativeInitializeCameraSettings(mSampleCore, -1, -1, -1, -1, -1, -1, -1, -1, -1);
        }

    }

    private native void nativeInitializeCameraSettings(long nativeObjectAddress, int what,
                                                       int exposureMode, int whiteBalanceMode, int sceneMode, int focusMode, int currentZoom,
                                                       int maxZoom, int currentExposure, int minExposure);

    /**
     * Recognition mode values passed to the native core.
     */
    public static final class IntConstants {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        private static final int[] VALUES = {FIRST, SECOND};
    }

    /**
     * Connects each subject to its handler. It runs once, from onCreate. PublishSubject does not
     * replay, so anything emitted before these subscriptions exist is lost.
     */
    private void subscribe() {
        // Example: "shop.dic" becomes "shop", and the first entry whose fileName contains "shop"
        // is chosen, so "shop2.dic" would also match if it came first. blockingFirst(null) yields
        // null when no entry matches.
        subscriptions.add(matchedObservable
                        .distinctUntilChanged()
                        .filter(name -> name.endsWith(".dic"))
                        .map(name -> name.substring(0, name.lastIndexOf(".dic")))
                        .map(name -> new MarkerDetection(name, io.reactivex.Observable.fromIterable(viewModel.observeStatusNames().blockingGet().names)
                                .filter(dictionary -> dictionary.fileName.contains(name))
                                .blockingFirst(null)))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(marker -> {
                                    // Any markerType that does not map to URL takes the video
                                    // path. Otherwise inRange decides, and since inRange stays
                                    // false without an entry, only URL-type entries inside their
                                    // validity window open a browser.
                                    if (marker.dictionary != null
                                            && MarkerType.fromCode(marker.dictionary.markerType) != MarkerType.URL) {
                                        mDetectedDictionary = marker.dictionary;
                                        videoMarkerEnterFrameObservable.onNext(marker);
                                    } else {
                                        if (marker.inRange) {
                                            subscriptions.add(viewModel.tourUseCase.repository
                                                    .getShops()
                                                    .subscribeOn(Schedulers.newThread())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .filter(result -> result.status ==
                                                            Definitions.ResultCode.Success)
                                                    .subscribe(result -> {
                                                        // The URL is built from AppConstants.URL_FORMAT with
                                                        // the marker name and the message of a successful
                                                        // getShops result, then opened with ACTION_VIEW.
                                                        String url =
                                                                String.format(AppConstants.URL_FORMAT, marker
                                                                        .markerName, result
                                                                        .message);
                                                        Intent intent = new Intent(Intent
                                                                .ACTION_VIEW);
                                                        intent.setData(Uri.parse(url));
                                                        startActivity(intent);
                                                    }));
                                        }
                                    }
                                }
                        ));
        subscriptions.add(commonNaviViewModel.events
                .observe(NavigationEvent.class)
                .subscribe(event -> {
                    // Compares button codes, and only CLOSE finishes the activity.
                    if (event.type.code == NavigationEvent.ButtonType.CLOSE.code) {
                        finish();
                    }
                }));
        subscriptions.add(videoMarkerEnterFrameObservable
                .subscribe(marker -> {
                    // Outside the entry's validity window, the video is hidden and nothing is
                    // loaded.
                    if (!marker.inRange) {
                        ReadARActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextureView.setAlpha(0.0f);
                            }
                        });
                    } else {
                        // While an earlier load is still preparing, a new detection is ignored.
                        if (mVideoPlayer.state != VideoTexturePlayer.PlaybackState.PREPARING) {
                            loadVideoByDictionary(marker.dictionary);
                            // An INVALID trigger neither schedules playback nor shows the button.
                            switch (mTriggerOption) {
                                case AUTOMATIC:
                                    schedulePlayVideo((long) marker.dictionary.startDelay);
                                    break;
                                case BUTTON:
                                    setShowPlayButton(true);
                                    break;
                            }
                        }
                    }
                }, error -> {
                    error.getMessage();
                    error.printStackTrace();
                }));

        subscriptions.add(videoMarkerExitFrameObservable
                .subscribe(dictionary -> {
                    // With REMOVE the video stops and is hidden, while KEEP and INVALID leave it
                    // as it is. The play button is hidden on exit in every case.
                    if (mOnOutFrameOption == OnOutFrameOption.REMOVE) {
                        stopVideoImmediately();
                        ReadARActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextureView.setAlpha(0.0f);
                            }
                        });
                    }
                    if (mShowPlayButton) {
                        setShowPlayButton(false);
                    }
                }));
        subscriptions.add(videoUpdateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dictionary -> {
                    // Once the scheduled time has passed, playback starts if needed and alpha
                    // rises linearly over fadeInSeconds. With fadeInSeconds 2, 500 ms after the
                    // start alpha is 0.25 times mVideoAlpha. With fadeInSeconds 0 full alpha
                    // applies at once. Resetting the schedule to -1 ends the fade, and later
                    // frames leave alpha alone.
                    if (mVideoStartSchedule >= 0) {
                        final long currentUTime = System.currentTimeMillis();
                        if (mVideoStartSchedule < currentUTime) {
                            if (!mVideoPlayer.mediaPlayer.isPlaying()) {
                                playVideoImmediately();
                            }
                            float videoTime =
                                    (currentUTime -
                                            mVideoStartSchedule);
                            if (videoTime < ((float) dictionary.fadeInSeconds * 1000.0f)) {
                                float alpha = Math.min(1.0f,
                                        Math.max(0.0f,
                                                (videoTime / ((float) dictionary.fadeInSeconds * 1000.0f))));
                                mTextureView.setAlpha(alpha * mVideoAlpha);

                            } else {
                                mTextureView.setAlpha(1.0f * mVideoAlpha);
                                mVideoStartSchedule = -1;
                            }
                        }
                    }

                }, error -> {

                }));
        subscriptions.add(videoTouchObservable
                .subscribe(dictionary -> {
                    // Taps act only while the play button is shown; startDelay is counted from the
                    // tap.
                    if (mShowPlayButton) {
                        schedulePlayVideo((long) dictionary.startDelay);
                        setShowPlayButton(false);
                    }
                }));
    }


    private void schedulePlayVideo(long startDelay) {
        // startDelay is in seconds: a delay of 3 schedules playback at now plus 3000 ms.
        mVideoStartSchedule = System.currentTimeMillis() +
                (1000 * startDelay);

    }

    /**
     * Sends the button bitmap size to native on every call, then changes the image view's
     * visibility through hideTask on the UI thread, and only when it differs.
     */
    private void setShowPlayButton(boolean showPlayButton) {
        mShowPlayButton = showPlayButton;
        nativeSetButtonDimension(mSampleCore,
                mVideoPlayer.videoSize.x,
                mVideoPlayer.videoSize.y);
        final VideoTexturePlayer player = mVideoPlayer;
        final int visibility = showPlayButton ? View.VISIBLE : View.INVISIBLE;
        if (player.imageView.getVisibility() != visibility) {
            player.hideTask.view = player.imageView;
            player.hideTask.visibility = visibility;
            player.activity.runOnUiThread(player.hideTask);
        }
    }

    /**
     * Applies an entry's playback options and placement and points the MediaPlayer at its video
     * file, or restarts the player when the same entry object is already loaded.
     */
    private void loadVideoByDictionary(DictionaryEntry dictionary) {
        ReadARActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts transparent when the entry fades in, so the first frames do not appear at
                // full opacity.
                mTextureView.setAlpha(dictionary.fadeInSeconds > 0.0 ? 0.0f : 1.0f);
            }
        });
        // Reference comparison: only the identical entry object counts as already loaded.
        if (mLoadedDictionary != dictionary) {
            mTriggerOption = TriggerOption.fromCode(dictionary.triggerOption);
            mOnEndFrameOption = OnEndFrameOption.fromCode(dictionary.onEndFrameOption);
            mOnOutFrameOption = OnOutFrameOption.fromCode(dictionary.onOutFrameOption);
            // FIRST_FRAME sets the player's own loop flag; the MediaPlayer's looping is set
            // separately from dictionary.loop below.
            mVideoPlayer.loop = mOnEndFrameOption == OnEndFrameOption.FIRST_FRAME;

            final VideoTexturePlayer player = mVideoPlayer;
            final String videoPath = getSavePath(dictionary.videoFileName);
            try {
                player.state = VideoTexturePlayer.PlaybackState.NOT_PREPARED;
                player.completed = false;
                player.videoUrl = videoPath;
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(videoPath);
                // Preparation starts only when the player already has a surface. Otherwise the
                // state stays NOT_PREPARED, and playVideoImmediately begins preparation later.
                if (player.surface != null) {
                    player.mediaPlayer.setSurface(player.surface);
                    player.mediaPlayer.prepareAsync();
                    player.state = VideoTexturePlayer.PlaybackState.PREPARING;
                }
            } catch (IllegalArgumentException e) {
                e.getMessage();
            } catch (SecurityException e) {
                e.getMessage();
            } catch (IllegalStateException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            }

            mVideoPlayer.mediaPlayer.setLooping(dictionary.loop);

            final boolean muted = !dictionary.withSound;
            mVideoPlayer.muted = muted;
            final float volume = muted ? 0.0f : 1.0f;
            mVideoPlayer.mediaPlayer.setVolume(volume, volume);

            // Translation and scale are given in hundredths: translationX 50 becomes 0.5 and scale
            // 100 becomes 1.0. Rotations are passed unchanged.
            nativeSetVideoTranslation(mSampleCore,
                    dictionary.translationX / 100.0f,
                    dictionary.translationY / 100.0f,
                    dictionary.translationZ / 100.0f);
            nativeSetVideoRotation(mSampleCore,
                    dictionary.rotationX,
                    dictionary.rotationY,
                    dictionary.rotationZ);
            nativeSetVideoScale(mSampleCore, dictionary.scale / 100.0f);
            // Parsed as hexadecimal, and only the lowest byte is used, divided by 256: "80" gives
            // 0.5 and "ff" gives about 0.996. Text that is not hexadecimal makes parseLong throw.
            if (dictionary.alphaHex.length() > 0) {
                final long rgb = Long.parseLong(dictionary.alphaHex, 16);
                mVideoAlpha = ((int) ((rgb >> 0) & 0xff)) / 256.0f;
            } else {
                mVideoAlpha = 1.0f;
            }
            mLoadedDictionary = dictionary;
        } else {
            mVideoPlayer.restart();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        if (mDetectedDictionary != null) {
            videoTouchObservable.onNext(mDetectedDictionary);
            handled = true;
        }
        return handled;
    }

    /**
     * Stops only a player that is prepared and playing, and marks it NOT_PREPARED because a
     * stopped MediaPlayer must be prepared again before it can start. Whenever the player exists,
     * any pending schedule is cleared.
     */
    private void stopVideoImmediately() {
        if (mVideoPlayer != null) {

            if (mVideoPlayer.mediaPlayer.isPlaying()) {
                final VideoTexturePlayer player = mVideoPlayer;
                if (player.state == VideoTexturePlayer.PlaybackState.PREPARED
                        && player.mediaPlayer.isPlaying()) {
                    player.mediaPlayer.stop();
                    player.state = VideoTexturePlayer.PlaybackState.NOT_PREPARED;
                    player.completed = false;
                    player.playWhenReady = false;
                }
            }
            mVideoStartSchedule = -1;
        }

    }

    /**
     * Records playWhenReady first. A prepared player starts at once and stores its video size for
     * onDrawFrame; a NOT_PREPARED player begins asynchronous preparation; while PREPARING only the
     * flag is set.
     */
    private void playVideoImmediately() {
        if (mVideoPlayer != null) {
            final VideoTexturePlayer player = mVideoPlayer;
            player.playWhenReady = true;
            if (player.state == VideoTexturePlayer.PlaybackState.PREPARED) {
                player.mediaPlayer.start();
                player.videoWidth = player.mediaPlayer.getVideoWidth();
                player.videoHeight = player.mediaPlayer.getVideoHeight();
                player.completed = false;
            } else if (player.state == VideoTexturePlayer.PlaybackState.NOT_PREPARED) {
                player.mediaPlayer.prepareAsync();
                player.state = VideoTexturePlayer.PlaybackState.PREPARING;
            }
        }

    }

    /**
     * Pairs the marker name, with .dic removed, with its matched entry and fixes inRange at
     * construction. The Disposable methods only toggle a flag.
     */
    final private class MarkerDetection implements Disposable {
        public String markerName;
        public DictionaryEntry dictionary;
        boolean inRange;
        volatile boolean disposed = false;

        public MarkerDetection(String markerName, DictionaryEntry dictionary) {
            this.markerName = markerName;
            this.dictionary = dictionary;
            // Current time in whole seconds since the epoch, compared with the entry's validity
            // bounds.
            final long currentUTC = Calendar.getInstance().getTime().getTime() / 1000;
            // Validity is a half-open window in epoch seconds: validFrom is included, validTo is
            // excluded. Without a dictionary the marker is never in range.
            if (this.dictionary != null) {
                inRange = this.dictionary.validFrom <= currentUTC && currentUTC < this.dictionary.validTo;
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public enum MarkerType {
        /**
         * fromCode maps any unknown code to URL, so unrecognized marker types take the URL path in
         * subscribe().
         */
        URL(0), MOVIE(1);
        private final int value;

        MarkerType(int value) {
            this.value = value;
        }


        public static MarkerType fromCode(int code) {
            for (MarkerType r : MarkerType.values()) {
                if (code == r.value) {
                    return r;
                }
            }
            return MarkerType.URL;
        }
    }

    public enum TriggerOption {
        /**
         * Unknown codes map to INVALID, which in subscribe() neither schedules playback nor shows
         * the button.
         */
        INVALID(0), AUTOMATIC(1), BUTTON(2);
        private final int value;

        TriggerOption(int value) {
            this.value = value;
        }


        public static TriggerOption fromCode(int code) {
            for (TriggerOption r : TriggerOption.values()) {
                if (code == r.value) {
                    return r;
                }
            }
            return TriggerOption.INVALID;
        }
    }

    public enum OnOutFrameOption {
        /**
         * Unknown codes map to INVALID, which, like KEEP, leaves the video playing when the marker
         * leaves the frame.
         */
        INVALID(0), REMOVE(1), KEEP(2);
        private final int value;

        OnOutFrameOption(int value) {
            this.value = value;
        }


        public static OnOutFrameOption fromCode(int code) {
            for (OnOutFrameOption r : OnOutFrameOption.values()) {
                if (code == r.value) {
                    return r;
                }
            }
            return OnOutFrameOption.INVALID;
        }
    }

    public enum OnEndFrameOption {
        /**
         * Unknown codes map to INVALID, which neither loops playback nor hides the video when it
         * completes.
         */
        INVALID(0), FIRST_FRAME(1), LAST_FRAME(2), REMOVE(3);
        private final int value;

        OnEndFrameOption(int value) {
            this.value = value;
        }


        public static OnEndFrameOption fromCode(int code) {
            for (OnEndFrameOption r : OnEndFrameOption.values()) {
                if (code == r.value) {
                    return r;
                }
            }
            return OnEndFrameOption.INVALID;
        }
    }


    /**
     * Binds the layout, injects dependencies before the view models are used, and requests camera
     * permission, which leads to setupSmartAR later. It then builds the overlay views and the
     * video player and finally wires the subjects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_ar);

        GoodsApplication.getInstance().component.inject(this);
        // The view model goes into the same subscriptions container as the streams below.
        subscriptions.add(viewModel);

        isOnPause = false;

        binding.setMainViewModel(commonNaviViewModel);
        commonNaviViewModel.onEditEnabled();
        commonNaviViewModel.setTitle(getActivityLabel());
        binding.viewModel = viewModel;

        requestCameraPermission();

        mTextureView = new TextureView(this);
        binding.glViewHolder.addView(mTextureView);
        // Elevation 1 for the video and 2 for the button keeps the button drawn above the video.
        mTextureView.setZ(1f);

        mPlayButtonView = new ImageView(this);
        binding.glViewHolder.addView(mPlayButtonView);
        mPlayButtonView.setZ(2f);
        // The MATRIX scale type lets the button be positioned by the matrix that onDrawFrame
        // builds in player.imageMatrix.
        mPlayButtonView.setScaleType(ImageView.ScaleType.MATRIX);
        mPlayButtonView.setVisibility(View.INVISIBLE);

        mVideoPlayer = new VideoTexturePlayer();

        final VideoTexturePlayer player = mVideoPlayer;
        player.activity = this;
        player.textureView = mTextureView;
        player.imageView = mPlayButtonView;
        player.textureView.setSurfaceTextureListener(player);
        // If the texture already has a surface, the listener callback that would otherwise have
        // been missed is called directly.
        if (player.textureView.isAvailable()) {
            player.onSurfaceTextureAvailable(player.textureView.getSurfaceTexture(),
                    player.textureView.getWidth(), player.textureView.getHeight());
        }
        player.mediaPlayer = new MediaPlayer();
        player.mediaPlayer.setOnPreparedListener(new PreparedListener(player));
        player.mediaPlayer.setOnCompletionListener(new CompletionListener(player));
        player.transformTask = new VideoLayoutUpdater(player);
        player.imageMatrixTask = new ButtonLayoutUpdater(player);

        // Load the play button image and remember its size.
        AssetManager assets = player.activity.getResources().getAssets();
        // videoSize holds the button bitmap's size, which onDrawFrame and setShowPlayButton use.
        // If loading fails, the exception is printed and videoSize keeps its earlier value.
        try (InputStream stream = assets.open("ar/ar_play_button.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            player.imageView.setImageBitmap(bitmap);
            player.videoSize.set(bitmap.getWidth(), bitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mInstructionView = binding.labelInstructionLayout.findViewById(R.id.activity_smart_ar_label_instruction);

        subscribe();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onAsItIs() {
        super.onAsItIs();
        isOnPause = false;
        if (!mSampleCoreCreateFailed) {
            nativeResume(mSampleCore, mDummyView);
            mGLView.onResume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes only after onPause has set isOnPause and only when the core exists; the first
        // onResume does nothing because loadDictionaryList resumes the core itself.
        if (!isOnPause || mSampleCoreCreateFailed) {

        } else {
            isOnPause = false;
            nativeResume(mSampleCore, mDummyView);
            mGLView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The GL view pauses before the native core. Whenever the core exists, the activity then
        // finishes, so leaving the screen ends it.
        if (!mSampleCoreCreateFailed) {
            mGLView.onPause();
            nativePause(mSampleCore);
            isOnPause = true;
        }
        super.onPause();
        if (!mSampleCoreCreateFailed) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The native core is destroyed and its handle zeroed first; then the player is released
        // and its references cleared so it no longer holds the activity or its views.
        if (!mSampleCoreCreateFailed) {
            nativeDestroy(mSampleCore);
            mSampleCore = 0;
        }

        final VideoTexturePlayer player = mVideoPlayer;
        if (player.mediaPlayer != null) {
            // Stopped before release, then nulled so later code sees no player.
            player.mediaPlayer.stop();
            player.mediaPlayer.release();
            player.mediaPlayer = null;
        }
        if (player.surface != null) {
            player.surface.release();
            player.surface = null;
        }
        if (player.textureView != null) {
            player.textureView = null;
        }
        if (player.activity != null) {
            player.activity = null;
        }
        if (player.imageView != null) {
            player.imageView = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        isOnPause = false;
        final Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(0x00010000);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    /**
     * Dialog identifiers passed to showErrorDialog.
     */
    private static final int CAMERA_FAILED_DIALOG = 3;
    private static final int PERMISSIONS_REQUEST_CAMERA = 100;
    private static final int SMART_EXPIRED_LICENSE_DIALOG = 2;
    private static final int SMART_INIT_ERROR_DIALOG = 1;

    private void showErrorDialog(int int_SMART_ERROR_DIALOG) {
        showErrorDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadDictionaryList();
                } else {
                    showErrorDialog(CAMERA_FAILED_DIALOG);
                }
                break;
            }
        }
    }
}
