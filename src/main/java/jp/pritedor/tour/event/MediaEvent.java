/*
 * Event describing one media item by its ItemType, together with a label, a label and a position,
 * or a list of GoodsItem. Any field that the chosen constructor does not set stays null, zero or
 * false.
 */
package jp.pritedor.tour.event;

import android.graphics.Bitmap;

import java.util.ArrayList;

import jp.pritedor.tour.presentation.detail.GoodsItem;

public class MediaEvent implements Event {
    private Bitmap image;
    private boolean loaded;
    public ArrayList<GoodsItem> items;
    public ItemType type;
    public String label;
    public int position;

    /**
     * Each code equals the constant's ordinal, running from 0 to 2.
     */
    public enum ItemType {
        IMAGE(0),
        DESCRIPTION(1),
        COUNT(2);

        public int code;

        ItemType(int code) {
            this.code = code;
        }
    }

    public MediaEvent(ItemType type, String label) {
        this.type = type;
        this.label = label;
        image = null;
        loaded = false;
    }

    public MediaEvent(ItemType type, ArrayList<GoodsItem> items) {
        this.type = type;
        this.items = items;
    }

    public MediaEvent(ItemType type, String label, int position) {
        this.type = type;
        this.label = label;
        this.position = position;
    }
}
