package jp.pritedor.tour.presentation.viewmodel;

import javax.inject.Inject;

import jp.pritedor.tour.event.NavigationEvent;
import jp.pritedor.tour.presentation.base.BaseViewModel;

/**
 * Holds toolbar state for data binding. Button clicks are posted as NavigationEvents on events.
 */
public final class ToolbarViewModel extends BaseViewModel {
	public boolean cancelEnabled;
	public boolean editable;
	public boolean editEnabled;
	public boolean editing;
	public boolean manualVisible;
	public boolean menuVisible = false;
	public boolean nextVisible;
	public boolean qrVisible;
	public boolean saveEnabled;
	public boolean saveVisible;
	public String title;

	/**
	 * editable is the only flag that starts true; every other flag starts false.
	 */
	@Inject
	public ToolbarViewModel() {
		this.editing = false;
		this.editEnabled = false;
		this.nextVisible = false;
		this.saveVisible = false;
		this.editable = true;
		this.manualVisible = false;
		this.qrVisible = false;
		this.saveEnabled = false;
		this.cancelEnabled = false;
	}

	/**
	 * Each setter notifies by a binding id. Changing a field directly, or a flag with no setter
	 * such as editing, sends no notification.
	 */
	public final void setTitle(String title) {
		this.title = title;
		notifyPropertyChanged(83);
	}

	public final void setMenuVisible(boolean visible) {
		this.menuVisible = visible;
		notifyPropertyChanged(6);
	}

	public final void onBackClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.BACK));
	}

	public final void setNextVisible(boolean visible) {
		this.nextVisible = visible;
		notifyPropertyChanged(24);
	}

	public final void onMenuClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.MENU));
	}

	public final void setEditable(boolean visible) {
		this.editable = visible;
		notifyPropertyChanged(56);
	}

	/**
	 * This only sets editEnabled to true; no method here resets it.
	 */
	public final void onEditEnabled() {
		this.editEnabled = true;
		notifyPropertyChanged(16);
	}

	/**
	 * qrVisible has no binding id of its own, so every property is notified.
	 */
	public final void setQrVisible(boolean visible) {
		this.qrVisible = visible;
		notifyChange();
	}

	public final void setManualVisible(boolean visible) {
		this.manualVisible = visible;
		notifyPropertyChanged(68);
	}

	public final void onCloseClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.CLOSE));
	}

	public final void setSaveEnabled(boolean visible) {
		this.saveEnabled = visible;
		notifyPropertyChanged(51);
	}

	public final void onEditClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.EDIT));
	}

	public final void setCancelEnabled(boolean visible) {
		this.cancelEnabled = visible;
		notifyPropertyChanged(63);
	}

	public final void onNextClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.NEXT));
	}

	public final void onSaveClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.SAVE));
	}

	public final void onCancelClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.CANCEL));
	}

	public final void onManualClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.MANUAL));
	}

	public final void onQrClicked() {
		this.events.post(new NavigationEvent(NavigationEvent.ButtonType.QR));
	}

	/**
	 * Set by the screens that choose their back and close buttons themselves (QR code detail and
	 * edit, goods list and confirm, manual detail), notified under the ids those screens use.
	 * actionEnabled tells whether the screen's action button may be pressed.
	 */
	public boolean backVisible;
	public boolean closeVisible;
	public boolean actionEnabled;

	public final void setBackVisible(boolean visible) {
		this.backVisible = visible;
		notifyPropertyChanged(57);
	}

	public final void setCloseVisible(boolean visible) {
		this.closeVisible = visible;
		notifyPropertyChanged(10);
	}

	public final void setActionEnabled(boolean enabled) {
		this.actionEnabled = enabled;
		notifyChange();
	}

	public final void updateLayout(int fieldId) {
		notifyPropertyChanged(fieldId);
	}
}
