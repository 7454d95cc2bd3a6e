/*
 * Sends JSON over HTTP through one shared OkHttp client and returns the response body as a string.
 * Each verb method builds its request from createRequestBuilder, which attaches the public key as
 * Authorization and the private key as X-Grant, then passes it to executeRequest. That method
 * reads the whole body and throws a ValteVioException carrying the status code and body text for
 * any non-2xx status.
 */
package co.valtevio.sdk.util;

import co.valtevio.sdk.exception.ValteVioException;

import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    private final OkHttpClient client;
    private final String publicKey;
    /**
     * Nothing in this class assigns this field, so every request carries an empty X-Grant header.
     */
    private String privateKey = "";

    public HttpClient(String publicKey) {
        this.client = new OkHttpClient();
        this.publicKey = publicKey;
    }

    private Request.Builder createRequestBuilder(String url) {
        return new Request.Builder()
                .url(url)
                .header("Authorization", publicKey)
                .header("X-Grant", privateKey)
                .header("Content-Type", "application/json");
    }

    private String executeRequest(Request request) throws IOException {
        // try-with-resources closes the response and frees its connection even when the exception
        // below is thrown.
        try (Response response = client.newCall(request).execute()) {
            // The body is read before the status check so the error message can include the
            // server's text; a null body raises NullPointerException instead.
            String responseBody = Objects.requireNonNull(response.body()).string();
            // isSuccessful covers codes 200 to 299; a 404 with body "x" becomes "Request failed
            // with code 404: x".
            if (!response.isSuccessful()) {
                throw new ValteVioException(
                        "Request failed with code " + response.code() + ": " + responseBody);
            }
            return responseBody;
        }
    }

    public String get(String url) throws IOException {
        Request request = createRequestBuilder(url)
                .get()
                .build();
        return executeRequest(request);
    }

    public String post(String url, String json) throws IOException {
        // With no charset in the media type, OkHttp encodes the JSON string as UTF-8.
        RequestBody body = RequestBody.create(json, MediaType.get("application/json"));
        Request request = createRequestBuilder(url)
                .post(body)
                .build();
        return executeRequest(request);
    }

    public String put(String url, String json) throws IOException {
        RequestBody body = RequestBody.create(json, MediaType.get("application/json"));
        Request request = createRequestBuilder(url)
                .put(body)
                .build();
        return executeRequest(request);
    }

    public String delete(String url) throws IOException {
        Request request = createRequestBuilder(url)
                .delete()
                .build();
        return executeRequest(request);
    }
}
