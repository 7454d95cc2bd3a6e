/*
 * Stores the client reference only; no operations are defined here.
 */
package co.valtevio.sdk.services;

import co.valtevio.sdk.ValteVio;

public class TransfertsService {
    private final ValteVio client;

    public TransfertsService(ValteVio client) {
        this.client = client;
    }
}
