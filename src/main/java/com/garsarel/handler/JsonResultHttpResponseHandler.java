/*
 * Converts a text HTTP response into a JsonResult with Convert.jsonObjectToJsonResult and passes
 * it to onSuccess(int, Header[], JsonResult). The string overload logs through the base class
 * first and treats a null or empty body as an error. Parse errors and the empty case go to
 * invokeOnFailure with the raw body. Errors thrown by the JsonResult callback go there without it.
 */
package com.garsarel.handler;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.helper.Convert;

import cz.msebera.android.httpclient.Header;

public class JsonResultHttpResponseHandler extends StringHttpResponseHandler {

    public JsonResultHttpResponseHandler() {
        this("UTF-8");
    }

    public JsonResultHttpResponseHandler(String encoding) {
        super(encoding);
    }

    /**
     * Empty hook that subclasses override to receive the parsed result.
     */
    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {

    }

    //you do not need to override this method
    public void invokeOnSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
        try{
            onSuccess(statusCode, headers, jsonResult);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,ex);
        }
    }

    // you should not override this method
    @Override
    public void invokeOnSuccess(int statusCode, Header[] headers, String responseString) {
        try{
            super.invokeOnSuccess(statusCode,headers,responseString);
            if(responseString == null || responseString.isEmpty()){
                throw new Exception(Config.error_desc_null_empty);
            }

            JsonResult jsonResult = Convert.jsonObjectToJsonResult(responseString);

            invokeOnSuccess(statusCode, headers, jsonResult);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,responseString,ex);
        }
    }
}
