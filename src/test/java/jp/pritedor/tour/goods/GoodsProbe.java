package jp.pritedor.tour.goods;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import jp.pritedor.tour.AppDriver;
import jp.pritedor.tour.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GoodsProbe {
    @Test
    public void probe() {
        ShadowLog.stream = System.out;
        AppDriver d = new AppDriver(null);
        d.launch();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        System.out.println("SCREEN: " + d.screenText());
        File f = d.app.getDatabasePath("jp.pritedor.tour.orma.db");
        System.out.println("DB " + f + " " + f.exists());
        if (f.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor c = db.rawQuery("select goodsId, goodsName from Goods", null);
            while (c.moveToNext()) System.out.println("GOODS " + c.getString(0) + " " + c.getString(1));
            c.close();
        }
        d.current.finish();
        d.start(jp.pritedor.tour.presentation.view.activity.GoodsListActivity.createIntent(d.app, "V001"));
        AppTestSupport.waitFor("x", () -> false == true || true);
        end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        System.out.println("GL SCREEN: " + d.screenText().replace("\n", " | "));
        Activity a;
        while ((a = null) == null) { android.content.Intent i = org.robolectric.Shadows.shadowOf(d.app).getNextStartedActivity(); if (i == null) break; System.out.println("STARTED " + i); }
    }
}
