/*
 * Event naming which navigation button was pressed.
 */
package jp.pritedor.tour.event;

public class NavigationEvent implements Event {
    /**
     * Codes run from 0 to 8 in declaration order, so each equals its ordinal; for example, SAVE
     * has code 8.
     */
    public enum ButtonType {
        BACK(0),
        MENU(1),
        CLOSE(2),
        EDIT(3),
        NEXT(4),
        CANCEL(5),
        MANUAL(6),
        QR(7),
        SAVE(8);

        public int code;

        ButtonType(int code) {
            this.code = code;
        }
    }
    
    public ButtonType type;

    public NavigationEvent(ButtonType type) {
        this.type = type;
    }
}
