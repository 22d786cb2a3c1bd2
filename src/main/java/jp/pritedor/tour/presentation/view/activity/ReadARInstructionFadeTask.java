package jp.pritedor.tour.presentation.view.activity;

final class ReadARInstructionFadeTask implements Runnable {
    private final ReadARRenderer renderer;

    ReadARInstructionFadeTask(ReadARRenderer readARRenderer) {
        this.renderer = readARRenderer;
    }

    // Eases the instruction view's alpha toward 0 while a dictionary is detected, toward 1 otherwise.
    @Override
    public final void run() {
        ReadARRenderer readARRenderer = this.renderer;
        // Each run closes 10% of the gap to the target. Example: alpha 1.0 with a dictionary
        // detected goes to 0.9, then 0.81.
        readARRenderer.activity.mInstructionView.setAlpha((readARRenderer.activity.mInstructionView.getAlpha() * 0.9f) + ((readARRenderer.activity.mDetectedDictionary == null ? 1.0f : 0.0f) * 0.1f));
    }
}
