/*
 * One row holds the locally stored version of each data set, in the same nine fields the server
 * sends in AppSettings; the database assigns id on insert.
 */
package jp.pritedor.tour.data.entity;

import java.io.Serializable;

/**
 * アプリ情報（各データのバージョン、1行）（テーブル AppInformation）。
 */
public class AppInformation implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;

    public long stageVersion;

    public long goodsVersion;

    public long categoryVersion;

    public long goodsImageVersion;

    public long scheduleVersion;

    public long editVersion;

    public long favoriteVersion;

    public long pendingResourceVersion;

    public long hiddenResourceVersion;

    public AppInformation() {
    }
}
