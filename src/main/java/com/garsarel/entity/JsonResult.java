/*
 * Plain holder pairing a status string with a data string; both fields start null.
 */
package com.garsarel.entity;

public class JsonResult {
    public String status;
    public String data;

}
