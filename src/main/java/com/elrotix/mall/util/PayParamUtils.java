/*
 * Builds payment order parameters: toMap copies five order fields, getSignContent joins them in
 * sorted key order, and buildOrderParam signs that string with RsaSigner and returns the result as
 * a URL-encoded sign parameter.
 */
package com.elrotix.mall.util;

import com.elrotix.mall.model.home.AliPayModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝订单参数
 */
public class PayParamUtils {

    public static Map<String, Object> toMap(AliPayModel model) {
        // HashMap order does not matter here, because getSignContent sorts the keys.
        Map<String, Object> map = new HashMap<>();
        map.put("amountFen", model.getAmountFen());
        map.put("goodsName", model.getGoodsName());
        map.put("notifyUrl", model.getNotifyUrl());
        map.put("payNo", model.getPayNo());
        map.put("payType", model.getPayType());
        return map;
    }

    /**
     * 待签名的内容：按key排序，未编码的 key=value&key=value
     */
    public static String getSignContent(Map<String, Object> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // Natural String order is case-sensitive, so uppercase keys sort before lowercase ones;
        // {payNo=A1, amountFen=100} gives amountFen=100&payNo=A1.
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                content.append("&");
            }
            // Values go through String.valueOf, so a null value appears as the text null.
            content.append(keys.get(i)).append("=").append(map.get(keys.get(i)));
        }
        return content.toString();
    }

    /**
     * 对参数签名，返回 sign=编码后的签名
     */
    public static String buildOrderParam(Map<String, Object> map, String privateKey, boolean rsa2) {
        // The unencoded content is what gets signed; only the signature is encoded afterwards.
        String sign = RsaSigner.sign(getSignContent(map), privateKey, rsa2);
        String encodedSign = "";
        // 私钥无效时RsaSigner返回null
        if (sign != null) {
            try {
                encodedSign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A failed signature or a failed encoding still yields sign= with an empty value.
        return "sign=" + encodedSign;
    }
}
