package co.valtevio.sdk.model;

import lombok.Data;

/**
 * With no fields, the generated equals and hashCode compare nothing.
 */
@Data
public abstract class WebhookEventData {
    // This class serves as a base for all event data types
}
