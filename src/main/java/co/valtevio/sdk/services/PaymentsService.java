/*
 * Turns payment operations into HTTP calls. Each method gets a URL from ApiEndpoints, sends it
 * through an HttpClient keyed with the client's public key, and maps the JSON reply with one
 * shared ObjectMapper. Requests are serialized to JSON bodies, and replies are read either into a
 * model class or into a plain map; initialize is the only method that unwraps a nested field. All
 * three helpers are built once in the constructor from the client's config.
 */
package co.valtevio.sdk.services;

import co.valtevio.sdk.ValteVio;
import co.valtevio.sdk.exception.ValteVioException;
import co.valtevio.sdk.model.CompletedPayment;
import co.valtevio.sdk.model.PaginatedPayments;
import co.valtevio.sdk.model.Payment;
import co.valtevio.sdk.net.ApiEndpoints;
import co.valtevio.sdk.request.ChargePaymentRequest;
import co.valtevio.sdk.request.PaymentRequest;
import co.valtevio.sdk.util.HttpClient;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the payment endpoints. I/O and JSON failures surface as ValteVioException carrying only
 * the original message.
 */
public class PaymentsService {
    private final ValteVio client;
    private ObjectMapper objectMapper;
    private final HttpClient httpClient;
    private final ApiEndpoints apiEndpoints;

    public PaymentsService(ValteVio client) {
        this.client = client;
        // Relies on the client's config already being set, since ValteVio assigns it before
        // creating this service.
        this.httpClient = new HttpClient(this.client.getConfig().getPublicKey());
        this.objectMapper = new ObjectMapper();
        this.apiEndpoints = new ApiEndpoints(this.client.getConfig());
        // The module is registered before any method can run, so any java.time values in requests
        // or replies can be mapped.
        objectMapper.registerModule(new JavaTimeModule());
    }

    public Payment initialize(PaymentRequest request) throws ValteVioException {
        try {
            String response = this.httpClient.post(apiEndpoints.getInitializePaymentUrl(),
                    this.objectMapper.writeValueAsString(request));

            // The reply is read as a generic map first because the payment sits nested under
            // "transaction". convertValue then maps that sub-tree into Payment without reparsing
            // the text.
            Map<String, Object> responseMap = this.objectMapper.readValue(response,
                    new TypeReference<Map<String, Object>>() {
                    });

            // The payment the server made is the value under "transaction".
            if (!responseMap.containsKey("transaction")) {
                throw new ValteVioException("No transaction data in response");
            }

            return this.objectMapper.convertValue(
                    responseMap.get("transaction"),
                    Payment.class);
        } catch (IOException e) {
            throw new ValteVioException("Failed to initialize payment: " + e.getMessage());
        }
    }

    public Payment fetch(String paymentReference) throws ValteVioException {
        try {
            String response = this.httpClient.get(apiEndpoints.getPaymentDetailsUrl(paymentReference));

            // Unlike initialize, this maps the whole reply body straight to Payment, with no
            // wrapper field expected.
            return objectMapper.readValue(response, Payment.class);
        } catch (IOException e) {
            throw new ValteVioException("Failed to get transactions: " + e.getMessage());
        }
    }

    public PaginatedPayments list(int page, int perPage) throws ValteVioException {
        try {
            String response = this.httpClient.get(apiEndpoints.getListPaymentsUrl(page, perPage));
            return this.objectMapper.readValue(response, PaginatedPayments.class);
        } catch (IOException e) {
            throw new ValteVioException("Failed to list payments: " + e.getMessage());
        }
    }
    public CompletedPayment complete(ChargePaymentRequest request) throws ValteVioException {
        try {
                // Only channel and data go in the body, while the reference travels in the URL.
                // With a phone set, the body is {"channel": ..., "data": {"phone": ...}}.
                Map<String, Object> payload = new HashMap<>();
            payload.put("channel", request.getChannel());
            payload.put("data", request.getData());
            
            // PUT on /payments/{reference}, the same URL that fetch reads with GET.
            String response = this.httpClient.put(apiEndpoints.getCompletePaymentUrl(request.getReference()),
                    this.objectMapper.writeValueAsString(payload));

            return this.objectMapper.readValue(response, CompletedPayment.class);
        } catch (IOException e) {
            throw new ValteVioException("Failed to complete payment: " + e.getMessage());
        }
    }
 public Map<String, Object> cancel(String reference) throws ValteVioException {
        try {

            // DELETE on the payment URL; the reply comes back as an untyped map because no model
            // class is used for it.
            String response = this.httpClient.delete(apiEndpoints.getCancelPaymentUrl(reference));

            return this.objectMapper.readValue(response, new TypeReference<Map<String, Object>>() {
            });

        } catch (IOException e) {
            throw new ValteVioException("Failed to cancel payment: " + e.getMessage());
        }
    }
}
