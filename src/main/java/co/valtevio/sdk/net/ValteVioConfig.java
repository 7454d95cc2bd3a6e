/*
 * Holds the connection settings the SDK reads: a public key, an environment that supplies the base
 * URL, an optional business id, and timeout and retry values. The public constructors always use
 * 60 for each timeout and 3 retries. The Builder lets every value be set and is the only path that
 * checks the key.
 */
package co.valtevio.sdk.net;

public class ValteVioConfig {

    
    private final String publicKey;
    private final Environment environment;
    private final String businessId;
    /**
     * These are not final, but they are assigned only inside the constructors and have no setters,
     * so the values cannot change once the object exists.
     */
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private int maxRetries;

    public ValteVioConfig(String publicKey) {
        this(publicKey, Environment.PRODUCTION, null);
    }

    public ValteVioConfig(String publicKey, Environment environment) {
        this(publicKey, environment, null);
    }

    public ValteVioConfig(String publicKey, Environment environment, String businessId) {
        this.connectTimeout = 60;
        this.readTimeout = 60;
        this.writeTimeout = 60;
        this.maxRetries = 3;
        this.publicKey = publicKey;
        this.environment = environment;
        this.businessId = businessId;
    }

    /**
     * Delegates to the environment on each call. No path rejects a null environment, so a null one
     * only fails here.
     */
    public String getBaseUrl() {
        return environment.getBaseUrl();
    }

    /**
     * Copies every builder field, so a builder whose setters were never called yields the same
     * 60/60/60/3 defaults as the public constructors.
     */
    private ValteVioConfig(Builder builder) {
        this.connectTimeout = 60;
        this.readTimeout = 60;
        this.writeTimeout = 60;
        this.maxRetries = 3;
        this.publicKey = builder.publicKey;
        this.environment = builder.environment;
        this.businessId = builder.businessId;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.maxRetries = builder.maxRetries;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public static class Builder {
        private String publicKey;
        private Environment environment = Environment.PRODUCTION;
        private String businessId;
        private int connectTimeout = 60;
        private int readTimeout = 60;
        private int writeTimeout = 60;
        /**
         * The setters store values without range checks, so a zero or negative timeout or retry
         * count passes straight into the built config.
         */
        private int maxRetries = 3;

        public Builder() {
        }

        public Builder publicKey(String publicKey) {
            this.publicKey = publicKey;
            return this;
        }

        public Builder environment(Environment environment) {
            this.environment = environment;
            return this;
        }

        public Builder businessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public ValteVioConfig.Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public ValteVioConfig.Builder readTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public ValteVioConfig.Builder writeTimeout(int seconds) {
            this.writeTimeout = seconds;
            return this;
        }

        public ValteVioConfig.Builder maxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public ValteVioConfig build() {
            // A key made only of whitespace, such as "   ", trims to empty and is rejected just
            // like null. The other fields are not checked.
            if (publicKey == null || publicKey.trim().isEmpty()) {
                throw new IllegalArgumentException("API key cannot be null or empty");
            }
            return new ValteVioConfig(this);
        }
    }
}
