/*
 * Collects column assignments for ConcertStage rows in the base Updater's contents map, and
 * narrows the rows with concertStageIdEq; the base class then runs the update. Each setter stores
 * its value under the backquoted column name and returns this, so calls chain in any order. The
 * columns it can write leave out concertStageId and the three remote version columns imageVersion,
 * mainResourceVersion and subResourceVersion.
 */
package jp.pritedor.tour.data.entity;

import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.Updater;

/**
 * Updater of table ConcertStage.
 */
public class ConcertStage_Updater extends Updater<ConcertStage, ConcertStage_Updater> {

    public final ConcertStage_Schema schema;

    public ConcertStage_Updater(OrmaConnection conn, ConcertStage_Schema schema) {
        super(conn);
        this.schema = schema;
    }

    @Override
    public ConcertStage_Schema getSchema() {
        return schema;
    }

    /**
     * Adds an equality condition on the primary key, so the update reaches at most one row.
     * Without it, this class adds no filter at all.
     */
    public ConcertStage_Updater concertStageIdEq(String concertStageId) {
        return where(schema.concertStageId, "=", concertStageId);
    }

    /**
     * A null String is stored as null in contents, which sets the column to SQL NULL; these TEXT
     * columns allow that. Calling a setter twice for one column keeps only the last value, because
     * the key is the same.
     */
    public ConcertStage_Updater concertStageName(String concertStageName) {
        contents.put("`concertStageName`", concertStageName);
        return this;
    }

    public ConcertStage_Updater concertStageNameEn(String concertStageNameEn) {
        contents.put("`concertStageNameEn`", concertStageNameEn);
        return this;
    }

    public ConcertStage_Updater currencyCode(String currencyCode) {
        contents.put("`currencyCode`", currencyCode);
        return this;
    }

    public ConcertStage_Updater currencySymbolBefore(String currencySymbolBefore) {
        contents.put("`currencySymbolBefore`", currencySymbolBefore);
        return this;
    }

    public ConcertStage_Updater currencySymbolAfter(String currencySymbolAfter) {
        contents.put("`currencySymbolAfter`", currencySymbolAfter);
        return this;
    }

    public ConcertStage_Updater currencyLabel(String currencyLabel) {
        contents.put("`currencyLabel`", currencyLabel);
        return this;
    }

    /**
     * createdAt and updatedAt take a primitive long, so they can never be null, which fits their
     * NOT NULL columns.
     */
    public ConcertStage_Updater createdAt(long createdAt) {
        contents.put("`createdAt`", createdAt);
        return this;
    }

    public ConcertStage_Updater updatedAt(long updatedAt) {
        contents.put("`updatedAt`", updatedAt);
        return this;
    }

    public ConcertStage_Updater concertLogoPath(String concertLogoPath) {
        contents.put("`concertLogoPath`", concertLogoPath);
        return this;
    }

    public ConcertStage_Updater concertBackgroundPath(String concertBackgroundPath) {
        contents.put("`concertBackgroundPath`", concertBackgroundPath);
        return this;
    }

    public ConcertStage_Updater currencyLabelPath(String currencyLabelPath) {
        contents.put("`currencyLabelPath`", currencyLabelPath);
        return this;
    }

    public ConcertStage_Updater concertStageDate(String concertStageDate) {
        contents.put("`concertStageDate`", concertStageDate);
        return this;
    }

    public ConcertStage_Updater concertStageTimeZoneId(String concertStageTimeZoneId) {
        contents.put("`concertStageTimeZoneId`", concertStageTimeZoneId);
        return this;
    }

    public ConcertStage_Updater concertStageNote(String concertStageNote) {
        contents.put("`concertStageNote`", concertStageNote);
        return this;
    }

    /**
     * The three local version setters write only the local half of each version pair. The matching
     * remote version columns keep their stored values.
     */
    public ConcertStage_Updater imageLocalVersion(long imageLocalVersion) {
        contents.put("`imageLocalVersion`", imageLocalVersion);
        return this;
    }

    public ConcertStage_Updater mainResourceLocalVersion(long mainResourceLocalVersion) {
        contents.put("`mainResourceLocalVersion`", mainResourceLocalVersion);
        return this;
    }

    public ConcertStage_Updater subResourceLocalVersion(long subResourceLocalVersion) {
        contents.put("`subResourceLocalVersion`", subResourceLocalVersion);
        return this;
    }
}
