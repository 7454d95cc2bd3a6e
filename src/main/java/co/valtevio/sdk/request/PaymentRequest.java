/*
 * Payload for initialize, built through a Builder that fills one instance and returns it from
 * build. Only getters are public, and any field left unset stays null.
 */
package co.valtevio.sdk.request;

/**
 * Payload for starting a payment.
 */
public class PaymentRequest {
    private Long amount;
    private String currency;
    private String description;

    public Long getAmount() { return amount; }

    public String getCurrency() { return currency; }

    public String getDescription() { return description; }

    public static class Builder {
        /**
         * Each setter writes straight into this single instance, so build returns the object the
         * chained calls filled.
         */
        private PaymentRequest params = new PaymentRequest();

        public Builder() {}

        /**
         * Takes a primitive long that is boxed into the Long field. For example, amount(5000)
         * stores 5000.
         */
        public Builder amount(long amount) {
            params.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            params.currency = currency;
            return this;
        }

        public Builder description(String description) {
            params.description = description;
            return this;
        }

        public PaymentRequest build() {
            return params;
        }
    }
}
