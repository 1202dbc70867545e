/*
 * Describes one outgoing request as public fields: context, URL, command name, method code,
 * headers, JSON body and parameters, encode and blocking flags, a tag and an image key. The
 * shorter constructors chain to the full one and pass null for the parts they omit. The
 * construct*Resp methods build a ResponseData through its static factories and attach this request
 * to it. equals and hashCode both work from toString, so two requests match when their URL,
 * command, method, body and parameters print alike.
 */
package com.midero.goodtv.dataobj;

import android.content.Context;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class RequestData {

    /**
     * Method codes kept in m_iReqMethod and tested by the is* helpers; the field default of -1
     * matches none of them.
     */
    public static final int REQ_METHOD_GET = 0;
    public static final int REQ_METHOD_POST = 1;
    public static final int REQ_METHOD_DELETE_GET = 2;
    public static final int REQ_METHOD_DELETE_POST = 3;
    public static final int REQ_METHOD_PUT_GET = 4;
    public static final int REQ_METHOD_PUT_POST = 5;
    public static final int REQ_METHOD_POST_IMAGE = 6;

    public Context m_context = null;
    public String m_strUrl = null;
    public String m_strCmd = null;
    public int m_iReqMethod = -1;
    public Hashtable<String, String> m_htHeader = null;
    public JSONObject m_joBody = null;
    public JSONObject m_joParameter = null;
    /**
     * These defaults never survive construction, because the only constructor that assigns fields
     * sets every one of them.
     */
    public boolean m_bDoEncode = true;
    public boolean m_bBlocking = true;
    public Object m_object = null;
    public String m_strImageKey = null;

    public RequestData(Context context, String strCmd, String strUrl, int iReqMethod, Hashtable<String, String> htHeader, JSONObject joBody, boolean bDoEncode, boolean bBlocking){
        this(context, strCmd, strUrl, iReqMethod, htHeader, joBody, bDoEncode, bBlocking, null, null);
    }
    public RequestData(Context context, String strCmd, String strUrl, int iReqMethod, Hashtable<String, String> htHeader, JSONObject joBody, boolean bDoEncode, boolean bBlocking, Object tag){
        this(context, strCmd, strUrl, iReqMethod, htHeader, joBody, bDoEncode, bBlocking, tag, null);
    }
    /**
     * imagePath is stored as m_strImageKey, and joParam is always null on this path.
     */
    public RequestData(Context context, String strCmd, String strUrl, int iReqMethod, Hashtable<String, String> htHeader, JSONObject joBody, boolean bDoEncode, boolean bBlocking, Object tag, String imagePath){
        this(context, strCmd, strUrl, iReqMethod, htHeader, joBody, null, bDoEncode, bBlocking, tag, imagePath);
    }
    public RequestData(Context context, String strCmd, String strUrl, int iReqMethod, Hashtable<String, String> htHeader, JSONObject joBody, JSONObject joParam, boolean bDoEncode, boolean bBlocking, Object tag, String imagePath){
        m_context = context;
        m_strCmd = strCmd;
        m_strUrl = strUrl;
        m_iReqMethod = iReqMethod;
        m_htHeader = htHeader;
        m_joBody = joBody;
        m_joParameter = joParam;
        m_bDoEncode = bDoEncode;
        m_bBlocking = bBlocking;
        m_object = tag;
        m_strImageKey = imagePath;
    }

    /**
     * Throws NullPointerException when the request was built without a header table; Hashtable
     * also rejects null keys and values.
     */
    public void addHeader(String strKey, String strValue) {
        m_htHeader.put(strKey, strValue);
    }

    /**
     * Each construct method stamps this request onto the response, so whoever receives the
     * response can read back the request it answers.
     */
    public ResponseData constructConnErrorResp(int iReason) {
        ResponseData responseData = ResponseData.constructConnErrorResp(iReason);
        responseData.setRequestData(this);

        return responseData;
    }

    public ResponseData constructConnTimeoutResp() {
        ResponseData responseData = ResponseData.constructConnTimeoutResp();
        responseData.setRequestData(this);

        return responseData;
    }

    public ResponseData constructPushServerResp(JSONObject joBody) {
        ResponseData responseData = ResponseData.constructPushServerResp(joBody);
        responseData.setRequestData(this);

        return responseData;
    }

    public ResponseData constructResp(int iStatusCode, JSONObject joBody) {
        ResponseData responseData = ResponseData.constructResp(iStatusCode, joBody);
        responseData.setRequestData(this);

        return responseData;
    }

    /**
     * Compares the toString text exactly, so headers, context, tag, flags and image key play
     * no part in equality.
     */
    @Override
    public boolean equals(Object obj) {
        boolean bRet = false;

        if (obj!=null && obj instanceof RequestData) {
            RequestData reqData = (RequestData) obj;
            String strReqData = reqData.toString();
            if (this.toString().compareTo(strReqData) == 0) {
                bRet = true;
            }
        }

        return bRet;
    }

    @Override
    public int hashCode() {
        // Hashes the exact toString text, which serializes the body and parameters again on every
        // call.
        return Objects.hash(this.toString());
    }

    public boolean isBlocking() {
        return m_bBlocking;
    }

    public boolean isDeleteGetMethod() {
        return m_iReqMethod == REQ_METHOD_DELETE_GET;
    }

    public boolean isDeletePostMethod() {
        return m_iReqMethod == REQ_METHOD_DELETE_POST;
    }

    public boolean isGetMethod() {
        return m_iReqMethod == REQ_METHOD_GET;
    }

    public boolean isPostImage() {
        return m_iReqMethod == REQ_METHOD_POST_IMAGE;
    }

    public boolean isPostMethod() {
        return m_iReqMethod == REQ_METHOD_POST;
    }

    public boolean isPutGetMethod() {
        return m_iReqMethod == REQ_METHOD_PUT_GET;
    }

    public boolean isPutPostMethod() {
        return m_iReqMethod == REQ_METHOD_PUT_POST;
    }

    public void setHeader(Hashtable<String, String> htHeader) {
        m_htHeader = htHeader;
    }

    @Override
    public String toString() {
        // A missing body or parameter object prints as an empty string, while an empty JSONObject
        // prints as {}, so the two do not compare equal.
        String strParameter = (m_joParameter != null)? m_joParameter.toString(): "";
        String strBody = (m_joBody != null)? m_joBody.toString(): "";

        // For URL u, command c, method 1, body {"a":1} and no parameters, the result is u, c, 1,
        // {"a":1}, followed by an empty last field. The body comes before the parameters.
        return String.format(Locale.getDefault(), "%s, %s, %d, %s, %s",
                m_strUrl,
                m_strCmd,
                m_iReqMethod,
                strBody,
                strParameter
        );
    }
}
