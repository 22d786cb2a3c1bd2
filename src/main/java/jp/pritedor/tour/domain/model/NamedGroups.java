/*
 * Holds a titled list of navigation items.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.presentation.detail.NavigationItem;

public final class NamedGroups
{
    public List<NavigationItem>    groups;
    public String   title;

    public NamedGroups( List<NavigationItem> groups, String title)
    {
        this.groups = groups;
        this.title = title;
    }
}
