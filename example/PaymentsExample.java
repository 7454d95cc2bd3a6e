/*
 * Drives every payment call of the client once, in sequence, and prints each result. initialize
 * creates a payment, and its reference then feeds fetch, complete and cancel, so that call must
 * come first. list asks for page 1 with 10 payments per page. Every call throws ValteVioException
 * on failure and main lets it escape, except for the final fetch of an unknown reference.
 */
import co.valtevio.sdk.ValteVio;
import co.valtevio.sdk.exception.ValteVioException;
import co.valtevio.sdk.model.Payment;
import co.valtevio.sdk.request.ChargePaymentRequest;
import co.valtevio.sdk.request.PaymentRequest;

/**
 * Runs each payment call once; -Dvaltevio.baseUrl points it at the API stand-in (example/run.sh).
 */
public class PaymentsExample {
    public static void main(String[] args) throws Exception {
        ValteVio valteVio = new ValteVio("pk_example");

        Payment payment = valteVio.payments().initialize(new PaymentRequest.Builder()
                .amount(5000).currency("XAF").description("Order 12").build());
        System.out.println("initialize: " + payment);
        System.out.println("fetch:      " + valteVio.payments().fetch(payment.getReference()));
        System.out.println("list:       " + valteVio.payments().list(1, 10));
        System.out.println("complete:   " + valteVio.payments().complete(new ChargePaymentRequest.Builder()
                .reference(payment.getReference()).channel("mobile_money").phone("237650000000").build()));
        System.out.println("cancel:     " + valteVio.payments().cancel(payment.getReference()));
        // Only this lookup is expected to be refused, so only its error is caught and its message
        // printed.
        try {
            valteVio.payments().fetch("pay_unknown");
        } catch (ValteVioException e) {
            System.out.println("refused:    " + e.getMessage());
        }
    }
}
