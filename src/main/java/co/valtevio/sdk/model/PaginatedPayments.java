/*
 * One page of payments plus page number, page size and total.
 */
package co.valtevio.sdk.model;

import java.util.List;

import lombok.Data;

@Data
public class PaginatedPayments {
    private List<Payment> data;
    private int page;
    private int perPage;
    private long total;
}
