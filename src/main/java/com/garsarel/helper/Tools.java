package com.garsarel.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Tools {

    public static boolean isNullOrEmpty(String pText) {
        return pText == null || pText.length() == 0;
    }

    /**
     * True when the view (an EditText, say) holds no text.
     */
    public static boolean isNullOrEmpty(TextView pTextView) {
        return pTextView.getText() == null || isNullOrEmpty(pTextView.getText().toString());
    }

    /**
     * True when a network connection is up or being set up. Needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isConnectToNetwork(Context pContext) {
        ConnectivityManager pConnectivityManager = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo pNetworkInfo = pConnectivityManager.getActiveNetworkInfo();
        return pNetworkInfo != null && pNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The integer in the text, or pDefault when it is not one. Any Unicode digits parse, so
     * Persian input works.
     */
    public static Integer tryParse(String pText, Integer pDefault) {
        try {
            return Integer.valueOf(pText.trim());
        } catch (Exception ex) {
            return pDefault;
        }
    }

    public static Integer tryParse(String pText) {
        return tryParse(pText, null);
    }

    /**
     * MD5 of the file's bytes as lower-case hex, or null when it cannot be read.
     */
    public static String getMd5OfFile(String pFilePath) {
        try {
            MessageDigest pDigest = MessageDigest.getInstance("MD5");
            InputStream pInputStream = new FileInputStream(pFilePath);
            try {
                byte[] pBuffer = new byte[8192];
                int pRead;
                while ((pRead = pInputStream.read(pBuffer)) > 0) {
                    pDigest.update(pBuffer, 0, pRead);
                }
            } finally {
                pInputStream.close();
            }
            StringBuilder pResult = new StringBuilder();
            for (byte pByte : pDigest.digest()) {
                pResult.append(String.format("%02x", pByte));
            }
            return pResult.toString();
        } catch (Exception ex) {
            Log.e(ex);
            return null;
        }
    }
}
