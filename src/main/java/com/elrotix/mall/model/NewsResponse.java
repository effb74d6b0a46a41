/*
 * Envelope like CommonResponse, with lowercase fields and payload newslist.
 */
package com.elrotix.mall.model;

import java.io.Serializable;

public class NewsResponse<T> implements Serializable {

    public int code; //状态码
    public String msg; //返回信息
    public T newslist; //数据
}
