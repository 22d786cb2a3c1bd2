/*
 * Holds a result code and AppSettings, together with boolean flags for the item's pending,
 * favourite, hidden, editable and purchasable states.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.AppSettings;
import jp.pritedor.tour.definition.Definitions.ResultCode;

public final class ItemLoadResult
{
    public ResultCode  status;
    public AppSettings detail;
    public boolean     isPending;
    public boolean     isFavorite;
    public boolean     isHidden;
    public boolean     canEdit;
    public boolean     canBuy;

    /**
     * The five flags are not set here, so they start false.
     */
    public ItemLoadResult(ResultCode status, AppSettings detail)
    {
        this.status = status;
        this.detail = detail;
    }
}
