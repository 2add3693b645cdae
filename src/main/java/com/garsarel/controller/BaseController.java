/*
 * Holds the Class of T so that subclasses can instantiate T reflectively.
 */
package com.garsarel.controller;

public class BaseController<T> {
    final Class<T> typeParameterClass;
    public BaseController(Class<T> t){
        typeParameterClass=t;
    }

}
