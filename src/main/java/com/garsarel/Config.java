package com.garsarel;

import android.content.Context;
import android.content.res.AssetManager;

import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Properties;

/*
 * Configuration: This class to set up url of web server,hard to reach error code,timeout configuration..
 * Should study and understand it first and change all the property of it so it matches the environment you are using.
 * MUST configure web_server_base_url property.
 */
public class Config {

    /**
     * Only loadFromPropertyFile sets this, and nothing resets it.
     */
    private static boolean mIsPropertyFileLoaded = false;

    public static boolean isPropertyFileLoaded() {
        return mIsPropertyFileLoaded;
    }

    // 1. Set Url of global setting

    public static String web_server_base_url = "http://www.mysite.com/";
    // Actions are appended to the web server url, eg: http://www.mysite.com/json-create
    public static String web_action_create = "json-create";
    public static String web_action_createall = "json-create-all";
    public static String web_action_readbyid = "json-read-by-id";
    public static String web_action_readall = "json-read-all";
    public static String web_action_update = "json-update";
    public static String web_action_updateall = "json-update-all";
    public static String web_action_read = "json-read";
    public static String web_action_search = "json-search";
    public static String web_action_delete = "json-delete";
    public static String web_action_deleteall = "json-delete-all";

    // 2. Configure timeout and error code
    // Connection timeout: How long will wait to create a connection with web server. Default (60 seconds)
    public static int connection_timeout = 60 * 1000;

    // Response timeout: How long will wait to fetch all data from web server after connection is established. Default 60seconds
    public static int response_timeout = 60 * 1000;

    // If you develop by using xdebugger, please set this to true.
    public static boolean xdebug_enable = true;
    // This is name and value of a cookie which will be added into request.
    public static String xdebug_cookie_name = "XDEBUG_SESSION";
    public static String xdebug_cookie_value = "";
    public static String xdebug_cookie_path = "/"; //if web_server_url=http://www.mysite.com/ => this path should be /.

    // 3. Response setting
    // Status values of a web server response
    public static String web_response_ok = "OK";
    public static String web_response_json = "JSON";
    public static String web_response_error = "ERROR";

    // Field names of additional data about the query in a response
    public static String web_response_field_page_size = "page_size";
    public static String web_response_field_page_number = "page";
    public static String web_response_field_total_count = "total_count";
    public static String web_response_field_data = "data";

    // web server also able to send some error code(String) back for invalid action. You must configure the same value to web server if you want to change these.
    public static String error_desc_null_empty = "NULL_OR_EMPTY";
    public static String error_desc_duplicate = "DUPLICATE";
    public static String error_desc_not_found = "NOT_FOUND";
    public static String error_desc_wrong_input_param = "WRONG_INPUT_PARAM";


    //4. Log
    public static String framework_log_tag = "AFWLOG";
    // 5. Prefernce.
    public static String default_json_preference_key="json_preference";

    public static boolean log_enable=true;


    /**
     * Copies every property whose key equals a Config field name into that field, converted to the
     * field's declared type. A value that fails to convert only logs and leaves the default.
     * Returns false only if the asset cannot be opened or parsed.
     */
    public static boolean loadFromPropertyFile(Context context, String propertiesFileName) {
        boolean pResult = true;
        try {
            AssetManager pAssetManager = context.getAssets();
            // To load text file
            InputStream pInputStream = pAssetManager.open(propertiesFileName);
            Properties pProperties = new Properties();
            pProperties.load(pInputStream);
            pInputStream.close();

            // getDeclaredFields also returns private fields such as mIsPropertyFileLoaded, so a
            // property with that name would be applied too. setAccessible lets private fields be
            // set.
            Field[] pFields = Config.class.getDeclaredFields();
            for (Field pTempField : pFields) {
                if (pProperties.containsKey(pTempField.getName())) {
                    try {
                        Object pKeyValue = Convert.getPropertiesValue(pProperties, pTempField.getName(), pTempField.getType());
                        pTempField.setAccessible(true);
                        // The target is null because every Config field is static.
                        pTempField.set(null, pKeyValue);

                    } catch (Exception ex) {
                        Log.e("Can't set " + pTempField.getName() + " from config property file." +
                                "Check data type in property file is the same with config field.");
                    }

                }
            }
            // This runs after the loop so that framework_log_tag and log_enable from the file
            // reach Log. Log keeps its own copies and does not read Config later.
            Log.frameworkTag=framework_log_tag;
            Log.enable=log_enable;
            // This is reached only when no exception escaped the loading. A failed load leaves it
            // unchanged.
            mIsPropertyFileLoaded = true;


        } catch (Exception e) {
            Log.e(e);
            pResult = false;

        }
        return pResult;
    }


    /**
     * Get domain name of web server
     */
    public static String getWebServerDomainName() {
        // Return web_server_domain like www.mysite.com.vn
        String pWebDomain = null;
        try {
            // Returns null and logs when web_server_base_url is not a valid URL, so callers must
            // handle null.
            URL pUrl = new URL(web_server_base_url);
            pWebDomain = pUrl.getHost();
        } catch (Exception ex) {
            Log.e(ex);
        }
        return pWebDomain;

    }

    /*Get something like http://www.mysite.com or http://www.mysite.com:8080*/
    public static String getWebServerRootUrl() {
        String pWebDomain = null;
        try {
            URL pUrl = new URL(web_server_base_url);
            pWebDomain = pUrl.getProtocol() + "://" + pUrl.getAuthority();
        } catch (Exception ex) {
            Log.e(ex);
        }
        return pWebDomain;

    }

    public static String getAbsoluteUrl(String pUrl) {
        String pResult=pUrl;
        //If (pResult!=null) and doesn't start with server_web_url then add it.

        if ((pResult!=null)&&(!pResult.startsWith(web_server_base_url))) {
            pResult = web_server_base_url + pResult;
        }
        return pResult;

    }
}
