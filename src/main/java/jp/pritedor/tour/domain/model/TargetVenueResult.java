/*
 * Holds a success flag with a list of venue entries that start out selected.
 */
package jp.pritedor.tour.domain.model;

import java.util.List;

import jp.pritedor.tour.data.entity.DictionaryEntry;

public final class TargetVenueResult
{
    public boolean              success;
    public List<TargetEntry>    targets;

    public TargetVenueResult(boolean success, List<TargetEntry> targets)
    {
        this.success = success;
        this.targets = targets;
    }

    public static final class TargetEntry
    {
        public String          venueId;
        public boolean          selected;
        public DictionaryEntry  venue;

        /**
         * Every entry starts selected, whichever constructor is used.
         */
        public TargetEntry(String venueId, DictionaryEntry venue)
        {
            this.venueId = venueId;
            this.selected = true;
            this.venue = venue;
        }

        /**
         * Leaves venue null, so callers must not assume that a dictionary entry is present.
         */
        public TargetEntry(String venueId)
        {
            this.venueId = venueId;
            this.selected = true;
        }
    }
}
