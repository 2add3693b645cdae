/*
 * Loads contacts from the local database first and, when online, fetches newer ones from the
 * server, stores them with their users, and returns the merged list. webRead drives this chain.
 * localRead loads rows newest first and attaches each contact's user from the user table. The
 * server is then asked only for contacts after the newest local insert date, and localCreate saves
 * the results. The caller's finish callback comes from the local step when offline and from the
 * web step when online.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.entity.Contact;
import net.soldevo.entity.User;

public class ContactController extends AppController<Contact> {

    public ContactController(Context context) {
        super(Contact.class, context);
        this.web.controllerName = "contact";
    }

    public void webRead(final GenericListHttpResponseHandler<Contact> responseHandler) {
        // Start is fired here because the local handler below does not override onStart.
        responseHandler.invokeOnStart();

        localRead(new GenericListSqliteResponseHandler<Contact>(Contact.class) {
            @Override
            public void onFailure(Throwable throwable) {
                responseHandler.invokeOnFailure(0, null, throwable);
            }

            @Override
            public void onSuccess(final List<Contact> lstLocalContact) {
                if (Tools.isConnectToNetwork(context) == false)
                    responseHandler.invokeOnSuccess(0, null, lstLocalContact);
                else {
                    // On an empty local table no insert_date is put in the request, so no date
                    // filter is sent.
                    HashMap extraParam = new HashMap();
                    if (lstLocalContact.size() > 0) {
                        extraParam.put("insert_date", lstLocalContact.get(0).insert_date);
                    }
                    web.readAll(null, extraParam, new GenericListHttpResponseHandler<Contact>(Contact.class) {
                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                            responseHandler.invokeOnFailure(statusCode, headers, responseBody, error);
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, List<Contact> lstOnlineContact) {
                            if (lstOnlineContact.size() > 0)
                                localCreate(lstOnlineContact);
                            // Online contacts go ahead of the local ones, keeping the newest
                            // first; for example local [c3, c2] plus online [c5, c4] gives [c5,
                            // c4, c3, c2].
                            lstLocalContact.addAll(0, lstOnlineContact);
                            responseHandler.invokeOnSuccess(statusCode, headers, lstLocalContact);
                        }

                        @Override
                        public void onFinish() {
                            responseHandler.invokeOnFinish();
                        }
                    });
                }
            }

            @Override
            public void onFinish() {
                // When online, the web handler's onFinish ends the call instead, so finish is not
                // fired from both places.
                if (Tools.isConnectToNetwork(context) == false) {
                    //call just locally
                    responseHandler.invokeOnFinish();
                }

            }
        });
    }

    public void localRead(final GenericListSqliteResponseHandler<Contact> responseHandler) {
        // Sorting by insert date descending makes the first element the newest contact, which
        // webRead uses as its sync point.
        sqlite.readAll(null, null, null, null, null, "insert_Date desc", null, new GenericListSqliteResponseHandler<Contact>(Contact.class) {
            @Override
            public void onStart() {
                responseHandler.invokeOnStart();
            }

            @Override
            public void onSuccess(List<Contact> lstContact) {
                for (int i = 0; i < lstContact.size(); i++) {
                    Contact contact = lstContact.get(i);
                    if (contact.user_id != null) {
                        // Each contact with a user id gets its user through a separate lookup in
                        // the local user table.
                        contact.user = new UserController(context).sqlite.readById(contact.user_id);
                    }
                }
                responseHandler.invokeOnSuccess(lstContact);
            }

            @Override
            public void onFinish() {
                responseHandler.invokeOnFinish();
            }

            @Override
            public void onFailure(Throwable throwable) {
                responseHandler.invokeOnFailure(throwable);
            }
        });
    }

    public void localCreate(List<Contact> lstContact) {
        List<User> lstUser = new ArrayList<>();
        for (int i = 0; i < lstContact.size(); i++) {
            Contact contact = lstContact.get(i);
            if (contact.user != null) {
                lstUser.add(contact.user);
            }
        }
        // Users are written before contacts, and both writes use plain handlers with no overridden
        // callbacks.
        new UserController(context).sqlite.createAll(lstUser, new GenericListSqliteResponseHandler<Long>(Long.class));
        sqlite.createAll(lstContact, new GenericListSqliteResponseHandler<Long>(Long.class));


    }


}
