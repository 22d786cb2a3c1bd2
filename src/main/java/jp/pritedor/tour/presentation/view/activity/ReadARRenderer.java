package jp.pritedor.tour.presentation.view.activity;

import android.opengl.GLSurfaceView;

/**
 * The SmartAR screen's GL renderer. ReadARActivity.setupSmartAR subclasses it with the frame
 * callbacks; the tasks it posts reach the activity through this field.
 */
abstract class ReadARRenderer implements GLSurfaceView.Renderer {
    final ReadARActivity activity;

    ReadARRenderer(ReadARActivity activity) {
        this.activity = activity;
    }
}
