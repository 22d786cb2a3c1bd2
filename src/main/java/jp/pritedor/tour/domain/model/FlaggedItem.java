/*
 * Wraps an Information item together with a flag that starts true.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.entity.Information;

public final class FlaggedItem
{
    public boolean     enabled = true;
    public Information item;

    public FlaggedItem(Information item)
    { this.item = item; }
}
