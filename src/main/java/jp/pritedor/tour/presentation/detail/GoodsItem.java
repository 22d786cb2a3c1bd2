/*
 * Serializable holder for one goods entry, with its display label, its selected state and its
 * kind; all fields are public and mutable.
 */
package jp.pritedor.tour.presentation.detail;

import java.io.Serializable;

import jp.pritedor.tour.definition.Definitions;

public final class GoodsItem implements Serializable {

    public GoodsItem(String label, boolean selected, Definitions.GoodsKind kind) {
        this.label = label;
        this.selected = selected;
        this.kind = kind;
    }

    public String label;
    public boolean selected;
    public Definitions.GoodsKind kind;
}
