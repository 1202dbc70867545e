/*
 * Process-wide settings. BaseActivity.onCreate copies the config strings (res/values/config.xml)
 * into these fields on the first screen of a new process, before any request is built; the other
 * classes only read them. The web hosts have no config string and keep their defaults here.
 */
package com.midero.goodtv;

public class AppDefine
{
    /** enable_logging: false only for "N". LogUtil writes nothing while it is false. */
    public static boolean DEBUG = true;
    /** log_tag */
    public static String LOG_TAG = "GoodTV";

    /** api_server_url with a slash appended; UrlUtil puts the API path right after it. */
    public static String API_BASE_URL = "";
    /** resource_server_url; UrlUtil.toAbsoluteUrl puts relative image paths right after it. */
    public static String RESOURCE_BASE_URL = "";

    /** aes_key and aes_iv: AES/CBC key and iv of the encoded request and reply bodies. */
    public static String ENCODE_KEY = "";
    public static String ENCODE_IV = "";

    /** auth_ca: true only for "Y"; HttpUtil then checks the server certificate. */
    public static boolean AUTH_CA = false;

    /** api_onead_pixel_url, read by OneAdPixelManager. */
    public static String ONE_PIXEL_URL = "";
    /** qna_url */
    public static String QNA_URL = "";
    /** url_scheme and url_scheme2: the schemes of the app links. */
    public static String URL_SCHEME = "";
    public static String URL_SCHEME2 = "";

    /** Hosts of the web site: share links, the extended pages and the in-app web view's domain. */
    public static String SHARE_HOST = "localhost:8765";
    public static String WEB_DOMAIN = "localhost:8765";
    public static String EXTEND_HOST = "localhost:8765";
}
