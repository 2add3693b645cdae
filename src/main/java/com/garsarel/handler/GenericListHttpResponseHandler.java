/*
 * Parses a text HTTP response as a JSON array of entities of the class given at construction and
 * passes the list to onSuccess(int, Header[], List<T>). The string overload of invokeOnSuccess
 * logs through the base class and rejects a null or empty body. It then converts the body with
 * Convert.jsonArrayToEntityList and calls the list overload. Conversion failures reach
 * invokeOnFailure together with the raw body.
 */
package com.garsarel.handler;

import com.garsarel.Config;
import com.garsarel.helper.Convert;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class GenericListHttpResponseHandler<T> extends StringHttpResponseHandler {

    final Class<T> typeParameterClass;

    public GenericListHttpResponseHandler(Class<T> typeParameterClass) {
        this(typeParameterClass,"UTF-8");
    }

    public GenericListHttpResponseHandler(Class<T> typeParameterClass,String encoding) {
        super(encoding);
        this.typeParameterClass = typeParameterClass;
    }

    public void onSuccess(int statusCode, Header[] headers, List<T> t) {

    }

    //you do not need to override this method
    public void invokeOnSuccess(int statusCode, Header[] headers, List<T> t) {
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

            List<T> lstT = Convert.jsonArrayToEntityList(responseString,typeParameterClass);
            invokeOnSuccess(statusCode, headers, lstT);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,responseString,ex);
        }
    }
}
