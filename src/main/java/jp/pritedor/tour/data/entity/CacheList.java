/*
 * No annotations rename the fields, so the JSON keys shown above must match the field names
 * exactly; a missing key leaves its list null.
 */
package jp.pritedor.tour.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * マニュアルの JSON（manual.json）：グループごとの項目と、その項目のファイル。テーブルではない。
 * {"groups": [{"name": "...", "items": [{"name": "...", "files": ["..."]}]}]}
 */
public class CacheList {

    public List<CacheGroup> groups;

    public static class CacheGroup {

        public String name;

        public List<CacheItem> items;
    }

    public static class CacheItem {

        public String name;

        /**
         * Declared as ArrayList rather than List.
         */
        public ArrayList<String> files;
    }
}
