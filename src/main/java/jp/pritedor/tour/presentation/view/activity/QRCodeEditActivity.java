/*
 * Edits the goods of a QR code: after a short delay it loads the QR code by the id in the intent
 * into a QrCodeDetailFragment, and edit results come back through the fragment's relay. A result
 * from request 1001 is checked for sold-out goods, and submitQrCodes builds a new QR image from
 * the fragment's current QR code and items, then replaces this screen with QRCodeDetailActivity.
 * The toolbar action starts disabled and onSubmitError enables it again.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.data.entity.OrderItem;
import jp.pritedor.tour.databinding.ActivityQrCodeEditBinding;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.domain.model.ItemDetail;
import jp.pritedor.tour.domain.model.ItemWithSales;
import jp.pritedor.tour.domain.model.StatusBoundItem;
import jp.pritedor.tour.event.DialogEvent;
import jp.pritedor.tour.event.EditParams;
import jp.pritedor.tour.event.EventBus;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.view.checkin.ConfirmDialogFragment;
import jp.pritedor.tour.presentation.view.checkin.QrCodeDetailFragment;
import jp.pritedor.tour.presentation.viewmodel.SelectionMapper;
import jp.pritedor.tour.presentation.viewmodel.SelectionPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

/**
 * QRコード編集画面のアクティビティ
 */

public class QRCodeEditActivity extends BaseActivity {

    // ViewModel
    @Inject
    SelectionPresenter viewModel;
    @Inject
    ToolbarViewModel commonViewModel;

    ItemDetail qrCodeDetail;

    private ActivityQrCodeEditBinding binding;
    /**
     * Its confirmSubject feeds QRCodeEditRetryHandler, and submitQrCodes dismisses it once the
     * submit is under way.
     */
    private ConfirmDialogFragment progressDialog = new ConfirmDialogFragment();

	QrCodeDetailFragment listFragment;

    public static Intent createIntent(Context context, long qrCodeId) {
        Intent intent = new Intent(context, QRCodeEditActivity.class);
        // Stored under KEY_MODEL, which loadModel reads with a default of 0.
        intent.putExtra("KEY_MODEL", qrCodeId);
		return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code_edit);
        GoodsApplication.getInstance().component.inject(this);
        subscriptions.add(viewModel);

        binding.setItemViewModel(viewModel);

        binding.setViewModel(commonViewModel);
        commonViewModel.setTitle(getResources().getString(R.string.activity_goods_edit));
        commonViewModel.backVisible = true;
        commonViewModel.updateLayout(57);
        // Starts disabled; onSubmitError enables it so the user can submit again after a failure.
        commonViewModel.setActionEnabled(false);
        commonViewModel.closeVisible = true;
        commonViewModel.updateLayout(10);

        listFragment = new QrCodeDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.list, listFragment).commit();

        subscriptions.add(commonViewModel.events.observe(NavigationEvent.class).subscribe(new QRCodeEditActionConsumer(this)));
        subscriptions.add(listFragment.relay.observe(EditParams.class).subscribe(new GoodsListResultHandler(this)));
        progressDialog.confirmSubject.subscribe(new QRCodeEditRetryHandler(this));

        loadModel();
    }

    /**
     * True only for quantity above zero; the throws clause fits the shape of an RxJava Predicate.
     */
    static final boolean hasPositiveCount(OrderItem item) throws Exception {
        return item.quantity > 0;
    }

	final void onLoadError() throws Exception {
		hideProgress();
		showErrorDialog();
	}

	final void onSubmitError() throws Exception {
		showErrorDialog();
		commonViewModel.setActionEnabled(true);
	}

    final void loadModel() {
	    // 画面を表示しながら読み込み
	    Handler handler = new Handler();
	    // Delayed 500 ms on a main-thread Handler so the screen is drawn before the fetch starts.
	    handler.postDelayed(() -> {
		    long qrCodeId = getIntent().getLongExtra("KEY_MODEL", 0);
		    subscriptions.add(viewModel.qrCodeUseCase.getQrCodeById(qrCodeId).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				    .subscribe(new QRCodeEditDataConsumer(this), new QRCodeEditLoadConsumer(this)));
	    }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Requires result data carrying an EditParams under KEY_UPDATE_QR; its items are
            // checked for sold-out goods before anything else.
            EditParams params = (EditParams) data.getSerializableExtra("KEY_UPDATE_QR");
	        subscriptions.add(viewModel.soldOutCheckUseCase.checkSoldOutGoods(params.items).subscribe(new QRCodeEditSoldOutConsumer(this, params)));
        }
    }

	final void submitQrCodes() throws Exception {
		showProgress();
        // Built from the fragment's current QR code and items, so it holds the user's edits.
        ItemWithSales model = new ItemWithSales(listFragment.qrCode, listFragment.items);
		// Creates the QR image, then SelectionMapper turns it into the next step; the final result
		// is read as a StatusBoundItem.
		subscriptions.add(viewModel.qrCodeUseCase.createQrCodeImage(model).flatMap(new SelectionMapper(viewModel, model))
				.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(item -> {
					hideProgress();

					if (((StatusBoundItem) item).status == Definitions.ResultCode.Success) {
						// The detail screen opens with its message dialog, and finish removes this
						// editor from the back stack.
						startActivity(QRCodeDetailActivity.createDetailIntent(this, model.item.id));
						finish();

					} else {
                        showErrorDialog();
					}
				}, new QRCodeEditRefreshConsumer(this)));

		// Dismissed right after subscribing, before the result arrives.
		progressDialog.dismiss();
    }

    @Override
    public void registerApplicationMessage(EventBus eventBus) {
        super.registerApplicationMessage(eventBus);

        subscriptions.add(eventBus.observe(DialogEvent.class).subscribe(new QRCodeEditCloseConsumer(this)));
    }

    @Override
    protected void onCheckOut() {
        super.onCheckOut();
        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }
}
