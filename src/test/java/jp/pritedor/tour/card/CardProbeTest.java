package jp.pritedor.tour.card;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;
import jp.pritedor.tour.R;
import jp.pritedor.tour.presentation.view.activity.CreditCardActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardPageWebView.class)
public class CardProbeTest {
    @Test
    public void probe() throws Exception {
        AppDriver driver = new AppDriver(null);
        driver.start(new Intent(driver.app, CreditCardActivity.class));
        WebView web = driver.current.findViewById(R.id.web_view);
        CardPageWebView host = Shadow.extract(web);
        for (int i = 0; i < 20; i++) { AppTestSupport.waitFor("x", () -> true); Thread.sleep(50); }
        System.out.println("URL " + web.getUrl() + " scripts " + host.scripts);
        System.out.println("SCREEN " + driver.screenText());
        System.out.println("JS " + host.getJavascriptInterface("JSInterface"));
    }
}
