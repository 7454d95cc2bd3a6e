/*
 * Turns a config's base URL into the full URL for each API call by appending a fixed path, plus a
 * caller-supplied id or query for some calls. Nothing is cached, so each call asks the config for
 * its base URL again.
 */
package co.valtevio.sdk.net;

public class ApiEndpoints {

    private final ValteVioConfig config;

    public ApiEndpoints(ValteVioConfig config) {
        this.config = config;
    }

    // Payments endpoints
    public String getInitializePaymentUrl() {
        return config.getBaseUrl() + "/payments";
    }

    /**
     * Verify, details, complete and cancel all return the same /payments/{reference} URL, so only
     * the HTTP method tells these calls apart. PaymentsService uses GET for details, PUT to
     * complete and DELETE to cancel.
     */
    public String getVerifyPaymentUrl(String reference) {
        return config.getBaseUrl() + "/payments/" + reference;
    }

    public String getListPaymentsUrl(int page, int perPage) {
        // For page 2 and perPage 20 this yields base + "/payments?page=2&per_page=20". The ints
        // are written as they are, so zero or negative values reach the server unchanged.
        return config.getBaseUrl() + "/payments?page=" + page + "&per_page=" + perPage;
    }

    public String getPaymentDetailsUrl(String reference) {
        return config.getBaseUrl() + "/payments/" + reference;
    }

  public String getCompletePaymentUrl(String reference) {
        return config.getBaseUrl() + "/payments/" + reference;
    }
   public String getCancelPaymentUrl(String reference) {
        return config.getBaseUrl() + "/payments/" + reference;
    }
   
 
    // Customers endpoints
    public String getCreateCustomerUrl() {
        return config.getBaseUrl() + "/customers";
    }

    public String getCustomerDetailsUrl(String customerId) {
        return config.getBaseUrl() + "/customers/" + customerId;
    }

    /**
     * Same URL as customer creation; only the HTTP method differs.
     */
    public String getListCustomersUrl() {
        return config.getBaseUrl() + "/customers";
    }

    public String getUpdateCustomerUrl(String customerId) {
        return config.getBaseUrl() + "/customers/" + customerId;
    }

    // Business endpoints
    public String getBusinessProfileUrl() {
        return config.getBaseUrl() + "/business/profile";
    }

    public String getBusinessTransactionsUrl() {
        return config.getBaseUrl() + "/business/transactions";
    }

    public String getBusinessBalanceUrl() {
        return config.getBaseUrl() + "/business/balance";
    }



    // Checkout endpoints
    public String getCreateCheckoutUrl() {
        return config.getBaseUrl() + "/checkout";
    }

    public String getCheckoutDetailsUrl(String checkoutId) {
        return config.getBaseUrl() + "/checkout/" + checkoutId;
    }

    // Webhooks endpoints
    public String getWebhooksUrl() {
        return config.getBaseUrl() + "/webhooks";
    }


    // Refunds endpoints
    public String getCreateRefundUrl(String transactionReference) {
        // Refund creation sits under the payment's reference, while the refund lookup below uses
        // the refund's own id under /refunds.
        return config.getBaseUrl() + "/payments/" + transactionReference + "/refund";
    }

    public String getRefundDetailsUrl(String refundId) {
        return config.getBaseUrl() + "/refunds/" + refundId;
    }
}
