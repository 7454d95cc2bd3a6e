package co.valtevio.sdk.exception;

import java.io.IOException;

/**
 * Raised when a call to the API fails; the message names the cause.
 */
public class ValteVioException extends IOException {

    public ValteVioException(String message) {
        super(message);
    }
}
