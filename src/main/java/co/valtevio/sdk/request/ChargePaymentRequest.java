/*
 * Collects a reference, a channel, and a data map that build() fills with the phone under the key
 * "phone".
 */
package co.valtevio.sdk.request;

import java.util.HashMap;
import java.util.Map;

public class ChargePaymentRequest {
    private String channel;
    private String reference;
    private Map<String, String> data;

    public String getChannel() { return channel; }
 
    public String getReference() { return reference; }
 
    public Map<String, String> getData() { return data; }

    public static class Builder {
        /**
         * The builder fills this one instance and build() returns it, so repeated build() calls
         * share one object.
         */
        private ChargePaymentRequest params = new ChargePaymentRequest();
        private String phone;
        
        public Builder() {}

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

        public ChargePaymentRequest build() {
            Map<String, String> data = new HashMap<>();
            // Added even when phone was never set, leaving "phone" mapped to null.
            data.put("phone", phone);
            params.data = data; 
            return params;
        }
    }
}
