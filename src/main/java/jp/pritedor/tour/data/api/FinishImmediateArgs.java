package jp.pritedor.tour.data.api;

import java.io.Serializable;

/**
 * The data of one push message (type 1 = goods sold out). baseMessage keeps the text as received
 * when message gets a line appended.
 */
public class FinishImmediateArgs implements Serializable {
    public int type;
    public String message;
    public String baseMessage;
    public String salesScheduleId;
    public String goodsId;

    public FinishImmediateArgs(int type, String message, String baseMessage, String salesScheduleId, String goodsId) {
        this.type = type;
        this.message = message;
        this.baseMessage = baseMessage;
        this.salesScheduleId = salesScheduleId;
        this.goodsId = goodsId;
    }
}
