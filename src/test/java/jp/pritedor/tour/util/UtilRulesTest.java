/*
 * Checks helpers in the util package on the JVM through Robolectric: reading a Bundle from an XML
 * resource, Japan-time day arithmetic and formatting, and building and splitting resource paths by
 * kind.
 */
package jp.pritedor.tour.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.pritedor.tour.definition.Definitions.ResourceType;

/**
 * Runs with a plain Application, so the tests get real resources without starting the app's own
 * Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void headerBundleIsReadFromTheGeneratedXmlResource() {
        // Resources come from the Robolectric runtime application, so the generated XML resource
        // must be on the test classpath.
        Bundle headers = XmlBundleReader.readBundle(RuntimeEnvironment.getApplication().getResources(), "headers");
        assertTrue(headers.containsKey("X-GOODS-APP-OPTION13"));
        // Only the first element's name is accepted.
        assertNull(XmlBundleReader.readBundle(RuntimeEnvironment.getApplication().getResources(), "other"));
    }

    @Test
    public void japanDayStartAndDayDistance() {
        // 2020-01-01 23:30 JST and 2020-01-02 00:30 JST fall on different Japanese days.
        long lateEvening = 1577889000L;
        // One hour later crosses midnight, so the two Japan day starts differ by exactly 86400
        // seconds.
        long afterMidnight = lateEvening + 3600;
        assertEquals(DateUtils.toJapanDayStart(lateEvening) + 86400, DateUtils.toJapanDayStart(afterMidnight));
        assertEquals("23:30", DateUtils.formatTime(lateEvening));
        assertFalse(DateUtils.isTwoOrMoreDaysApart(lateEvening, afterMidnight));
        // Adding a full day puts the second time two calendar days after the first.
        assertTrue(DateUtils.isTwoOrMoreDaysApart(lateEvening, afterMidnight + 86400));
    }

    @Test
    public void resourcePathsByKind() {
        assertEquals("contents/image/a.png", ResourceUtils.getResourcePath(ResourceType.IMAGE, "a.png"));
        assertEquals("contents/movie/m.mp4", ResourceUtils.getResourcePath(ResourceType.MOVIE, "m.mp4"));
        assertEquals("a.png", ResourceUtils.getFileName("contents/image/a.png"));
        // A path ending in a slash has nothing after it, so the name is empty.
        assertEquals("", ResourceUtils.getFileName("dir/"));
    }
}
