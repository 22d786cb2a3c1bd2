/*
 * Opens the manual, FAQ, terms and privacy pages from Top after the first sync and checks where
 * each page's content comes from. openRow taps the manual row whose only visible text is the title
 * and follows the detail screen. pagePicture polls until the detail's image view holds a decoded
 * bitmap. The first test uses the downloaded manual. The second deletes the downloaded manual
 * file, so the bundled list and asset pictures are shown and closing the list raises the update
 * dialog. The third covers FAQ texts, the terms texts, the browser intent for privacy, and the
 * router's privacy screen.
 */
package jp.pritedor.tour.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.R;
import jp.pritedor.tour.checkout.ResourceCache;
import jp.pritedor.tour.definition.AppConstants;
import jp.pritedor.tour.info.Screens;
import jp.pritedor.tour.presentation.ActivityRouter;
import jp.pritedor.tour.presentation.viewmodel.EmptyPresenter;
import jp.pritedor.tour.presentation.view.activity.FaqActivity;
import jp.pritedor.tour.presentation.view.activity.HowToActivity;
import jp.pritedor.tour.presentation.view.activity.HowToDetailActivity;
import jp.pritedor.tour.presentation.view.activity.TermOfServiceActivity;

/** The manual, FAQ, terms and privacy pages as the app opens them after its first sync. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall phone: every row of these lists on one screen
public class ManualTest {

    private final AppDriver driver = new AppDriver(null);

    /** Taps the manual row with this title and starts the detail screen it opens. */
    private Activity openRow(Activity howTo, String title) {
        // Three laid-out rows are enough to search; equals on a one-element list rejects a row
        // that shows any other text besides the title.
        for (View row : Screens.rows(driver, howTo.findViewById(R.id.recyclerView), 3)) {
            if (Screens.texts(row).equals(Arrays.asList(title))) {
                row.performClick();
                return driver.follow();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The picture on the detail screen's current page, once it is decoded. */
    private Bitmap pagePicture(Activity detail) {
        // The one-element array lets the polling lambda hand the bitmap back.
        Bitmap[] picture = new Bitmap[1];
        driver.await("the page's picture", () -> {
            ImageView image = detail.findViewById(R.id.image);
            // The image view may not exist yet, or may not hold a BitmapDrawable, until the pager
            // builds the page and the picture is decoded; either case counts as not ready.
            picture[0] = image != null && image.getDrawable() instanceof BitmapDrawable
                    ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
            return picture[0] != null;
        });
        return picture[0];
    }

    @Test
    public void theDownloadedManualIsListedAndItsPagesComeFromTheDownload() {
        Activity top = Screens.toTop(driver);
        Activity howTo = Screens.fromDrawer(driver, top, Screens.MANUAL);
        assertTrue(howTo instanceof HowToActivity);
        // Waits for all five rows, because Screens.texts reads only rows already laid out.
        Screens.rows(driver, howTo.findViewById(R.id.recyclerView), 5);
        assertEquals(Arrays.asList("はじめに", "アプリの使い方", "グッズを注文する", "QR コードを作成する", "会場でチェックインする"),
                Screens.texts(howTo.findViewById(R.id.recyclerView)));

        Activity detail = openRow(howTo, "アプリの使い方");
        assertTrue(detail instanceof HowToDetailActivity);
        // The extra's default here is true, so assertFalse passes only if the screen was started
        // with from_asset_param explicitly false.
        assertFalse(detail.getIntent().getBooleanExtra("from_asset_param", true));
        assertEquals(Arrays.asList("contents/image/manual_01.png", "contents/image/manual_02.png"),
                detail.getIntent().getStringArrayListExtra("urls_param"));
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertTrue(((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString().equals("アプリの使い方"));
        pagePicture(detail);
    }

    @Test
    public void withoutTheDownloadTheBundledManualIsShownAndClosingTellsItWasUpdated() {
        Activity top = Screens.toTop(driver);
        // ResourceCache.toUrl gives the path of the manual file the first sync stored; the delete
        // must succeed, which also proves that file existed.
        assertTrue(new File(ResourceCache.toUrl(AppConstants.MANUAL_FILE_NAME)).delete());
        // Top's MANUAL button
        top.findViewById(R.id.toolbar_manual_button).performClick();
        Activity howTo = driver.follow();
        assertTrue(howTo instanceof HowToActivity);
        Screens.rows(driver, howTo.findViewById(R.id.recyclerView), 5);
        assertEquals(Arrays.asList("アプリの基本", "メニューの使い方", "お知らせを受け取る", "会場で購入する", "QR コードで注文する"),
                Screens.texts(howTo.findViewById(R.id.recyclerView)));

        Activity detail = openRow(howTo, "メニューの使い方");
        // The default here is false, so this passes only if from_asset_param was set to true.
        assertTrue(detail.getIntent().getBooleanExtra("from_asset_param", false));
        assertEquals(Arrays.asList("manual/manual_local_01.png", "manual/manual_local_02.png"),
                detail.getIntent().getStringArrayListExtra("urls_param"));
        // The top-left pixel is compared with a fixed ARGB value to show the bitmap came from the
        // asset path.
        assertEquals(0xFF336699, pagePicture(detail).getPixel(0, 0));

        // back on the list: the first close tells the manual was updated, then the list closes
        detail.findViewById(R.id.toolbar_back_button).performClick();
        assertTrue(detail.isFinishing());
        // The back button finished the detail screen, so the driver is pointed at the list again
        // before the dialog is awaited.
        driver.current = howTo;
        Screens.close(howTo);
        Screens.confirm(driver, howTo.getString(R.string.manual_diaglog_message));
        assertTrue(howTo.isFinishing());
    }

    @Test
    public void faqFromTheDownloadedJsonTermsFromTheAssetsPrivacyInTheBrowser() {
        Activity top = Screens.toTop(driver);
        Activity faq = Screens.fromDrawer(driver, top, Screens.FAQ);
        assertTrue(faq instanceof FaqActivity);
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        // Screens.texts flattens every visible text in the list, so the indexes below count texts,
        // not rows.
        Screens.rows(driver, list, 8);
        List<String> texts = Screens.texts(list);
        assertEquals(Arrays.asList("グッズの購入について", "QR コードはどこで使えますか？",
                "各公演会場のグッズ販売ブースで、スタッフに QR コードをお見せください。"), texts.subList(0, 3));
        assertEquals("お支払いについて", texts.get(5));
        assertEquals("チェックインについて", texts.get(10));
        assertEquals("位置情報の利用を許可し、販売日に会場の近くでお試しください。", texts.get(texts.size() - 1));
        Screens.close(faq);

        Activity terms = Screens.fromDrawer(driver, top, Screens.TERMS);
        assertTrue(terms instanceof TermOfServiceActivity);
        // Each text must begin with its heading followed by a line break.
        assertTrue(((TextView) terms.findViewById(R.id.term_of_service_text_view)).getText().toString().startsWith("利用規約\n"));
        assertTrue(((TextView) terms.findViewById(R.id.license_text_view)).getText().toString().startsWith("オープンソースライセンス\n"));
        assertTrue(((TextView) terms.findViewById(R.id.commercial_transactions_text_view)).getText().toString()
                .startsWith("特定商取引法に基づく表記\n"));
        Screens.close(terms);

        // privacy opens the policy page in the browser
        RecyclerView menu = top.findViewById(R.id.drawer_list);
        // The privacy entry is tapped without driver.follow, because it starts a browser intent
        // rather than an app screen.
        menu.getChildAt(Screens.PRIVACY).performClick();
        // Started intents that carry a component are app screens and are skipped until the
        // implicit view intent is reached.
        Intent browser = shadowOf(driver.app).getNextStartedActivity();
        while (browser != null && browser.getComponent() != null) {
            browser = shadowOf(driver.app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(AppConstants.PRIVACY_POLICY_URL, browser.getDataString());
        // the app's own privacy screen, as the router names it for a fragment's startActivityOf
        Activity privacy = driver.start(new Intent(top, ActivityRouter.resolve(EmptyPresenter.class)));
        // The title comes from the activity_privacy_policy string, so the router resolved
        // EmptyPresenter to the privacy screen.
        assertEquals(privacy.getString(R.string.activity_privacy_policy),
                ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        Screens.close(privacy);
        assertTrue(privacy.isFinishing());
    }
}
