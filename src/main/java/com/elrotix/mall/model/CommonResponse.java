/*
 * Response envelope: status Code, message Msg, payload Data of type T.
 */
package com.elrotix.mall.model;

import java.io.Serializable;

public class CommonResponse<T> implements Serializable {
    public int Code;
    public String Msg;
    public T Data;
}
