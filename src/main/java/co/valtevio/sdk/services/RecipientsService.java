/*
 * Keeps the client it was given and offers no operations yet.
 */
package co.valtevio.sdk.services;

import co.valtevio.sdk.ValteVio;

public class RecipientsService {
    private final ValteVio client;

    public RecipientsService(ValteVio client) {
        this.client = client;
    }
}
