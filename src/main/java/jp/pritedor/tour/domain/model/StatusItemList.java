/*
 * Holds a result code and a list of brands, each paired with a display label.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.Brand;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class StatusItemList
{
    public ResultCode          status;
    public List<ItemLabel>     items;

    public StatusItemList(ResultCode status, List<ItemLabel> items)
    {
        this.status = status;
        this.items = items;
    }

    /**
     * One brand and the label shown for it.
     */
    public static final class ItemLabel
    {
        public Brand info;
        public String    label;

        public ItemLabel(Brand info, String label)
        {
            this.info = info;
            this.label = label;
        }
    }
}
