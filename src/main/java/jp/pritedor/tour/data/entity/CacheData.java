/*
 * No annotations rename the fields, so the JSON keys shown above must match the field names
 * exactly; a missing key leaves its list null.
 */
package jp.pritedor.tour.data.entity;

import java.util.List;

/**
 * FAQ の JSON（faq.json）：カテゴリごとの質問と回答。テーブルではない。
 * {"categories": [{"title": "...", "questions": [{"question": "...", "answer": "..."}]}]}
 */
public class CacheData {

    public List<FaqCategory> categories;

    public static class FaqCategory {

        public String title;

        public List<FaqQuestion> questions;
    }

    public static class FaqQuestion {

        public String question;

        public String answer;
    }
}
