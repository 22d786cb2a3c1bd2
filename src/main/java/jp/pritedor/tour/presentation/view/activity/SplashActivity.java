/*
 * Splash screen that runs an update check on every start and reacts to its result in onLoadResult.
 * A stored time-lag flag shows a dialog; a pending next step waits; once the app is shown or
 * ready, one error dialog is shown and leads to exit; otherwise navigation starts once about three
 * seconds have passed since onStart. startActivity is overridden to finish the splash, so it does
 * not stay in the back stack.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.SplashBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.presentation.viewmodel.ItemPresenter;

/**
 * スプラッシュアクティビティ
 */
public class SplashActivity extends BaseUpdateActivity {

    // ViewModel
    @Inject
    ItemPresenter viewModel;

    private SplashBinding binding;
    private long startTime;
	/**
	 * Created with the activity on the main thread; onStop clears everything posted to it.
	 */
	Handler handler = new Handler();

	// エラーが出た後に表示は一度だけ
	private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        GoodsApplication.getInstance().component.inject(this);
        subscriptions.add(viewModel);

        binding.viewModel = viewModel;
    }

    @Override
    protected void startActivity(Class<? extends AppCompatActivity> activity) {
        super.startActivity(activity);
        // Finishing after each launch keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
	    // Marks the start used in onLoadResult to work out how much of the three-second minimum is
	    // left.
	    startTime = System.currentTimeMillis();
	    checkUpdate(false, true);
    }

    @Override
    protected void onStop() {
        // onStart posts the navigation again through checkUpdate.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    final void navigateAfterSplash(Boolean showWalkthrough) {
        if (showWalkthrough) {
            startActivity(WalkthroughActivity.class);

        } else {
            startActivity(TopActivity.class);
        }
    }

	@Override
	protected void onLoadResult(boolean shown, boolean hasNext, Definitions.ResultCode result) {
		super.onLoadResult(shown, hasNext, result);

		SharedPreferences sp = GoodsApplication.getInstance().getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        // The time-lag flag takes precedence over every result and only shows its dialog.
        if (sp.getBoolean("occurrence_time_lag_key", false)) {
            showDialogOKBtn(null, getString(R.string.dialog_time_lag_error), SplashNoOpDialogListener.INSTANCE);

        } else {
			// hasNext means another result is coming, so nothing is done for this one.
			if (hasNext) {
				return;
			}

			// 遅延時間
			long delay = 0;
			// Once the app is shown or ready, reaching this point always shows an error dialog
			// whose listener exits the app.
			if (shown || GoodsApplication.getInstance().ready) {
				if (errorShown) {
					return;
				}
				String message;
				switch (result) {
					case NoInternetError:
						message = getString(R.string.dialog_no_internet_error);
						break;

					case TimeoutError:
						message = getString(R.string.dialog_timeout_error);
						break;

					default:
						message = getResources().getString(R.string.dialog_first_time_init_error);
						break;
				}

				errorShown = true;
				showErrorDialog(getResources().getString(R.string.dialog_title_default_error), message, SplashExitDialogListener.INSTANCE);

			} else {
				// Remaining wait up to three seconds since onStart: after 1200 ms elapsed, the
				// delay is 3000 - 1200 = 1800 ms; past 3000 ms it is negative.
				delay = 3000L - (System.currentTimeMillis() - startTime);
				subscriptions.add(viewModel.resourceUseCase.repository.isVenueOpen().subscribe(new SplashDelayedStartHandler(this, delay)));
			}
		}
	}

	// アプリ終了
	static final void terminateProcess() {
		// アプリを終了
		Process.killProcess(Process.myPid());
	}

	/**
	 * Ends the app by killing this process.
	 */
	static final void terminateProcessNow() {
		// アプリを終了
		Process.killProcess(Process.myPid());
	}
}
