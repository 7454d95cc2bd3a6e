/*
 * Checks how clients pick their environment and keep their services, how the config builder stores
 * and validates values, and how endpoint URLs are built. Some tests set the system property
 * valtevio.baseUrl. The @After hook clears it, so later tests still see the real production and
 * sandbox hosts in their expected URLs.
 */
package co.valtevio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import co.valtevio.sdk.net.ApiEndpoints;
import co.valtevio.sdk.net.Environment;
import co.valtevio.sdk.net.ValteVioConfig;

import org.junit.After;
import org.junit.Test;

public class ValteVioTest {

    @After
    public void clearBaseUrl() {
        // Clearing is needed because endpoints reread the property on every call, as the last test
        // shows, so a leftover value would change other tests' URLs.
        System.clearProperty("valtevio.baseUrl");
    }

    @Test
    public void clientsTalkToTheirEnvironmentAndKeepTheirServices() {
        // The one-argument client resolves to the production host and the true flag to the sandbox
        // host, as the two URL assertions show.
        ValteVio production = new ValteVio("pk_live");
        ValteVio sandbox = new ValteVio("pk_test", true);

        assertEquals("https://api.valtevio.co/v1/payments",
                new ApiEndpoints(production.getConfig()).getInitializePaymentUrl());
        assertEquals("https://sandbox.valtevio.co/v1/payments/pay_1",
                new ApiEndpoints(sandbox.getConfig()).getPaymentDetailsUrl("pay_1"));
        assertEquals("pk_test", sandbox.getConfig().getPublicKey());
        // assertSame shows that each accessor returns one stored service per client rather than a
        // new one per call.
        assertSame(sandbox.payments(), sandbox.payments());
        assertSame(sandbox.customers(), sandbox.customers());

        ValteVioConfig config = new ValteVioConfig("pk_other", Environment.SANDBOX);
        // The seven-argument constructor keeps the config and services it is given. The assertions
        // show that the passed sandbox config is returned even though the flag is false.
        ValteVio given = new ValteVio("pk_other", false, config, production.payments(),
                production.recipients(), production.transferts(), production.customers());
        assertSame(config, given.getConfig());
        assertSame(production.payments(), given.payments());
        assertSame(production.transferts(), given.transferts());
    }

    @Test
    public void builderKeepsWhatItIsGiven() {
        ValteVioConfig config = new ValteVioConfig.Builder().publicKey("pk_test")
                .environment(Environment.SANDBOX).businessId("biz_1")
                .connectTimeout(5).readTimeout(6).writeTimeout(7).maxRetries(1).build();

        assertEquals("https://sandbox.valtevio.co/v1", config.getBaseUrl());
        assertEquals("biz_1", config.getBusinessId());
        assertEquals(5, config.getConnectTimeout());
        assertEquals(6, config.getReadTimeout());
        assertEquals(7, config.getWriteTimeout());
        assertEquals(1, config.getMaxRetries());
        // With only a key given, the read timeout defaults to 60.
        assertEquals(60, new ValteVioConfig("pk_test").getReadTimeout());
    }

    @Test
    public void builderRefusesNullOrBlankKey() {
        // A missing key (null) and a whitespace-only key both fail at build with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ValteVioConfig.Builder().build());
        assertThrows(IllegalArgumentException.class,
                () -> new ValteVioConfig.Builder().publicKey("  ").build());
    }

    @Test
    public void endpointsReadTheBaseUrlOnEveryCall() {
        ApiEndpoints endpoints = new ApiEndpoints(new ValteVioConfig("pk_test"));
        assertEquals("https://api.valtevio.co/v1/payments?page=2&per_page=20",
                endpoints.getListPaymentsUrl(2, 20));

        System.setProperty("valtevio.baseUrl", "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/payments/pay_1", endpoints.getCancelPaymentUrl("pay_1"));
        assertEquals("http://127.0.0.1:8080/payments/pay_1/refund", endpoints.getCreateRefundUrl("pay_1"));
    }
}
