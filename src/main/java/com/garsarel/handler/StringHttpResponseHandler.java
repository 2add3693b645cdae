/*
 * Extends the loopj TextHttpResponseHandler with invoke* wrappers that log and shield the
 * callbacks. invokeOnSuccess logs the body under the request URI when one is set, then calls
 * onSuccess. invokeOnFailure logs the error and calls onFailure. invokeOnStart and invokeOnFinish
 * call their hooks. Exceptions from onSuccess, onStart and onFinish become invokeOnFailure calls.
 * An exception inside onFailure is only logged, so the failure path cannot call itself again.
 */
package com.garsarel.handler;

import com.garsarel.helper.Log;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class StringHttpResponseHandler extends TextHttpResponseHandler {

    public StringHttpResponseHandler() {
        this("UTF-8");
    }

    public StringHttpResponseHandler(String encoding) {
        super(encoding);
    }


    // called by invokeOnSuccess(int statusCode, Header[] headers, String responseString)
    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

    }

    // called by invokeOnFailure(int statusCode, Header[] headers,String responseString, Throwable throwable)
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }


    public void invokeOnSuccess(int statusCode, Header[] headers, String responseString) {

        try{
            if(getRequestURI() != null) {
                Log.d(getRequestURI().toString(), responseString);
            }
            else{
                Log.d(responseString);
            }
            onSuccess(statusCode, headers, responseString);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,responseString,ex);
        }
    }

    /**
     * Shorthand for failures that have no response body to report.
     */
    public void invokeOnFailure(int statusCode, Header[] headers,Throwable throwable) {
        invokeOnFailure(statusCode, headers,null,throwable);
    }

    public void invokeOnFailure(int statusCode, Header[] headers,String responseString, Throwable throwable) {

        try{
            if(getRequestURI() != null) {
                Log.e(getRequestURI().toString(),responseString, throwable);
            }
            else{
                Log.e(responseString, throwable);
            }
            onFailure(statusCode, headers,responseString, throwable);
        }
        catch (Exception ex){
            Log.e(ex);
        }

    }

    public void invokeOnFinish() {
        try {
            onFinish();
        } catch (Exception ex) {
            // No HTTP status or headers exist for a hook failure, so 0 and null are passed.
            invokeOnFailure(0, null, ex);
        }
    }

    public void invokeOnStart() {
        try {
            onStart();
        } catch (Exception ex) {
            invokeOnFailure(0, null, ex);
        }
    }


}
