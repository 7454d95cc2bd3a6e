/*
 * Holds a public key and a sandbox flag, derives a configuration from them, and builds one
 * instance of each of the four service objects during construction, handing each this client.
 * Callers reach the services through the accessor methods, which return those same instances on
 * every call, so all services share this one client and its configuration.
 */
package co.valtevio.sdk;

import co.valtevio.sdk.net.Environment;
import co.valtevio.sdk.net.ValteVioConfig;
import co.valtevio.sdk.services.CustomersService;
import co.valtevio.sdk.services.PaymentsService;
import co.valtevio.sdk.services.RecipientsService;
import co.valtevio.sdk.services.TransfertsService;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ValteVioClient {
    private final String publicKey;
    private final boolean sandbox;
    private String webhookSecret = "";
    private String privateKey = "";
    private final ValteVioConfig config;

    private final PaymentsService paymentsService;
    private final RecipientsService recipientsService;
    private final TransfertsService transfertsService;
    private final CustomersService customersService;

    public ValteVioClient(String publicKey) {
        // Without the flag the client targets production.
        this(publicKey, false);
    }

    public ValteVioClient(String publicKey, boolean sandbox) {
        this.publicKey = publicKey;
        this.sandbox = sandbox;
        // A true sandbox flag selects the sandbox environment, anything else selects production.
        this.config = new ValteVioConfig(publicKey, sandbox ? Environment.SANDBOX : Environment.PRODUCTION);

        // The services receive this client while its constructor is still running; config and the
        // key fields are already assigned by then.
        this.paymentsService = new PaymentsService(this);
        this.recipientsService = new RecipientsService(this);
        this.transfertsService = new TransfertsService(this);
        this.customersService = new CustomersService(this);
    }

    // Getters for sub-APIs
    public PaymentsService payments() {
        return paymentsService;
    }

    public RecipientsService recipients() {
        return recipientsService;
    }

    public TransfertsService transferts() {
        return transfertsService;
    }

    public CustomersService customers() {
        return customersService;
    }

    public ValteVioConfig getConfig() {
        return config;
    }
}
