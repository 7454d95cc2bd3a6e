package co.valtevio.sdk.net;

/**
 * The API hosts. The system property "valtevio.baseUrl", when set, replaces the base URL of every
 * environment.
 */
public enum Environment {
    PRODUCTION("https://api.valtevio.co/v1"),
    SANDBOX("https://sandbox.valtevio.co/v1");

    private final String baseUrl;

    Environment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return System.getProperty("valtevio.baseUrl", baseUrl);
    }
}
