/*
 * Orders Information items newest first by comparing their date fields with the arguments swapped.
 */
package jp.pritedor.tour.data.repository.impl;

import java.util.Comparator;

import jp.pritedor.tour.data.entity.Information;

final class InformationDateComparator implements Comparator<Information> {
    static final Comparator<Information> instance = new InformationDateComparator();
    private InformationDateComparator() { }
    @Override
    public final int compare(Information lhs, Information rhs) {
        // Swapping the arguments reverses the natural order. Dates 100 and 200 give
        // Long.compare(200, 100) = 1, so the item dated 200 sorts first.
        return Long.compare(rhs.date, lhs.date);
    }
}
