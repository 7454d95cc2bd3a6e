/*
 * Holds a reference to the client and defines no operations.
 */
package co.valtevio.sdk.services;

import co.valtevio.sdk.ValteVio;

public class CustomersService {
    private final ValteVio client;

    public CustomersService(ValteVio client) {
        this.client = client;
    }
}
