/*
 * String keys that name configuration entries: server hosts, application context, a ready flag,
 * activity, handler, JavaScript interface, map key and WeChat app credentials.
 */
package com.example.ztb.config;

@SuppressWarnings("unused")
public interface ConfigKeys {
    String API_HOST = "apiHost";
    String STORAGE_HOST = "storageHost";
    String APP_HOST = "appHost";
    String APPLICATION_CONTEXT = "appContext";
    String CONFIG_READY = "configReady";
    String ACTIVITY = "activity";
    String JAVASCRIPT_INTERFACE = "javaScriptInterface";
    String MAP_KEY = "mapKey";
    String HANDLER = "handler";
    String WE_CHAT_APP_ID = "weChatAppId";
    String WE_CHAT_APP_SECRET = "weChatAppSecret";
}
