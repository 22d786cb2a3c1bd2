/*
 * Pairs a ListRequest with an enabled flag.
 */
package jp.pritedor.tour.domain.model;

import jp.pritedor.tour.data.api.ListRequest;

public final class 		FlaggedRequest
{
	public boolean		enabled;
	public ListRequest	entity;

	public FlaggedRequest(boolean enabled, ListRequest entity)
	{
		this.enabled = enabled;
		this.entity = entity;
	}
}
