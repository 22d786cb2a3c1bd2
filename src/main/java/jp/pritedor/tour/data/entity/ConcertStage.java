package jp.pritedor.tour.data.entity;

import java.io.Serializable;
import jp.pritedor.tour.data.api.GoodsInfoResponse;

/**
 * コンサートステージ（テーブル ConcertStage）。
 */
public class ConcertStage implements Serializable {

    private static final long serialVersionUID = 1L;

    public String concertStageId;

    public String concertStageName;

    public String concertStageNameEn;

    public String currencyCode;

    public String currencySymbolBefore;

    public String currencySymbolAfter;

    public String currencyLabel;

    public long createdAt;

    public long updatedAt;

    public String concertLogoPath;

    public String concertBackgroundPath;

    public String currencyLabelPath;

    public String concertStageDate;

    public String concertStageTimeZoneId;

    public String concertStageNote;

    /** Not stored: ConcertStageSource sets it on read to the first sales date. */
    public long startAt;

    /** Not stored: ConcertStageSource sets it on read to the last sales date. */
    public long endAt;

    public long imageVersion;

    public long imageLocalVersion;

    public long mainResourceVersion;

    public long mainResourceLocalVersion;

    public long subResourceVersion;

    public long subResourceLocalVersion;

    /** Same column as concertStageId. */
    public String id;

    /** Same column as concertStageId. */
    public String code;

    /** Same column as concertStageName. */
    public String name;

    /** Same column as concertStageName. */
    public String title;

    /** Same column as concertStageNote. */
    public String description;

    /** Same column as concertStageId: the stage's image is downloaded under the stage's id. */
    public String imageKey;

    /** Same column as concertLogoPath. */
    public String imagePath;

    /** Same column as concertBackgroundPath. */
    public String mainResourcePath;

    /** Same column as currencyLabelPath. */
    public String subResourcePath;

    public static final String DEFAULT_BACKGROUND_COLOR = "#000000";

    public static final String DEFAULT_TEXT_COLOR = "#FFFFFF";

    /** Display colours; not stored. */
    public String backgroundColor = DEFAULT_BACKGROUND_COLOR;

    public String textColor = DEFAULT_TEXT_COLOR;

    public ConcertStage() {
    }

    /**
     * createdAt and updatedAt are the time of this copy (epoch seconds).
     */
    public ConcertStage(GoodsInfoResponse.ConcertStageDto dto) {
        concertStageId = dto.concertStageId;
        concertStageName = dto.concertStageName;
        concertStageNameEn = dto.concertStageNameEn;
        currencyCode = dto.currencyCode;
        currencySymbolBefore = dto.currencySymbolBefore;
        currencySymbolAfter = dto.currencySymbolAfter;
        currencyLabel = dto.currencyLabel;
        concertLogoPath = dto.concertLogoPath;
        concertBackgroundPath = dto.concertBackgroundPath;
        currencyLabelPath = dto.currencyLabelPath;
        concertStageDate = dto.concertStageDate;
        concertStageTimeZoneId = dto.concertStageTimeZoneId;
        concertStageNote = dto.concertStageNote;
        createdAt = System.currentTimeMillis() / 1000L;
        updatedAt = createdAt;
        id = concertStageId;
        code = concertStageId;
        name = concertStageName;
        title = concertStageName;
        description = concertStageNote;
        imageKey = concertStageId;
        imagePath = concertLogoPath;
        mainResourcePath = concertBackgroundPath;
        subResourcePath = currencyLabelPath;
    }

    public static String defaultBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    public static String defaultTextColor() {
        return DEFAULT_TEXT_COLOR;
    }

    public static String defaultTitleColor() {
        return DEFAULT_TEXT_COLOR;
    }

    public static String defaultSubtitleColor() {
        return DEFAULT_TEXT_COLOR;
    }

    public static String getDefaultColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    /** Foreground colour of dialogs. */
    public static String primaryValue() {
        return DEFAULT_TEXT_COLOR;
    }

    /** Background colour of dialogs. */
    public static String secondaryValue() {
        return DEFAULT_BACKGROUND_COLOR;
    }
}
