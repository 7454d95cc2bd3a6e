/*
 * Runs PaymentsService against a MockWebServer. Each test queues one canned response, calls one
 * service method and checks the decoded result. Most tests then call answered, which takes the
 * recorded request and checks its method, path and Authorization header. start points
 * valtevio.baseUrl at the mock server before building the client, and stop clears the property and
 * shuts the server down. The failure tests check only the exception message.
 */
package co.valtevio.sdk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import co.valtevio.sdk.ValteVio;
import co.valtevio.sdk.exception.ValteVioException;
import co.valtevio.sdk.model.CompletedPayment;
import co.valtevio.sdk.model.PaginatedPayments;
import co.valtevio.sdk.model.Payment;
import co.valtevio.sdk.model.PaymentStatus;
import co.valtevio.sdk.request.ChargePaymentRequest;
import co.valtevio.sdk.request.CompletePaymentRequest;
import co.valtevio.sdk.request.PaymentRequest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.OffsetDateTime;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PaymentsServiceTest {
    /**
     * Shared payment JSON. channel is null, and createdAt is an ISO timestamp with an offset that
     * must decode into OffsetDateTime.
     */
    private static final String PAYMENT = "{\"reference\":\"pay_1\",\"amount\":5000,\"currency\":\"XAF\","
            + "\"description\":\"Order 12\",\"status\":\"PENDING\",\"channel\":null,"
            + "\"createdAt\":\"2026-12-17T19:00:00Z\"}";

    /**
     * Used only to compare JSON as trees, so key order and spacing in request bodies do not affect
     * the assertions.
     */
    private final ObjectMapper mapper = new ObjectMapper();
    private MockWebServer server;
    private PaymentsService payments;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // The host and port exist only after start, so the property is set here and the client is
        // built afterwards.
        System.setProperty("valtevio.baseUrl", "http://" + server.getHostName() + ":" + server.getPort());
        payments = new ValteVio("pk_test").payments();
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("valtevio.baseUrl");
        server.shutdown();
    }

    private RecordedRequest answered(String method, String path) throws Exception {
        // takeRequest blocks until a request has arrived. With one call per test, it returns the
        // request that call made.
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        // The public key is sent as the whole header value, with no scheme prefix.
        assertEquals("pk_test", request.getHeader("Authorization"));
        return request;
    }

    private void assertJson(String expected, String actual) throws Exception {
        assertEquals(mapper.readTree(expected), mapper.readTree(actual));
    }

    @Test
    public void initializeReturnsTheTransaction() throws Exception {
        // The initialize answer wraps the payment under "transaction", and the service returns
        // that inner object, which is why the reference reads pay_1.
        server.enqueue(new MockResponse().setResponseCode(201)
                .setBody("{\"message\":\"created\",\"transaction\":" + PAYMENT + "}"));

        Payment payment = payments.initialize(new PaymentRequest.Builder()
                .amount(5000).currency("XAF").description("Order 12").build());

        assertEquals("pay_1", payment.getReference());
        assertEquals(Long.valueOf(5000), payment.getAmount());
        assertEquals(PaymentStatus.PENDING, payment.getStatus());
        assertEquals(OffsetDateTime.parse("2026-12-17T19:00:00Z"), payment.getCreatedAt());
        // The sent body holds exactly amount, currency and description, matching the three builder
        // fields.
        assertJson("{\"amount\":5000,\"currency\":\"XAF\",\"description\":\"Order 12\"}",
                answered("POST", "/payments").getBody().readUtf8());
    }

    @Test
    public void initializeWithoutTransactionFails() {
        // A 201 answer without "transaction" is a failure. The message is the operation prefix
        // plus the cause.
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"message\":\"created\"}"));

        ValteVioException e = assertThrows(ValteVioException.class, () -> payments.initialize(
                new PaymentRequest.Builder().amount(5000).currency("XAF").build()));
        assertEquals("Failed to initialize payment: No transaction data in response", e.getMessage());
    }

    @Test
    public void fetchReturnsThePayment() throws Exception {
        server.enqueue(new MockResponse().setBody(PAYMENT));

        Payment payment = payments.fetch("pay_1");

        assertEquals("Order 12", payment.getDescription());
        assertEquals("XAF", payment.getCurrency());
        answered("GET", "/payments/pay_1");
    }

    @Test
    public void listReturnsThePage() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":[" + PAYMENT + "],\"page\":2,\"perPage\":1,\"total\":3}"));

        // list(2, 1) must produce the query page=2&per_page=1, while the answer's camel-case
        // perPage maps straight onto the field.
        PaginatedPayments page = payments.list(2, 1);

        assertEquals(2, page.getPage());
        assertEquals(1, page.getPerPage());
        assertEquals(3, page.getTotal());
        assertEquals("pay_1", page.getData().get(0).getReference());
        answered("GET", "/payments?page=2&per_page=1");
    }

    @Test
    public void completeSendsChannelAndPhone() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"reference\":\"pay_1\",\"status\":\"PENDING\","
                + "\"channel\":\"momo\",\"message\":\"Awaiting approval\"}"));

        CompletedPayment completed = payments.complete(new ChargePaymentRequest.Builder()
                .reference("pay_1").channel("momo").phone("237650000000").build());

        assertEquals("momo", completed.getChannel());
        assertEquals(PaymentStatus.PENDING, completed.getStatus());
        assertEquals("Awaiting approval", completed.getMessage());
        // The charge request puts its reference in the PUT path only, and the phone goes in a
        // nested "data" object beside channel.
        assertJson("{\"channel\":\"momo\",\"data\":{\"phone\":\"237650000000\"}}",
                answered("PUT", "/payments/pay_1").getBody().readUtf8());

        CompletePaymentRequest request = new CompletePaymentRequest.Builder()
                .reference("pay_1").channel("momo").phone("237650000000").build();
        // By contrast, CompletePaymentRequest serialized directly keeps reference in its JSON,
        // next to channel and the nested phone.
        assertJson("{\"channel\":\"momo\",\"reference\":\"pay_1\",\"data\":{\"phone\":\"237650000000\"}}",
                mapper.writeValueAsString(request));
    }

    @Test
    public void cancelReturnsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"reference\":\"pay_1\",\"status\":\"CANCELLED\",\"message\":\"Payment cancelled\"}"));

        // cancel returns the raw JSON map, so status comes back as the string "CANCELLED" rather
        // than a PaymentStatus.
        Map<String, Object> answer = payments.cancel("pay_1");

        assertEquals("CANCELLED", answer.get("status"));
        assertEquals("pay_1", answer.get("reference"));
        answered("DELETE", "/payments/pay_1");
    }

    @Test
    public void errorAnswerNamesCodeAndServerText() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"message\":\"Unknown payment\"}"));

        ValteVioException e = assertThrows(ValteVioException.class, () -> payments.cancel("pay_9"));
        // A non-2xx answer produces an exception whose message joins the operation prefix,
        // "Request failed with code", the status code and the raw response body.
        assertEquals("Failed to cancel payment: Request failed with code 404: {\"message\":\"Unknown payment\"}",
                e.getMessage());
    }
}
