/*
 * Payment decoded from API JSON; Lombok @Data gives the accessors and the toString that the
 * example prints.
 */
package co.valtevio.sdk.model;

import java.time.OffsetDateTime;

import lombok.Data;

@Data
public class Payment {
    private String reference;
    private Long amount;
    private String currency;
    private String description;
    private PaymentStatus status;
    private String channel;
    private OffsetDateTime createdAt;
}
