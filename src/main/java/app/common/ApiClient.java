/*
 * Sends one ApiRequest synchronously over OkHttp and turns the reply into an ApiResponse. execute
 * picks one of three branches from request.type and the status predicates: query-string requests
 * (GET, DELETE, PUT), a multipart form POST, or a JSON body sent as POST, DELETE or PUT. Each
 * branch builds a fresh client through createClient, which reads the shared static trustManagers
 * and the flag in ApiConfig. It then copies the headers, logs a request summary, runs the call,
 * decrypts the reply with Crypto when showError is set, and logs a response summary. A failure
 * inside a branch becomes createEmptyResult, and a request that matches no branch returns null.
 */
package app.common;

import android.text.TextUtils;

import app.api.ApiRequest;
import app.api.ApiResponse;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import okio.ByteString;
import app.log.Logger2;
import okhttp3.internal.Util;
import app.config.ApiConfig;
import okhttp3.internal.connection.RealCall;

/**
 * Holds no instance state; the only shared state is the static trust managers and media types, so
 * one instance can serve any number of requests.
 */
public final class ApiClient {

    /**
     * Gives every call its own client with 30-second connect, read and write timeouts. Any failure
     * while setting up TLS is printed and swallowed, so a client is still returned with OkHttp's
     * default socket factory; for example, if trustManagers is empty, reading its first entry
     * throws, the exception is caught, and the default TLS setup stays in place.
     */
    public static OkHttpClient createClient() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);

        try {
            // Uses the platform's default certificate and host name checks
            if (!ApiConfig.sslDisabled) {
                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, trustManagers, new SecureRandom());
                // OkHttp needs the trust manager behind the factory as well; if the first entry is
                // not an X509TrustManager the cast throws and is caught below.
                builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new OkHttpClient(builder);
    }

    /**
     * Built once when the class loads and shared by every client createClient makes; assigning a
     * new array to this public field changes the trust used by later clients only.
     */
    public static TrustManager[] trustManagers = defaultTrustManagers();

    /**
     * Initializing the factory with a null KeyStore selects the platform's default trusted
     * certificates. On any failure an empty array comes back, which sends createClient into its
     * catch block and leaves OkHttp's defaults in place.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return new TrustManager[0];
        }
    }

    /**
     * Parsed once: jsonType labels JSON bodies and the empty PUT body, and jpegType labels the
     * uploaded file part.
     */
    public final static MediaType jsonType = MediaType.Companion.parse("application/json; charset=utf-8");
    public final static MediaType jpegType = MediaType.Companion.parse("image/jpeg");

    /**
     * Blocks the calling thread until the server answers or a timeout fires. Branches are tested
     * in order and the first match wins: a type-1 request whose isStatusTwo is true goes to the
     * query-string branch, and a type-6 request with isStatusThree goes to the JSON body branch.
     * Any other type with no matching status leaves result null.
     */
    public ApiResponse execute(final ApiRequest request) {
        ApiResponse result = null;
        boolean isPost = (request.type == 0);
        if (isPost || request.isStatusTwo() || request.isStatusFour()) {
            StringBuilder senderSB = new StringBuilder();
            StringBuilder receiverSB = new StringBuilder();
            try {
                // HttpUrl.parse returns null for a malformed URL, so the next line throws and the
                // request ends as an empty result.
                HttpUrl httpUrl = HttpUrl.parse(request.url);

                HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
                // Every field of requestBody becomes a query parameter through optString, so
                // nested objects and arrays are sent as their JSON text.
                if (request.requestBody != null) {
                    Iterator<String> keys = request.requestBody.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = request.requestBody.optString(key);
                        httpBuilder.addQueryParameter(key, value);
                    }
                }

                String url = httpBuilder.build().toString();

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                // Without a method call the builder keeps OkHttp's default GET, which is what a
                // type-0 request with neither status sends. DELETE goes with an empty body and PUT
                // with the two-character JSON text {}.
                if (request.isStatusTwo()) {
                    requestBuilder.method("DELETE", Util.EMPTY_REQUEST);
                } else if (request.isStatusFour()) {
                    requestBuilder.method("PUT", RequestBody.Companion.create(new JSONObject().toString(), jsonType));
                }
                OkHttpClient httpClient = createClient();

                // Headers go both onto the request and into headerObj, which exists only for the
                // log line below.
                Enumeration<String> k = request.headers.keys();
                JSONObject headerObj = new JSONObject();
                while (k.hasMoreElements()) {
                    String k1 = k.nextElement();
                    String v1 = request.headers.get(k1);
                    requestBuilder.addHeader(k1, v1);
                    headerObj.put(k1, v1);
                }

                // Mirrors the method chosen above and feeds only the log output.
                String method = "GET";
                if (request.isStatusTwo()) {
                    method = "DELETE";
                } else if (request.isStatusFour()) {
                    method = "PUT";
                }
                senderSB.append("Request Info\n")
                        .append("======================================\n")
                        .append("req method = " + method + "\n")
                        .append("req url = " + url + "\n")
                        .append("req cmd = " + request.method + "\n")
                        .append("" + "req header = " + headerObj.toString() + "\n")
                        .append("====================================\n");
                Logger2.log(senderSB.toString());

                Request httpRequest = requestBuilder.build();
                // Building RealCall directly does what httpClient.newCall does for a non-WebSocket
                // call; execute throws IOException on a network failure or timeout, but not on
                // HTTP error codes.
                Call call = new RealCall(httpClient, httpRequest, false);
                Response response = call.execute();
                String bodyString = response.body().string();
                // The raw body goes through Crypto.decryptAes with ApiConfig's key and IV before
                // any parsing, even though this branch sends its parameters unencrypted in the
                // query string.
                if (request.showError) {
                    bodyString = Crypto.decryptAes(ApiConfig.encryptKey, ApiConfig.encryptIv, bodyString);
                }
                receiverSB.append("Response Info\n");
                receiverSB.append("======================================\n");
                receiverSB.append("resp method = " + method + "\n");
                receiverSB.append("resp url = " + url + "\n");
                receiverSB.append("resp cmd = " + request.method + "\n");
                receiverSB.append("resp http status code = " + response.code() + ",  status msg = " + response.message() + "\n");

                // Only text starting with '{' is parsed, so an empty body, a JSON array or plain
                // text yields a status-code-only result; a 404 with body [] goes to
                // createCodeResult(404). Text that starts with '{' but is not valid JSON throws
                // and ends as the empty result.
                if (!TextUtils.isEmpty(bodyString) && bodyString.charAt(0) == '{') {
                    JSONObject respObj = new JSONObject(bodyString);
                    result = request.createResult(response.code(), respObj);
                } else {
                    result = request.createCodeResult(response.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = request.createEmptyResult();
            }

            receiverSB.append("resp data = " + result.toString() + "\n");
            receiverSB.append("======================================");
            Logger2.log(receiverSB.toString());
        } else if (request.type == 6 && !request.isStatusThree() && !request.isStatusFive()) {
            StringBuilder senderSB = new StringBuilder();
            StringBuilder receiverSB = new StringBuilder();
            try {

                // The URL is used as given; requestBody goes into the form part, not the query
                // string.
                String url = request.url;

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                OkHttpClient httpClient = createClient();

                Enumeration<String> k = request.headers.keys();
                JSONObject headerObj = new JSONObject();
                while (k.hasMoreElements()) {
                    String k1 = k.nextElement();
                    String v1 = request.headers.get(k1);
                    requestBuilder.addHeader(k1, v1);
                    headerObj.put(k1, v1);
                }

                ByteString boundaryByteString;
                String requestBodyParam = "";
                // requestBody must be non-null here, or toString throws and the request ends as an
                // empty result. With showError the JSON text is AES-encrypted before sending.
                if (request.showError) {
                    requestBodyParam = Crypto.encryptAes(ApiConfig.encryptKey, ApiConfig.encryptIv, request.requestBody.toString());
                } else {
                    requestBodyParam = request.requestBody.toString();
                }

                File file = null;
                // A random UUID string serves as the multipart boundary, so the separator differs
                // on every call.
                boundaryByteString = ByteString.Companion.encodeUtf8(UUID.randomUUID().toString());
                MediaType mediaType = MultipartBody.MIXED;


                MediaType type = MultipartBody.FORM;

                final List<MultipartBody.Part> parts = new ArrayList<>();
                MediaType encryptParam = type;
                {
                    // Repeats the check MultipartBody.Builder makes on its type; FORM has type
                    // multipart, so it passes.
                    if (!encryptParam.type().equals("multipart")) {
                        throw new IllegalArgumentException(("multipart != " + encryptParam).toString());
                    } else {
                        // The JSON text, encrypted or not, travels as a single form field named
                        // Param with no file name and no content type.
                        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("Param", null, RequestBody.Companion.create(requestBodyParam, null));
                        parts.add(part);
                    }
                    // A file part is added only when tag is set and token is non-empty. tag must
                    // be a String path (any other type throws a ClassCastException, caught below),
                    // token becomes the field name, and the file's own name is sent with type
                    // image/jpeg. The file is read when the body is written, so a missing file
                    // fails at execute.
                    if (request.tag != null && !TextUtils.isEmpty(request.token)) {
                        file = new File((String) request.tag);
                        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData(request.token, file.getName(), RequestBody.Companion.create(file, jpegType));
                        parts.add(part);
                    }

                }
                // parts holds Param whenever this line is reached, so the else only mirrors
                // MultipartBody.Builder's own rule; the constructor takes the boundary, the form
                // type and an immutable part list.
                if (!parts.isEmpty()) {
                    requestBuilder.method("POST", new MultipartBody(boundaryByteString, type, Util.toImmutableList(parts)));

                } else {
                    throw new IllegalStateException("Multipart body must have at least one part.".toString());
                }

                // Logs the parameters both before and after encoding, plus the attached file name
                // or an empty string.
                senderSB.append("Request Info\n")
                        .append("======================================\n")
                        .append("req method = POST FORM-DATA\n")
                        .append("req url = " + url)
                        .append("\n")
                        .append("req cmd = " + request.method)
                        .append("\n")
                        .append("req header = " + headerObj.toString())
                        .append("\n")
                        .append("req param = "+ request.requestBody.toString())
                        .append("\n")
                        .append("req param encoded = " + requestBodyParam)
                        .append("\n")
                        .append("req file name = " + (file == null ? "" : file.getName()))
                        .append("\n")
                        .append("====================================\n");
                Logger2.log(senderSB.toString());

                Request httpRequest = requestBuilder.build();
                Call call = new RealCall(httpClient, httpRequest, false);
                Response response = call.execute();
                String bodyString = response.body().string();
                // Unlike the query branch, both the Param field and the reply go through Crypto
                // when showError is set.
                if (request.showError) {
                    bodyString = Crypto.decryptAes(ApiConfig.encryptKey, ApiConfig.encryptIv, bodyString);
                }

                receiverSB.append("Response Info\n");
                receiverSB.append("======================================\n");
                receiverSB.append("resp method = MULTI-PART-FORM-DATA\n");
                receiverSB.append("resp url = ");
                receiverSB.append(url);
                receiverSB.append("\n");

                receiverSB.append("resp cmd = ");
                receiverSB.append(request.method);
                receiverSB.append("\n");

                receiverSB.append("resp http status code = ");
                receiverSB.append(response.code());
                receiverSB.append(",  status msg = ");
                receiverSB.append(response.message());
                receiverSB.append("\n");
                // Same rule as the query branch: only a body beginning with '{' is parsed and
                // passed to createResult.
                if (!TextUtils.isEmpty(bodyString) && bodyString.charAt(0) == '{') {
                    JSONObject respObj = new JSONObject(bodyString);
                    result = request.createResult(response.code(), respObj);
                } else {
                    result = request.createCodeResult(response.code());
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = request.createEmptyResult();
            }

            receiverSB.append("resp data = " + result.toString() + "\n");
            receiverSB.append("======================================");
            Logger2.log(receiverSB.toString());
        } else if (request.type == 1 || request.isStatusThree() || request.isStatusFive()) {
            StringBuilder senderSB = new StringBuilder();
            StringBuilder receiverSB = new StringBuilder();
            try {
                HttpUrl httpUrl = null;
                HttpUrl.Builder httpBuilder = null;
                {
                    // Here request.response, when present, supplies the query parameters. When it
                    // is null the URL is used untouched, so a malformed URL fails at
                    // requestBuilder.url instead of at HttpUrl.parse.
                    if (request.response == null) {
                        httpBuilder = null;
                    } else {
                        httpUrl = HttpUrl.parse(request.url);
                        httpBuilder = httpUrl.newBuilder();
                        Iterator<String> keys = request.response.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = request.response.optString(key);
                            httpBuilder.addQueryParameter(key, value);
                        }
                    }
                }

                String url = "";
                if (httpBuilder != null) {
                    url = httpBuilder
                            .build().toString();
                } else {
                    url = request.url;
                }
                Request.Builder requestBuilder = new Request.Builder();

                requestBuilder.url(url);

                Enumeration<String> k = request.headers.keys();
                JSONObject headerObj = new JSONObject();
                while (k.hasMoreElements()) {
                    String k1 = k.nextElement();
                    String v1 = request.headers.get(k1);
                    requestBuilder.addHeader(k1, v1);
                    headerObj.put(k1, v1);
                }

                RequestBody body;
                String value = "";

                // The body is the requestBody JSON text, AES-encrypted when showError is set, and
                // is labelled application/json either way.
                if (request.showError) {
                    value = Crypto.encryptAes(ApiConfig.encryptKey, ApiConfig.encryptIv, request.requestBody.toString());
                } else {
                    value = request.requestBody.toString();
                }

                MediaType encryptParam = jsonType;
                // This overload takes the media type first and builds the same body as
                // create(value, jsonType).
                body = RequestBody.Companion.create(encryptParam, value);
                String method = "POST";
                // isStatusThree is tested first, so a request with both statuses is sent as
                // DELETE; this DELETE carries the JSON body, unlike the empty-body DELETE of the
                // query branch.
                if (request.isStatusThree()) {
                    method = "DELETE";
                    requestBuilder.method("DELETE", body);
                } else if (request.isStatusFive()) {
                    method = "PUT";
                    requestBuilder.method("PUT", body);
                } else {
                    method = "POST";
                    requestBuilder.method("POST", body);
                }
                OkHttpClient httpClient = createClient();
                senderSB.append("Request Info\n")
                        .append("======================================\n")
                        .append("req method = " + method + "\n")
                        .append("req url = " + url + "\n")
                        .append("req cmd = " + request.method + "\n")
                        .append("req header = " + headerObj.toString() + "\n")
                        .append("req body = " + request.requestBody.toString() + "\n")
                        .append("req body encoded = " + value + "\n")
                        .append("====================================\n");
                Logger2.log(senderSB.toString());

                Request httpRequest = requestBuilder.build();
                Call call = new RealCall(httpClient, httpRequest, false);
                {
                    // Same synchronous call path as the other branches; HTTP error codes still
                    // reach createResult or createCodeResult with their status.
                    Response response = call.execute();
                    String bodyString = response.body().string();
                    if (request.showError) {
                        bodyString = Crypto.decryptAes(ApiConfig.encryptKey, ApiConfig.encryptIv, bodyString);
                    }
                    receiverSB.append("Response Info\n");
                    receiverSB.append("======================================\n");
                    receiverSB.append("resp method = " + method + "\n");
                    receiverSB.append("resp url = " + url + "\n");
                    receiverSB.append("resp cmd = " + request.method + "\n");
                    receiverSB.append("resp http status code = " + response.code() + ",  status msg = " + response.message() + "\n");
                    if (!TextUtils.isEmpty(bodyString) && bodyString.charAt(0) == '{') {
                        JSONObject respObj = new JSONObject(bodyString);
                        result = request.createResult(response.code(), respObj);
                    } else {
                        result = request.createCodeResult(response.code());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = request.createEmptyResult();
            }

            receiverSB.append("resp data = " + result.toString() + "\n");
            receiverSB.append("======================================");
            Logger2.log(receiverSB.toString());
        }

        // Null when no branch matched; otherwise whatever the chosen branch produced, including
        // the empty result after a failure.
        return result;
    }

}
