/*
 * Parses a paged JSON response: an object holding page number, page size, total count and a data
 * array, with the field names taken from Config. The string overload logs through the base class,
 * rejects an empty body, reads the three integers and parses the data array into entities of the
 * class given at construction. It then calls the six-argument overload, which runs onSuccess. Any
 * error while reading or parsing is reported with the raw body.
 */
package com.garsarel.handler;

import com.garsarel.Config;
import com.garsarel.helper.Convert;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

public class PaginationHttpResponseHandler<T> extends StringHttpResponseHandler {

    final Class<T> typeParameterClass;

    public PaginationHttpResponseHandler(Class<T> typeParameterClass) {
        this(typeParameterClass,"UTF-8");
    }

    public PaginationHttpResponseHandler(Class<T> typeParameterClass,String encoding) {
        super(encoding);
        this.typeParameterClass = typeParameterClass;
    }

    /**
     * The parameters come in the order page size, page number, which differs from the order the
     * fields are read below.
     */
    public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, List<T> lstT) {

    }

    // you should not override this method
    public void invokeOnSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, List<T> lstT) {
        try{
            onSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstT);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,null,ex);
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
            // getInt and getString throw if a field is absent or of the wrong type, and the catch
            // below reports that with the raw body. For a body whose page-size, page-number and
            // total-count fields hold 20, 3 and 45, onSuccess gets 20, 3, 45 and the parsed list.
            JSONObject jsonObject = new JSONObject(responseString);

            Integer pageNo = jsonObject.getInt(Config.web_response_field_page_number);
            Integer pageSize = jsonObject.getInt(Config.web_response_field_page_size);
            Integer totalCount = jsonObject.getInt(Config.web_response_field_total_count);
            // The data field is read back as text and parsed again as a JSON array, so it must
            // hold an array.
            String data = jsonObject.getString(Config.web_response_field_data);

            List<T> lstT = Convert.jsonArrayToEntityList(data,typeParameterClass);
            invokeOnSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstT);
        }
        catch (Exception ex){
            invokeOnFailure(statusCode,headers,responseString,ex);
        }
    }
}
