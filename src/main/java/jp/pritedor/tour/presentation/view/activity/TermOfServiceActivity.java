/*
 * Screen that shows three bundled text assets (terms of service, license, and specified commercial
 * transactions notice) in their own text views, under a toolbar titled with the activity label.
 * onCreate binds the layout, injects the presenter and toolbar view model, reads TermOfService.txt
 * inline, then calls loadLicense and loadSpecifiedCommercialTransactions, which repeat the same
 * read-and-set pattern for their files. A missing or unreadable asset leaves its view empty or
 * partly filled instead of failing the screen. Toolbar navigation events go to
 * TermOfServiceCloseHandler, and a checkout sends the user back to TopActivity.
 */
package jp.pritedor.tour.presentation.view.activity;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import jp.pritedor.tour.GoodsApplication;
import jp.pritedor.tour.R;
import jp.pritedor.tour.databinding.TermOfServiceBinding;
import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.viewmodel.FlagPresenter;
import jp.pritedor.tour.presentation.viewmodel.ToolbarViewModel;

public class TermOfServiceActivity extends BaseActivity {

    @Inject
    FlagPresenter presenter;
    @Inject
    ToolbarViewModel viewModel;
    private TermOfServiceBinding binding;

    /**
     * Reads assets/license.txt line by line and appends a newline after every line, so a file with
     * lines "a" and "b" yields "a\nb\n". Any exception stops the reading and keeps whatever was
     * already appended, so a failed open leaves an empty string.
     */
    private void loadLicense() {
        String licenseText = "";
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = getAssets().open("license.txt");
            reader = new BufferedReader(new InputStreamReader(in));
            String str;
            while ((str = reader.readLine()) != null) {
                licenseText += str + "\n";
            }
        } catch (Exception e) {
            // nop
        } finally {
            try {
                if (in != null) { in.close(); }
                if (reader != null) { reader.close(); }
            } catch (Exception ex) {
                // nop
            }
        }

        binding.licenseTextView.setText(licenseText);
    }

    /**
     * Same procedure as loadLicense, applied to SpecifiedCommercialTransactions.txt; the local
     * variable keeps the name licenseText but holds this file's text.
     */
    private void loadSpecifiedCommercialTransactions() {
        String licenseText = "";
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = getAssets().open("SpecifiedCommercialTransactions.txt");
            reader = new BufferedReader(new InputStreamReader(in));
            String str;
            while ((str = reader.readLine()) != null) {
                licenseText += str + "\n";
            }
        } catch (Exception e) {
            // nop
        } finally {
            try {
                if (in != null) { in.close(); }
                if (reader != null) { reader.close(); }
            } catch (Exception ex) {
                // nop
            }
        }

        binding.commercialTransactionsTextView.setText(licenseText);
    }

    /**
     * After the base checkout handling, returns to TopActivity in a new task with activities above
     * it cleared; when the intent reaches an existing TopActivity through onNewIntent,
     * check_out_key makes it leave the INSIDE state.
     */
    @Override
    protected void onCheckOut() {
        super.onCheckOut();

        Intent intent = new Intent(this, TopActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("check_out_key", true);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any of the lines below set variables or text on it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_term_of_service);

        // Injection fills presenter and viewModel, which are null before this line, so it has to
        // come before they are handed to the binding.
        GoodsApplication.getInstance().component.inject(this);

        this.subscriptions.add(this.presenter);

        this.binding.setPresenter(this.presenter);
        this.binding.setViewModel(this.viewModel);
        viewModel.onEditEnabled();
        this.viewModel.setTitle(this.getActivityLabel());

        // load term of service asset
        String termOfService = "";
        InputStream in = null;
        BufferedReader reader = null;
        // Same read pattern as loadLicense; an unreadable TermOfService.txt leaves the terms view
        // empty.
        try {
            in = getAssets().open("TermOfService.txt");
            reader = new BufferedReader(new InputStreamReader(in));
            String str;
            while ((str = reader.readLine()) != null) {
                termOfService += str + "\n";
            }
        } catch (Exception e) {
            // nop
        } finally {
            try {
                if (in != null) { in.close(); }
                if (reader != null) { reader.close(); }
            } catch (Exception ex) {
                // nop
            }
        }
        this.binding.termOfServiceTextView.setText(termOfService);

        // All three assets are read synchronously on the main thread while onCreate runs.
        this.loadLicense();
        this.loadSpecifiedCommercialTransactions();

        // Toolbar navigation events are passed to TermOfServiceCloseHandler, which receives this
        // activity.
        this.subscriptions.add(
            this.viewModel.events.observe(NavigationEvent.class).subscribe(new TermOfServiceCloseHandler(this)));
    }
}
