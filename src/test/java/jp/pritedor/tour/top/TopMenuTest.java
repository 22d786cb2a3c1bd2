/*
 * Starts the app to Top with the walkthrough marked as seen, then works the drawer menu and the
 * toolbar manual button, recording which screen or view intent each item starts. It also seeds
 * shared preferences with a pending message to check the first-run dialogs, and checks that a
 * second start shows neither dialog again. The drawer test first waits for the static update state
 * and for every Dictionary row to reach its version, because the AR item behaves differently
 * before its data is in.
 */
package jp.pritedor.tour.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.checkout.TourPresenter2;
import jp.pritedor.tour.data.DataTestSupport;
import jp.pritedor.tour.data.entity.DictionaryEntry;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.definition.Definitions;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.view.activity.TopActivity;

/** The Top screen's drawer menu, manual button and first-run dialogs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TopMenuTest {

    private final AppDriver driver = new AppDriver(null);

    @Test
    public void eachDrawerItemAndTheManualButtonOpenTheirScreens() {
        TopActivity top = startTop();
        RecyclerView list = top.findViewById(R.id.drawer_list);
        AppTestSupport.waitFor("the menu", () -> list.getAdapter() != null);
        // the AR item opens its screen once the start's download of the AR data is over (before, it asks to wait); the
        // update state is static, so this app's own record of the download is waited for as well
        driver.await("the AR data", () -> TourPresenter2.getState() == Definitions.Mode.COMPLETED && arDataRecorded());

        List<String> opened = new ArrayList<>();
        // Each pass opens the drawer, scrolls the item into view, clicks it and takes the one
        // intent started; the drawer must be closed again after each click.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            top.findViewById(R.id.toolbar_menu_button).performClick();
            Screens.settle(top);
            assertTrue(Screens.drawer(top).isDrawerOpen(Gravity.START));
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
            // scroll and settle must come first.
            list.scrollToPosition(i);
            Screens.settle(top);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            Screens.settle(top);
            Intent next = shadowOf(driver.app).getNextStartedActivity();
            // An intent without a component, such as the privacy policy view, is recorded as
            // action plus data instead.
            opened.add(next.getComponent() != null ? next.getComponent().getShortClassName()
                    : next.getAction() + " " + next.getDataString());
            assertFalse(Screens.drawer(top).isDrawerOpen(Gravity.START));
        }
        // The list follows the adapter's order, so adding, removing or moving a menu item changes
        // it.
        assertEquals(Arrays.asList(
                ".presentation.view.activity.InformationActivity",
                ".presentation.view.activity.GoodsSalesScheduleActivity",
                ".presentation.view.activity.NotificationSwitchActivity",
                ".presentation.view.activity.HowToActivity",
                ".presentation.view.activity.FaqActivity",
                Intent.ACTION_VIEW + " " + AppConstants.PRIVACY_POLICY_URL,
                ".presentation.view.activity.TermOfServiceActivity",
                ".presentation.view.activity.ReadARActivity",
                ".presentation.view.activity.CreditCardActivity"), opened);

        View manual = top.findViewById(R.id.toolbar_manual_button);
        assertEquals(View.VISIBLE, manual.getVisibility());
        manual.performClick();
        Screens.settle(top);
        assertEquals(".presentation.view.activity.HowToActivity",
                shadowOf(driver.app).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void firstRunShowsTheStoredMessageAndTheCardDescriptionOnce() {
        SharedPreferences prefs = driver.app.getSharedPreferences("devil_passport", Context.MODE_PRIVATE);
        // commit writes synchronously, so Top finds the message on its first start.
        prefs.edit().putBoolean("is_show_notification_key", true)
                .putString("notification_message_key", "グッズ販売を開始しました").commit();
        TopActivity top = startTop();

        // The first shown dialog is taken as the stored message and the last as the card
        // description, so the order in which Top shows them matters.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog message = shown.get(0);
        assertTrue(((TextView) message.findViewById(android.R.id.message)).getText().toString().contains("グッズ販売を開始しました"));
        ((AlertDialog) message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(top);
        // The default is true, so this passes only if closing the message wrote false.
        assertFalse(prefs.getBoolean("is_show_notification_key", true));

        Dialog card = shown.get(shown.size() - 1);
        card.findViewById(R.id.dismiss_button).performClick();
        Screens.settle(top);
        // Dismissing the card dialog must put the follow-up description on screen.
        assertTrue(driver.screenText().contains(top.getString(R.string.dialog_credit_card_description_again_message)));

        top.finish();
        Screens.settle(top);
        // Shown dialogs are counted before a second start; the same count afterwards means neither
        // dialog came back.
        int before = ShadowDialog.getShownDialogs().size();
        driver.launch();
        driver.follow();
        assertEquals(before, ShadowDialog.getShownDialogs().size());
    }

    /** The AR dictionaries are recorded in the app's database as downloaded. */
    private boolean arDataRecorded() {
        List<DictionaryEntry> dictionaries = DataTestSupport.db().selectFromDictionary().toList();
        for (DictionaryEntry d : dictionaries) {
            // A row counts as downloaded only when both its file and image local versions equal
            // the expected versions.
            if (d.fileLocalVersion != d.fileVersion || d.imageLocalVersion != d.imageVersion) {
                return false;
            }
        }
        // An empty table means nothing has been recorded yet, so the result is false rather than
        // true over no rows.
        return !dictionaries.isEmpty();
    }

    TopActivity startTop() {
        // Any screen other than Top fails the cast here.
        return (TopActivity) driver.launchWalkthroughSeen();
    }

}
