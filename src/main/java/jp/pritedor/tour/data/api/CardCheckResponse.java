package jp.pritedor.tour.data.api;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import jp.pritedor.tour.data.entity.CreditCard;
import jp.pritedor.tour.definition.Definitions.CreditCardEvent;

/**
 * Answer of card/check. status is the card company's own status (200 = answered), resultCode
 * "OK" or a gateway code (C13, K71...), errorType 0..4 when "OK". holderName carries the card
 * number as the card company reports it (masked but for its last digits) and expiry its expiry
 * month as "yyMM".
 */
public class CardCheckResponse {
    @SerializedName("status")
    public int status;

    @SerializedName("result_code")
    public String resultCode;

    @SerializedName("error_type")
    public int errorType;

    @SerializedName("holder_name")
    public String holderName;

    @SerializedName("expiry")
    public String expiry;

    /**
     * True when the card's expiry month ("yyMM") has ended (Japan time), or when expiry is
     * missing or unreadable. A card expiring this month is still valid.
     */
    public static boolean isExpired(String expiry) {
        if (expiry == null || expiry.length() != 4) {
            return true;
        }
        int year;
        int month;
        try {
            year = 2000 + Integer.parseInt(expiry.substring(0, 2));
            month = Integer.parseInt(expiry.substring(2, 4));
        } catch (NumberFormatException e) {
            return true;
        }
        if (month < 1 || month > 12) {
            return true;
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year < thisYear || (year == thisYear && month < thisMonth);
    }

    /**
     * Body of card/check: the card token, the current stage's code and the screen asking.
     */
    public static class CardCheckRequest {
        @SerializedName("token")
        public String token;

        @SerializedName("concert_stage_code")
        public String concertStageCode;

        @SerializedName("event")
        public CreditCardEvent event;

        public CardCheckRequest(String token, String concertStageCode, CreditCardEvent event) {
            this.token = token;
            this.concertStageCode = concertStageCode;
            this.event = event;
        }
    }

    /**
     * The stored card as the screens see it: status is a CreditCardError name, expiresAt the
     * time of the last check (the screens check again once that day has passed).
     */
    public static class CardCheckResult {
        public String status;
        public String cardNumber;
        public String expirationDate;
        public Date expiresAt;

        public CardCheckResult(CreditCard card) {
            this.status = card.status;
            this.cardNumber = card.holderName;
            this.expirationDate = card.expiry;
            this.expiresAt = card.checkedAt;
        }
    }
}
