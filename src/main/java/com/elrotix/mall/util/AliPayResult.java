/*
 * Wraps the raw payment result map and keeps only the resultStatus and result entries; a missing
 * key leaves its field null.
 */
package com.elrotix.mall.util;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
