// Stand-in for the Orma runtime (com.github.gfx.android.orma, not served by any registry): thrown by Selector.value().
package com.github.gfx.android.orma.exception;

public class NoValueException extends RuntimeException {

    public NoValueException(String message) {
        super(message);
    }
}
