/*
 * Builds the SDK entry point from a public key and a sandbox flag. It turns the flag into an
 * environment config and creates one service object per API area, handing each service this client
 * so it can read the shared config. The accessors return those same service instances on every
 * call, and a second constructor accepts all of the parts ready-made.
 */
package co.valtevio.sdk;

import co.valtevio.sdk.net.Environment;
import co.valtevio.sdk.net.ValteVioConfig;
import co.valtevio.sdk.services.CustomersService;
import co.valtevio.sdk.services.PaymentsService;
import co.valtevio.sdk.services.RecipientsService;
import co.valtevio.sdk.services.TransfertsService;

public class ValteVio {
     private final String publicKey;
    private final boolean sandbox;
    private final ValteVioConfig config;
    private final PaymentsService paymentsService;
    private final RecipientsService recipientsService;
    private final TransfertsService transfertsService;
    private final CustomersService customersService;

    private String webhookSecret = "";
    private String privateKey = "";

    public ValteVio(String publicKey) {
        this(publicKey, false);
    }

    public ValteVio(String publicKey, boolean sandbox) {
        this.publicKey = publicKey;
        this.sandbox = sandbox;
        // true selects SANDBOX and false selects PRODUCTION, so the one-argument constructor
        // always targets production. This assignment has to come before the services are created,
        // because PaymentsService reads getConfig() in its constructor and would otherwise get
        // null.
        this.config = new ValteVioConfig(publicKey, sandbox ? Environment.SANDBOX : Environment.PRODUCTION);
        this.paymentsService = new PaymentsService(this);
        this.recipientsService = new RecipientsService(this);
        this.transfertsService = new TransfertsService(this);
        this.customersService = new CustomersService(this);
    }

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

    /**
     * Stores each argument exactly as given: config is not rebuilt from publicKey and sandbox, and
     * each service keeps whatever client it was built with.
     */
    public ValteVio(String publicKey, boolean sandbox, ValteVioConfig config, PaymentsService paymentsService,
            RecipientsService recipientsService, TransfertsService transfertsService, CustomersService customersService) {
        this.publicKey = publicKey;
        this.sandbox = sandbox;
        this.config = config;
        this.paymentsService = paymentsService;
        this.recipientsService = recipientsService;
        this.transfertsService = transfertsService;
        this.customersService = customersService;
    }
}
