/*
 * Result of completing a payment, with Lombok-generated accessors and toString.
 */
package co.valtevio.sdk.model;

import lombok.Data;

@Data
public class CompletedPayment {
    private String reference;
    private PaymentStatus status;
    private String channel;
    private String message;
}
