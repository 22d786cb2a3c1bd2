/*
 * Reads R.xml.api_header and turns the extras under its first element into a Bundle, but only if
 * that element has the given name; otherwise it returns null.
 */
package jp.pritedor.tour.util;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;

import jp.pritedor.tour.R;

/**
 * XMLリソースを読み込んでBundleに変換する
 */
public final class XmlBundleReader {

    private XmlBundleReader() {
        // private constructer
    }

    /**
     * api_headerの最初の要素がelementNameであればその内容をBundleにして返す
     */
    public static Bundle readBundle(Resources resources, String elementName) {

        XmlResourceParser parser = null;
        try {
            parser = resources.getXml(R.xml.api_header);
            int event;
            // Skips prolog events until the first start tag, or stops at the end of the document
            // when there is none.
            while (true) {
                event = parser.next();
                if (event == XmlPullParser.START_TAG || event == XmlPullParser.END_DOCUMENT) {
                    break;
                }
            }
            // Only the first element is compared by its exact name; later elements are never
            // looked at.
            if (event == XmlPullParser.START_TAG && parser.getName().equals(elementName)) {
                Bundle bundle = new Bundle();
                resources.parseBundleExtras(parser, bundle);
                return bundle;
            }
        } catch (Exception e) {
            // not throw
        } finally {
            // Closes the parser on every path, including early return and exceptions.
            if (parser != null) {
                parser.close();
            }
        }

        // Reached on a name mismatch, an empty document or any exception.
        return null;
    }
}
