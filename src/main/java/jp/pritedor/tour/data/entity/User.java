package jp.pritedor.tour.data.entity;

import java.io.Serializable;

/**
 * ユーザー（テーブル User）。
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    public String userId;

    public String pushToken;

    public boolean activated;

    public String note;

    public String memo;

    public String name;

    public String sessionToken;

    public String areaCode;

    public boolean isCheckIn;

    public String checkInSalesVenueId;

    public String checkInSaleScheduleId;

    /** Same column as userId. */
    public String id;

    /** Same column as activated. */
    public boolean active;

    /** Not stored. */
    public String appVersion;

    /** Not stored. */
    public String osVersion;

    /** Not stored. */
    public String deviceModel;

    /** Not stored. */
    public String deviceId;

    public User() {
    }
}
