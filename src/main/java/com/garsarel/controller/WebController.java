package com.garsarel.controller;

import android.content.Context;

import com.garsarel.Config;
import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WebController<T> extends BaseController<T> {
    public String serverBaseUrl = "", controllerName = "",
                  createActionName = "", createAllActionName = "",
                  updateActionName = "", updateAllActionName = "",
                  readByIdActionName = "", readActionName = "", readAllActionName = "",
                  searchActionName = "",
                  deleteActionName = "", deleteAllActionName = "";
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    public Context context;
    
    public WebController(Class<T> typeParameterClass, Context context) {
        super(typeParameterClass);
        serverBaseUrl = Config.web_server_base_url;
        createActionName = Config.web_action_create; createAllActionName = Config.web_action_createall;
        updateActionName = Config.web_action_update; updateAllActionName = Config.web_action_updateall;
        readByIdActionName = Config.web_action_readbyid;
        readAllActionName = Config.web_action_readall;
        readActionName = Config.web_action_read;
        searchActionName = Config.web_action_search;
        deleteActionName = Config.web_action_delete; deleteAllActionName = Config.web_action_deleteall;
        this.context = context;

        //========================Cookie========================
        PersistentCookieStore AppCookieStore = new PersistentCookieStore(context);
        if (Config.xdebug_enable) {
            BasicClientCookie newCookie = new BasicClientCookie(Config.xdebug_cookie_name, Config.xdebug_cookie_value);
            newCookie.setVersion(1);
            newCookie.setDomain(Config.getWebServerDomainName());
            newCookie.setPath(Config.xdebug_cookie_path);
            AppCookieStore.addCookie(newCookie);
        }
        asyncHttpClient.setCookieStore(AppCookieStore);
        asyncHttpClient.setTimeout(Config.connection_timeout);
        asyncHttpClient.setResponseTimeout(Config.response_timeout);
    }
    
    //========================WEB PATH========================
    public String buildWebPath(String actionName) {
        return buildWebPath(controllerName, actionName);
    }
    
    public String buildWebPath(String controllerName, String actionName) {
        return serverBaseUrl + "/" + controllerName + "/" + actionName;
    }
      
    
    //========================CREATE========================    
    /* 
        Sends a T object to $serverWebPath + "/" + createActionName
    */
    public void create(T obj, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, createActionName, responseHandler);
    }
    /* 
        Sends a T object to $serverWebPath + "/" + actionName
    */
    public void create(T obj, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    
    //========================CREATE ALL========================
    /*
        Sends a List<T> obj to $serverWebPath + "/" + createAllActionName
        List<T> will be converted to JSON string and sent as a HTTP POST parameter.
        Please note that List<T> could have more than 1 item.
    */
    public void createAll(List<T> objs, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postJsonRequest(objs, extraParam, createAllActionName, responseHandler);
    }
    /*
        Sends a List<T> obj to $serverWebPath + "/" + actionName
        List<T> will be converted to JSON string and sent as a HTTP POST parameter.
        Please note that List<T> could have more than 1 item.
    */
    public void createAll(List<T> objs, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postJsonRequest(objs, extraParam, actionName, responseHandler);
    }
    
    
    //========================READ BY ID========================
    /*
        Sends the id as a HTTP POST parameter to $serverWebPath + "/" + readByIdActionName
    */
    public void readById(Long id, final GenericHttpResponseHandler responseHandler) {
        readById(id, readByIdActionName, responseHandler);
    }
    /*
        Sends the id as a HTTP POST parameter to $serverWebPath + "/" + actionName
    */
    public void readById(Long id, String actionName, final GenericHttpResponseHandler responseHandler) {
        HashMap extraParam = new HashMap();
        extraParam.put("id", id);
        postRequest(extraParam, actionName, responseHandler);
    }
    
    
    //========================READ GENERIC========================
    /*
        Reads from $serverWebPath + "/" + controllerName + "/" + readActionName
        T will be converted to HTTP POST string parameters
    */
    public void read(T obj, HashMap extraParam, final GenericHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, readActionName, responseHandler);
    }
    /*
        Reads from $serverWebPath + "/" + actionName
        T will be converted to HTTP POST string parameters
    */
    public void read(T obj, HashMap extraParam, String actionName, final GenericHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    //========================READ ALL========================
    /*
        Search for a list of T objects from $serverWebPath + "/" + readAllActionName
        T will be converted to HTTP POST string parameters
    */
    public void readAll(T obj, HashMap extraParam, final GenericListHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, readAllActionName, responseHandler);
    }
    /*
        Search for a list of T objects from $serverWebPath + "/" + actionName
        T will be converted to HTTP POST string parameters
    */
    public void readAll(T obj, HashMap extraParam, String actionName, final GenericListHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }


    //========================READ JSON========================
    /*
        Sends a T object to $serverWebPath + "/" + actionName and handles the response as a JSON result.
    */
    public void readJsonResult(T obj, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    
    //========================SEARCH========================
    /*
        Sends a T object, list of extra HTTP POST parameters & PAGINATION info to $serverWebPath + "/" + searchActionName
        T will be converted to HTTP POST string parameters
        Pagination info will be sent as extra HTTP POST parameters
    */
    public void search(T obj, HashMap extraParam, Integer pageNumber, Integer totalPerPage, final PaginationHttpResponseHandler<T> responseHandler) {
        search(obj, extraParam, searchActionName, pageNumber, totalPerPage, responseHandler);
    }
    /*
        Sends a T object, list of extra HTTP POST parameters & PAGINATION info to $serverWebPath + "/" + actionName
        T will be converted to HTTP POST string parameters
        Pagination info will be sent as extra HTTP POST parameters
    */
    public void search(T obj, HashMap extraParam, String actionName, Integer pageNumber, Integer totalPerPage, final PaginationHttpResponseHandler<T> responseHandler) {
        //Pagination info
        if (extraParam == null) extraParam = new HashMap();
        if (totalPerPage != null) extraParam.put(Config.web_response_field_page_size, totalPerPage);
        if (pageNumber != null) extraParam.put(Config.web_response_field_page_number, pageNumber);
        
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    
    //========================UPDATE========================
    /*
        Updates a T object to $serverWebPath + "/" + controllerName + "/" + updateActionName
        T will be converted to HTTP POST string parameters
    */
    public void update(T objs, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(objs, extraParam, updateActionName, responseHandler);
    }
    /*
        Updates a T object to $serverWebPath + "/" + actionName
        T will be converted to HTTP POST string parameters
    */
    public void update(T objs, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(objs, extraParam, actionName, responseHandler);
    }
    
    
    //========================UPDATE ALL========================
    /*
        Updates a List<T> obj to $serverWebPath + "/" + updateAllActionName
        List<T> will be converted to JSON string and sent as a HTTP POST parameter.
        Please note that List<T> could have more than 1 item.
    */
    public void updateAll(List<T> objs, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postJsonRequest(objs, extraParam, updateAllActionName, responseHandler);
    }
    /*
        Updates a List<T> obj to $serverWebPath + "/" + actionName
        List<T> will be converted to JSON string and sent as a HTTP POST parameter.
        Please note that List<T> could have more than 1 item.
    */
    public void updateAll(List<T> objs, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postJsonRequest(objs, extraParam, actionName, responseHandler);
    }
    
    //========================DELETE========================
    /*
        Deletes a T object from $serverWebPath + "/" + controllerName + "/" + deleteActionName
    */
    public void delete(T obj, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, deleteActionName, responseHandler);
    }
    /*
        Deletes a T object from $serverWebPath + "/" + actionName
    */
    public void delete(T obj, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    
    //========================DELETE ALL========================
    /*
        Deletes a T object from $serverWebPath + "/" + deleteAllActionName
    */
    public void deleteAll(T obj, HashMap extraParam, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, deleteAllActionName, responseHandler);
    }
    /*
        Deletes a T object from $serverWebPath + "/" + actionName
    */
    public void deleteAll(T obj, HashMap extraParam, String actionName, final JsonResultHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, actionName, responseHandler);
    }
    
    //========================HTTP POST WEB REQ========================
    /*
        Sends a HTTP POST request to $serverWebPath + "/" + actionName
    */
    public void postRequest(HashMap extraParam, String actionName, final StringHttpResponseHandler responseHandler) {
        postRequest(null, extraParam, actionName, responseHandler);
    }
    
    public void postRequest(T obj, String actionName, final StringHttpResponseHandler responseHandler) {
        postRequest(obj, null, actionName, responseHandler);
    }
    
    /*
        Sends a HTTP POST request to $serverWebPath + "/" + actionName
    */
    public void postJsonRequest(List<T> objs, HashMap extraParam, String actionName, final StringHttpResponseHandler responseHandler) {
        try {
            if (extraParam == null) extraParam = new HashMap();
            String json = Convert.entityToJsonString(objs);
            extraParam.put(Config.web_response_json, json);
            postRequest(extraParam, actionName, responseHandler);
        }
        catch (Exception ex) {
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }
    /*
        Sends a HTTP POST request to $serverWebPath + "/" + actionName
    */
    public void postRequest(T obj, HashMap extraParam, String actionName, final StringHttpResponseHandler responseHandler) {
        postRequest(obj, extraParam, null, actionName, responseHandler);
    }
    /*
        Sends a HTTP POST request to $serverWebPath + "/" + actionName
    */
    public void postRequest(T obj, HashMap extraParam, RequestParams existingParam, String actionName, final StringHttpResponseHandler responseHandler) {
        try {
            String webPath = buildWebPath(actionName);
            RequestParams params = new RequestParams();
            if (existingParam != null) params = existingParam;
            params = Convert.entityToRequestParams(params, obj);
            params = Convert.hashMapToRequestParams(params, extraParam);
            Log.d(Arrays.asList(controllerName, webPath), params.toString());
            asyncHttpClient.post(webPath, params, new StringHttpResponseHandler() {
                @Override public void onStart() { responseHandler.invokeOnStart(); }
                @Override public void onSuccess(int code, Header[]headers, String response) {
                    responseHandler.invokeOnSuccess(code, headers, response);
                }
                @Override public void onFailure(int code, Header[]headers, String response, Throwable t) {
                    responseHandler.invokeOnFailure(code, headers, response, t);
                }
    
                @Override public void onFinish() { responseHandler.invokeOnFinish(); }                
            });
        }
        catch (Exception ex) {
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }
    
    public void getRequest(HashMap extraParam, String actionName, final StringHttpResponseHandler responseHandler) {
        try {
            String webPath = buildWebPath(actionName);
            RequestParams params = new RequestParams();
            params = Convert.hashMapToRequestParams(params, extraParam);
            Log.d(Arrays.asList(controllerName, webPath, params.toString()), null);

            asyncHttpClient.get(webPath, params, new StringHttpResponseHandler() {
                @Override public void onStart() { responseHandler.invokeOnStart(); }
                @Override public void onSuccess(int code, Header[]headers, String response) {
                    responseHandler.invokeOnSuccess(code, headers, response);
                }
                @Override public void onFailure(int code, Header[]headers, String response, Throwable t) {
                    responseHandler.invokeOnFailure(code, headers, response, t);
                }

                @Override public void onFinish() { responseHandler.invokeOnFinish(); }
            });
        }
        catch (Exception ex) {
            responseHandler.invokeOnFailure(0, null, null, ex);
        }
    }

}
