/*
 * Holds one notice row of the Information table and builds one from a server InformationItem. The
 * item constructor copies informationId, title, body and publishedAt, then copies the time into
 * the date and postedAt aliases, and convertAll applies that constructor to a whole list.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import jp.pritedor.tour.data.api.InformationResponse;

/**
 * お知らせ（テーブル Information）。
 */
public class Information implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;

    public String informationId;

    public long publishedAt;

    public String title;

    public String body;

    public boolean isNew;

    public boolean completed;

    /** Same column as publishedAt. */
    public long date;

    /** Same column as publishedAt. */
    public long postedAt;

    public Information() {
    }

    /**
     * Here id stays 0, and isNew and completed stay false. id is an AUTOINCREMENT key in
     * Information_Schema.
     */
    public Information(InformationResponse.InformationItem item) {
        informationId = item.informationId;
        title = item.title;
        body = item.body;
        publishedAt = item.publishedAt;
        date = publishedAt;
        postedAt = publishedAt;
    }

    /** A null list gives an empty one. */
    public static List<Information> convertAll(List<InformationResponse.InformationItem> items) {
        // Keeps the input order with one Information per item, and an empty input gives an empty
        // list. A null element throws NullPointerException inside the constructor.
        List<Information> list = new ArrayList<>();
        if (items != null) {
            for (InformationResponse.InformationItem item : items) {
                list.add(new Information(item));
            }
        }
        return list;
    }
}
