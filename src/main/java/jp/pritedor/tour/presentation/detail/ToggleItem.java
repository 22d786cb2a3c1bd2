/*
 * Bindable toggle row with a name, a selected flag, a hint, a detail and a count, plus two
 * replaying subjects. The constructor assigns each field and raises that field's property change.
 * setSelected only updates the bound flag, while emitSelected publishes on selectionChanges
 * without touching the field.
 */
package jp.pritedor.tour.presentation.detail;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import jp.pritedor.tour.presentation.base.BaseViewModel;

public final class ToggleItem extends BaseViewModel {

    public ToggleItem(String name, boolean selected, String hint, String detail, int count) {
        this.count = 0;
        // The subjects are created before any field is assigned, so they exist before the
        // constructor's first notifyPropertyChanged call.
        this.selectionChanges = BehaviorSubject.<Boolean>create().toSerialized();
        this.enabledChanges = BehaviorSubject.<Boolean>create().toSerialized();
        this.name = name;
        notifyPropertyChanged(83);
        setSelected(selected);
        this.hint = hint;
        notifyPropertyChanged(19);
        this.detail = detail;
        notifyPropertyChanged(40);
        this.count = count;
        notifyPropertyChanged(29);
    }

    /**
     * A null argument keeps the current selection but still raises the change notification.
     */
    public final void setSelected(Boolean value) {
        if (value != null) {
            selected = value;
        }
        notifyPropertyChanged(58);
    }

    public final void emitSelected(Boolean value) {
        // Publishes only; the selected field is unchanged, so callers that need both must also
        // call setSelected.
        selectionChanges.onNext(value);
    }

    public String name;
    public boolean selected;
    public String hint;
    public String detail;
    public int count;
    public Subject<Boolean> selectionChanges;
    public Subject<Boolean> enabledChanges;
}
