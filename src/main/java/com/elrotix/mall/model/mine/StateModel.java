/*
 * Holds one boolean flag; Gson maps the JSON key Result by field name and leaves it false when the
 * key is absent.
 */
package com.elrotix.mall.model.mine;

/**
 * 状态结果(签到、收藏、默认地址)
 */
public class StateModel {
    private boolean Result;

    public boolean isResult() {
        return Result;
    }
}
