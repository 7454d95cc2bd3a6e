/*
 * Builds the body of a payment-completion call: the builder writes channel and reference straight
 * into one request object, and build() wraps the phone number into a string map under the key
 * "phone".
 */
package co.valtevio.sdk.request;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class CompletePaymentRequest {
    private String channel;
    private String reference;
    private Map<String, String> data;

    public static class Builder {
        /**
         * All setters write into this single instance, so calling build() twice returns the same
         * object with a fresh data map.
         */
        private CompletePaymentRequest params = new CompletePaymentRequest();
        private String phone;

        public Builder reference(String reference) {
            params.reference = reference;
            return this;
        }

        public Builder channel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public CompletePaymentRequest build() {
            // HashMap allows null values, so if phone() was never called the map still holds the
            // "phone" key, mapped to null.
            Map<String, String> data = new HashMap<>();
            data.put("phone", phone);
            params.data = data;
            return params;
        }
    }
}
