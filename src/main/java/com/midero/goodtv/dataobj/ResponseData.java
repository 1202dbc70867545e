/*
 * Holds one API reply: the HTTP status, the numeric result code read from "RtCode", its message
 * from "RtMsg", the whole JSON body, and the RequestData it answers. Instances come only from the
 * static construct methods. These set a local connection-error or timeout code, a fixed success
 * code for push content, or the codes parsed from a server reply. The is... methods classify the
 * reply by comparing the stored code or HTTP status. The request field starts null, so
 * setRequestData must be called before the getters that read the request, and before toString.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ResponseData
{
    
    private static final int API_CODE_CONNECTION_ERROR = 8998;
    private static final int API_CODE_CONNECTION_TIMEOUT = 8999;
    
    private static final int API_CODE_SUCCESS = 200;
    
    private static final int API_CODE_NODATA = 1;
    
    private static final int API_CODE_INVALID_TOKEN = 46;
    
    private static final int API_CODE_UUID_INVALID = 9;
    
    private static final String JSON_TAG_API_CODE = "RtCode";
    
    private static final String JSON_TAG_API_MSG = "RtMsg";
    private static final String JSON_TAG_CONTENT = "Content";
    
    /******************************************************************************
     * Members
     ******************************************************************************/
    private RequestData m_requestData = null;
    /**
     * Stays -1 for timeout and push-server replies, which never set it, so the HTTP-status checks
     * report false for them.
     */
    private int m_iHttpStatus = -1;
    private String m_strApiMsg = null;
    /**
     * The is... methods compare this against the private constants, so at most one of the code
     * checks is true at a time.
     */
    private int m_iApiCode = 0;
    private JSONObject m_joRespData = null;
    
    /******************************************************************************
     * Construct
     ******************************************************************************/
    
    private ResponseData()
    {
        
    }
    
    
    /******************************************************************************
     * Static Methods
     ******************************************************************************/
    public static ResponseData constructConnErrorResp(int iHttpStatus)
    {
        ResponseData respData = new ResponseData();
        // Keeps the HTTP status that came with the failure; for example,
        // constructConnErrorResp(500) gives isConnError() true with an HTTP status of 500.
        respData.setHttpStatus(iHttpStatus);
        respData.setApiCode(API_CODE_CONNECTION_ERROR);
        return respData;
    }
    
    public static ResponseData constructConnTimeoutResp()
    {
        ResponseData respData = new ResponseData();
        // No HTTP status is recorded, since no reply arrived.
        respData.setApiCode(API_CODE_CONNECTION_TIMEOUT);
        return respData;
    }
    
    public static ResponseData constructPushServerResp(JSONObject joContent)
    {
        ResponseData respData = new ResponseData();
        // The content is treated as a success without any code check, and the message is set to
        // empty rather than left null.
        respData.setApiCode(API_CODE_SUCCESS);
        respData.setApiMsg("");
        respData.setRespBody(joContent);
        return respData;
    }
    
    public static ResponseData constructResp(int iHttpStatus, JSONObject joRespData)
    {
        ResponseData respData = new ResponseData();
        respData.setHttpStatus(iHttpStatus);
        
        // optInt yields 0 when "RtCode" is missing or not numeric, so such a reply matches none of
        // the code checks; joRespData must not be null.
        int iApiCode = joRespData.optInt(JSON_TAG_API_CODE);
        respData.setApiCode(iApiCode);
        
        // optString yields an empty string when "RtMsg" is missing.
        String strApiMsg = joRespData.optString(JSON_TAG_API_MSG);
        respData.setApiMsg(strApiMsg);
        
        // The whole reply is stored, not only its content; getRespBody extracts the "Content"
        // child later.
        respData.setRespBody(joRespData);
        
        return respData;
    }
    
    /******************************************************************************
     * Getters
     ******************************************************************************/
    public String getApiMsg()
    {
        return m_strApiMsg;
    }
    
    public String getCmd()
    {
        // Throws a NullPointerException unless setRequestData was called beforehand; the same
        // holds for getObject, isBlocking and toString.
        return m_requestData.m_strCmd;
    }
    
    public Object getObject()
    {
        return m_requestData.m_object;
    }
    
    public RequestData getRequestData()
    {
        return m_requestData;
    }
    
    public JSONObject getRespBody()
    {
        if (m_joRespData != null)
        {
            // Returns null when the stored body has no "Content" key or that key is not a JSON
            // object; for a push-server response it looks for "Content" inside the content object
            // that was passed in.
            return m_joRespData.optJSONObject(JSON_TAG_CONTENT);
        }
        
        return null;
    }
    
    /******************************************************************************
     * Methods
     ******************************************************************************/
    /**
     * Returns whether the request of this response is blocking.
     * 
     * @return true if the request is blocking
     */
    public boolean isBlocking()
    {
        return m_requestData.m_bBlocking;
    }
    
    public boolean isConnError()
    {
        return (m_iApiCode == API_CODE_CONNECTION_ERROR);
    }
    
    public boolean isConnTimeout()
    {
        return (m_iApiCode == API_CODE_CONNECTION_TIMEOUT);
    }
    
    public boolean isInValidToken()
    {
        return (m_iApiCode == API_CODE_INVALID_TOKEN);
    }
    
    public boolean isNoData()
    {
        return (m_iApiCode == API_CODE_NODATA);
    }
    
    public boolean isOneADSuccess()
    {
        // Both HTTP 204 and 502 count as success for this check, and the API code is not
        // consulted.
        if (m_iHttpStatus == 204 || m_iHttpStatus == 502)
        {
            return true;
        }
        
        return false;
    }
    
    public boolean isOneError()
    {
        return (m_iHttpStatus == 400);
    }
    
    public boolean isSuccess()
    {
        return (m_iApiCode == API_CODE_SUCCESS);
    }
    
    public boolean isUUIDInvalid()
    {
        return (m_iApiCode == API_CODE_UUID_INVALID);
    }
    
    public void setApiCode(int iApiCode)
    {
        m_iApiCode = iApiCode;
    }
    
    public void setApiMsg(String strApiMsg)
    {
        m_strApiMsg = strApiMsg;
    }
    
    public void setHttpStatus(int iHttpStatus)
    {
        m_iHttpStatus = iHttpStatus;
    }
    
    public void setRequestData(RequestData requestData)
    {
        m_requestData = requestData;
    }
    
    public void setRespBody(JSONObject joRespData)
    {
        m_joRespData = joRespData;
    }
    
    @Override
    public String toString()
    {
        // A missing body prints as an empty string rather than "null".
        return m_requestData.m_strCmd + ", HttpStatus = " + m_iHttpStatus + ", ApiCode = " + m_iApiCode
                + ", ApiMsg = " + m_strApiMsg + ", RespBody = " + ((m_joRespData == null) ? "" : m_joRespData.toString());
    }

}
