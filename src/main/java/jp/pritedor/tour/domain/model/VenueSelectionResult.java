/*
 * Holds the chosen TargetVenue entries and whether the choice differs from before.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

public final class VenueSelectionResult
{
    public List<TargetVenueRequest.TargetVenue> selections;
    public boolean changed;

    public VenueSelectionResult(List<TargetVenueRequest.TargetVenue> selections, boolean changed)
    { this.selections = selections; this.changed = changed; }
}
