/*
 * Fixed set of five states a payment status can take.
 */
package co.valtevio.sdk.model;

public enum PaymentStatus {
    PENDING,
    COMPLETED,
    FAILED,
    CANCELLED,
    REFUNDED
}
