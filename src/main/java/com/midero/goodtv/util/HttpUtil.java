/*
 * Sends the app's HTTP requests through OkHttp and turns each reply into a ResponseData built by
 * the RequestData that was sent. sendRequest dispatches on the request's method flags to one of
 * three senders: query-string requests, JSON-body requests, or multipart form uploads. Each sender
 * copies the header table, may pass outgoing JSON and the reply through EncodeUtil with the
 * AppDefine key and IV, builds its own client, runs the call synchronously and logs both sides
 * through LogUtil. A reply starting with '{' becomes parsed JSON, other replies an error response,
 * and any thrown exception a timeout response.
 */
package com.midero.goodtv.util;

import android.text.TextUtils;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ResponseData;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUtil
{
    public static final  String    BYTE_ORDER_MARK     = "\uFEFF";
    public static final  MediaType JSON_MEDIA_TYPE     = MediaType.get("application/json; charset=utf-8");
    public static final  MediaType IMAGE_MEDIA_TYPE    = MediaType.get("image/jpeg");
    /**
     * Both limits are 35 * 1000 = 35000 ms; createHttpClient also uses READ_TIMEOUT_MS as the
     * write timeout.
     */
    public static final  long      READ_TIMEOUT_MS     = 35 * 1000; //毫秒
    public static final  long      CONNECT_TIMEOUT_MS  = 35 * 1000; //毫秒

    /**
     * Returns a new client on every call, with connect, read and write limits taken from the
     * constants above; each sender calls it once per request, so no client instance is shared
     * between requests.
     */
    public static OkHttpClient createHttpClient() throws KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException
    {
        // Uses the platform's default certificate and hostname verification
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        return httpClient.build();
    }

    /**
     * Sends a request whose JSON is carried in the URL: every entry of m_joBody becomes a query
     * parameter, and the method is GET unless the flags pick DELETE or PUT. Exceptions inside the
     * try are caught, so a failed call yields constructConnTimeoutResp instead of propagating.
     */
    public ResponseData sendGetRequest(RequestData reqData)
    {
        // strLogFormat holds the request log and strLogFormat1 the reply log; the reply log is
        // declared outside the try so the closing 'resp data' lines are still appended and logged
        // on the exception path, after whatever lines were added before the failure.
        StringBuilder strLogFormat  = new StringBuilder();
        StringBuilder strLogFormat1 = new StringBuilder();
        ResponseData response = null;
        try
        {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, which the catch
            // below turns into a timeout response.
            HttpUrl.Builder httpUrlBuilder = HttpUrl.get(reqData.m_strUrl)
                        .newBuilder();
            if(reqData.m_joBody != null)
            {
                Iterator keys1 = reqData.m_joBody.keys();
                while(keys1.hasNext())
                {
                    String key1 = (String) keys1.next();
                    // addQueryParameter percent-encodes key and value, and optString turns
                    // non-string values into text, so {"page":2,"q":"a b"} adds page=2&q=a%20b to
                    // any query the URL already has.
                    httpUrlBuilder.addQueryParameter(key1, reqData.m_joBody.optString(key1));
                }
            }
            // queryParams is the complete URL with its query string; it is reused for the request
            // and both log blocks.
            String queryParams = httpUrlBuilder.build().toString();
            Request.Builder reqBuilder = new Request.Builder().url(queryParams);
            // DELETE is sent without a body; OkHttp requires a body for PUT, so an empty JSON
            // object "{}" is sent. With neither flag the builder keeps its default GET.
            if(reqData.isDeleteGetMethod())      reqBuilder.delete();
            else if(reqData.isPutGetMethod())    reqBuilder.put(RequestBody.create(JSON_MEDIA_TYPE, new JSONObject().toString()));
            OkHttpClient Client = createHttpClient();
            // Each header entry is added with addHeader, which appends rather than replaces, and
            // is mirrored into jsonHeader only so the log can print it.
            Enumeration<String> keys = reqData.m_htHeader.keys();
            JSONObject jsonHeader = new JSONObject();
            while(keys.hasMoreElements())
            {
                String key = keys.nextElement();
                String val = reqData.m_htHeader.get(key);
                reqBuilder.addHeader(key, val);
                jsonHeader.put(key, val);
            }
            
            // strDebugMethod must repeat the same flag checks as the builder above; it only labels
            // the logs.
            String strDebugMethod = "GET";
            if(reqData.isDeleteGetMethod())      strDebugMethod = "DELETE";
            else if(reqData.isPutGetMethod())    strDebugMethod = "PUT";
            strLogFormat.append("Request Info\n");
            strLogFormat.append("======================================\n");
            strLogFormat.append("req method = " + strDebugMethod + "\n");
            strLogFormat.append("req url = " + queryParams + "\n");
            strLogFormat.append("req cmd = " + reqData.m_strCmd + "\n");
            strLogFormat.append("req header = " + jsonHeader.toString()+"\n");
            strLogFormat.append("====================================\n");
            // LogUtil prints only when AppDefine.DEBUG is set, but the text is built either way.
            LogUtil.logVerbose(strLogFormat.toString());
            
            // execute() blocks the calling thread until the reply arrives or a timeout fires, so
            // these senders must run off the Android main thread, where network calls throw
            // NetworkOnMainThreadException.
            Response jsonResp = Client.newCall(reqBuilder.build()).execute();
            // string() reads the whole body and closes it, so the body can't be read a second
            // time.
            String strResp = jsonResp.body().string();
            // With m_bDoEncode set the reply text is decrypted before it is classified; if
            // decryption throws, the catch path applies.
            if(reqData.m_bDoEncode) strResp = EncodeUtil.decryptAesCbc(AppDefine.ENCODE_KEY, AppDefine.ENCODE_IV, strResp);
            
            strLogFormat1.append("Response Info\n");
            strLogFormat1.append("======================================\n");
            strLogFormat1.append("resp method = ").append(strDebugMethod).append("\n");
            strLogFormat1.append("resp url = ").append(queryParams).append("\n");
            strLogFormat1.append("resp cmd = ").append(reqData.m_strCmd).append("\n");
            strLogFormat1.append("resp http status code = ").append(jsonResp.code()).append(",  status msg = ").append(jsonResp.message()).append("\n");
            // Empty text gives constructConnErrorResp with the HTTP status. Text whose first
            // character is '{' is parsed and passed with the status to constructResp, even for a
            // 4xx or 5xx code. Anything else, such as an HTML page or a body starting with a space
            // or byte-order mark, gives constructConnErrorResp. A '{' body that fails to parse
            // throws JSONException and ends in the catch.
            if(TextUtils.isEmpty(strResp)) response = reqData.constructConnErrorResp(jsonResp.code());
            else
            {
                if(strResp.charAt(0) == '{') response = reqData.constructResp(jsonResp.code(), new JSONObject(strResp));
                else                         response = reqData.constructConnErrorResp(jsonResp.code());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Network errors, timeouts, malformed URLs, parse and decryption failures all produce
            // the same constructConnTimeoutResp, so the result alone can't tell them apart.
            response = reqData.constructConnTimeoutResp();
        }
        strLogFormat1.append("resp data = ").append(response.toString()).append("\n");
        strLogFormat1.append("======================================");
        LogUtil.logVerbose(strLogFormat1.toString());
        return response;
    }


    /**
     * Sends m_joBody as a JSON request body, passed through EncodeUtil first when m_bDoEncode is
     * set, with any m_joParameter entries added to the URL query. The method is POST unless the
     * flags pick DELETE or PUT; the reply handling and catch-all match sendGetRequest.
     */
    public ResponseData sendPostRequest(RequestData reqData)
    {
        StringBuilder strLogFormat  = new StringBuilder();
        StringBuilder strLogFormat1 = new StringBuilder();
        ResponseData response = null;
        try
        {
            HttpUrl.Builder httpUrlBuilder = null;
            // Only when m_joParameter is present is the URL parsed by HttpUrl; otherwise m_strUrl
            // goes straight to Request.Builder.url, which also throws on a malformed URL.
            if(reqData.m_joParameter != null)
            {
                httpUrlBuilder = HttpUrl.get(reqData.m_strUrl)
                        .newBuilder();
                Iterator keys1 = reqData.m_joParameter.keys();
                while(keys1.hasNext())
                {
                    String key1 = (String) keys1.next();
                    httpUrlBuilder.addQueryParameter(key1, reqData.m_joParameter.optString(key1));
                }
            }

            String queryParams = null;
            if(httpUrlBuilder != null) queryParams = httpUrlBuilder.build().toString();
            else                       queryParams = reqData.m_strUrl;

            Request.Builder reqBuilder = new Request.Builder().url(queryParams);
            Enumeration<String> keys = reqData.m_htHeader.keys();
            JSONObject jsonHeader = new JSONObject();
            while(keys.hasMoreElements())
            {
                String key = keys.nextElement();
                String val = reqData.m_htHeader.get(key);
                reqBuilder.addHeader(key, val);
                jsonHeader.put(key, val);
            }
            String finalBody = null;
            // m_joBody must be non-null, since toString() is called on both branches; a null ends
            // in the catch as a timeout response. The log shows the plain body as 'req body' and
            // the text actually sent as 'req body encoded'.
            if(reqData.m_bDoEncode) finalBody = EncodeUtil.encryptAesCbc(AppDefine.ENCODE_KEY, AppDefine.ENCODE_IV, reqData.m_joBody.toString());
            else                    finalBody = reqData.m_joBody.toString();

            // DELETE is checked before PUT; all three methods carry the same body with the JSON
            // media type.
            if(reqData.isDeletePostMethod())      reqBuilder.delete(RequestBody.create(JSON_MEDIA_TYPE, finalBody));
            else if(reqData.isPutPostMethod())    reqBuilder.put(RequestBody.create(JSON_MEDIA_TYPE, finalBody));
            else                                  reqBuilder.post(RequestBody.create(JSON_MEDIA_TYPE, finalBody));
            OkHttpClient Client = HttpUtil.createHttpClient();

            String strDebugMethod = "POST";
            if(reqData.isDeletePostMethod())     strDebugMethod = "DELETE";
            else if(reqData.isPutPostMethod())   strDebugMethod = "PUT";
            strLogFormat.append("Request Info\n");
            strLogFormat.append("======================================\n");
            strLogFormat.append("req method = " + strDebugMethod + "\n");
            strLogFormat.append("req url = " + queryParams + "\n");
            strLogFormat.append("req cmd = " + reqData.m_strCmd + "\n");
            strLogFormat.append("req header = " + jsonHeader.toString()+"\n");
            strLogFormat.append("req body = " + reqData.m_joBody.toString()+"\n");
            strLogFormat.append("req body encoded = " + finalBody +"\n");
            strLogFormat.append("====================================\n");
            LogUtil.logVerbose(strLogFormat.toString());

            Response jsonResp = Client.newCall(reqBuilder.build()).execute();
            String strResp = jsonResp.body().string();
            // The reply is decrypted and classified exactly as in sendGetRequest.
            if(reqData.m_bDoEncode) strResp = EncodeUtil.decryptAesCbc(AppDefine.ENCODE_KEY, AppDefine.ENCODE_IV, strResp);
            strLogFormat1.append("Response Info\n");
            strLogFormat1.append("======================================\n");
            strLogFormat1.append("resp method = ").append(strDebugMethod).append("\n");
            strLogFormat1.append("resp url = ").append(queryParams).append("\n");
            strLogFormat1.append("resp cmd = ").append(reqData.m_strCmd).append("\n");
            strLogFormat1.append("resp http status code = ").append(jsonResp.code()).append(",  status msg = ").append(jsonResp.message()).append("\n");

            if(TextUtils.isEmpty(strResp)) response = reqData.constructConnErrorResp(jsonResp.code());
            else
            {
                if(strResp.charAt(0) == '{') response = reqData.constructResp(jsonResp.code(), new JSONObject(strResp));
                else                         response = reqData.constructConnErrorResp(jsonResp.code());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            response = reqData.constructConnTimeoutResp();
        }
        strLogFormat1.append("resp data = ").append(response.toString()).append("\n");
        strLogFormat1.append("======================================");
        LogUtil.logVerbose(strLogFormat1.toString());
        return response;
    }

    /**
     * Posts a multipart/form-data body to m_strUrl unchanged, with no query parameters added. A
     * 'Param' text part always carries m_joBody, passed through EncodeUtil when m_bDoEncode is
     * set, and a file part is added only when both a path and a field name are given.
     */
    public final ResponseData sendPostImageRequest(RequestData reqData)
    {
        StringBuilder strLogFormat  = new StringBuilder();
        StringBuilder strLogFormat1 = new StringBuilder();
        ResponseData response = null;
        try
        {
            Request.Builder reqBuilder = new Request.Builder().url(reqData.m_strUrl);
            Enumeration<String> keys = reqData.m_htHeader.keys();
            JSONObject jsonHeader = new JSONObject();
            while(keys.hasMoreElements())
            {
                String key = keys.nextElement();
                String val = reqData.m_htHeader.get(key);
                reqBuilder.addHeader(key, val);
                jsonHeader.put(key, val);
            }

            MultipartBody.Builder multiPartReq = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);

            String paramBody = null;
            if(reqData.m_bDoEncode) paramBody = EncodeUtil.encryptAesCbc(AppDefine.ENCODE_KEY, AppDefine.ENCODE_IV, reqData.m_joBody.toString());
            else                    paramBody = reqData.m_joBody.toString();
            multiPartReq.addFormDataPart("Param", paramBody);

            File fileSrc = null;
            // m_object must hold a String file path; another type throws ClassCastException,
            // caught below. The part is named by m_strImageKey, its filename is the path's last
            // segment (/sdcard/a/pic.jpg gives pic.jpg), and it is labeled image/jpeg whatever the
            // file holds.
            if(reqData.m_object != null && !TextUtils.isEmpty(reqData.m_strImageKey))
            {
                fileSrc = new File((String) reqData.m_object);
                // The file is read when the request body is written during execute, so a missing
                // file fails there and lands in the catch.
                multiPartReq.addFormDataPart(reqData.m_strImageKey, fileSrc.getName(), RequestBody.create(IMAGE_MEDIA_TYPE, fileSrc));
            }
            reqBuilder.post(multiPartReq.build());
            OkHttpClient Client = HttpUtil.createHttpClient();

            strLogFormat.append("Request Info\n");
            strLogFormat.append("======================================\n");
            strLogFormat.append("req method = POST FORM-DATA\n");
            strLogFormat.append("req url = ").append(reqData.m_strUrl).append("\n");
            strLogFormat.append("req cmd = ").append(reqData.m_strCmd).append("\n");
            strLogFormat.append("req header = ").append(jsonHeader.toString()).append("\n");
            strLogFormat.append("req param = " + reqData.m_joBody.toString()).append("\n");
            strLogFormat.append("req param encoded = ").append(paramBody).append("\n");
            strLogFormat.append("req file name = ").append(fileSrc == null ? "" : fileSrc.getName()).append("\n");
            strLogFormat.append("====================================\n");
            LogUtil.logVerbose(strLogFormat.toString());

            Response jsonResp = Client.newCall(reqBuilder.build()).execute();
            String strResp = jsonResp.body().string();
            // Decryption and the classification below follow sendGetRequest.
            if(reqData.m_bDoEncode) strResp = EncodeUtil.decryptAesCbc(AppDefine.ENCODE_KEY, AppDefine.ENCODE_IV, strResp);
            strLogFormat1.append("Response Info\n");
            strLogFormat1.append("======================================\n");
            strLogFormat1.append("resp method = MULTI-PART-FORM-DATA\n");
            strLogFormat1.append("resp url = ").append(reqData.m_strUrl).append("\n");
            strLogFormat1.append("resp cmd = ").append(reqData.m_strCmd).append("\n");
            strLogFormat1.append("resp http status code = ").append(jsonResp.code()).append(",  status msg = ").append(jsonResp.message()).append("\n");
            if(TextUtils.isEmpty(strResp)) response = reqData.constructConnErrorResp(jsonResp.code());
            else
            {
                if(strResp.charAt(0) == '{') response = reqData.constructResp(jsonResp.code(), new JSONObject(strResp));
                else                         response = reqData.constructConnErrorResp(jsonResp.code());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            response = reqData.constructConnTimeoutResp();
        }
        strLogFormat1.append("resp data = ").append(response.toString()).append("\n");
        strLogFormat1.append("======================================");
        LogUtil.logVerbose(strLogFormat1.toString());
        return response;
    }

    /**
     * Checks the flags in this order: the GET family, then the POST family, then image upload, and
     * the first matching group wins. Returns null when no flag matches, so callers must handle a
     * null result.
     */
    public ResponseData sendRequest(RequestData data)
    {
        if(data.isGetMethod() || data.isDeleteGetMethod() || data.isPutGetMethod())
        {
            return sendGetRequest(data);
        }
        else if(data.isPostMethod() || data.isDeletePostMethod() || data.isPutPostMethod())
        {
            return sendPostRequest(data);
        }
        else if(data.isPostImage())
        {
            return sendPostImageRequest(data);
        }
        return null;
    }
}
