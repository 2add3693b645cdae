/*
 * Turns a text HTTP response into one entity of the class given at construction and passes it to
 * onSuccess(int, Header[], T). The string overload of invokeOnSuccess runs the base logging path
 * first and rejects a null or empty body. It then parses the body with Convert.jsonObjectToEntity
 * and calls the typed overload. A parse error or an empty body goes to invokeOnFailure together
 * with the raw body.
 */
package com.garsarel.handler;

import com.garsarel.Config;
import com.garsarel.helper.Convert;

import cz.msebera.android.httpclient.Header;

public class GenericHttpResponseHandler<T> extends StringHttpResponseHandler {

    final Class<T> typeParameterClass;

    public GenericHttpResponseHandler(Class<T> typeParameterClass) {
        this(typeParameterClass,"UTF-8");
    }

    public GenericHttpResponseHandler(Class<T> typeParameterClass,String encoding) {
        super(encoding);
        this.typeParameterClass = typeParameterClass;
    }

    /**
     * Empty hook to override. An exception thrown here is caught by the typed invokeOnSuccess and
     * reported without a response string.
     */
    public void onSuccess(int statusCode, Header[] headers, T t) {

    }

    //you do not need to override this method
    public void invokeOnSuccess(int statusCode, Header[] headers, T t) {
        try{
            onSuccess(statusCode, headers, t);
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

            T t = Convert.jsonObjectToEntity(responseString,typeParameterClass);
            invokeOnSuccess(statusCode, headers, t);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,responseString,ex);
        }
    }
}
