/*
 * Converts responses in the same way as GsonCodeCallback, except that -21 gets no special case
 * here. Any non-zero Code in a CommonResponse envelope fails the request with the server's Msg as
 * the message.
 */
package com.elrotix.mall.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.elrotix.mall.model.CommonResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class GsonResponseCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) {
        Type genType = getClass().getGenericSuperclass();
        // The subclass must pass a type argument directly; CommonResponse<X> works, while a raw
        // subclass makes this cast throw.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数!");
        }
        Type rawType = ((ParameterizedType) type).getRawType();
        T data;
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Types other than CommonResponse are returned as parsed, and no Code is checked.
        if (rawType != CommonResponse.class) {
            data = gson.fromJson(jsonReader, type);
            response.close();
        } else {
            CommonResponse commonResponse = gson.fromJson(jsonReader, type);
            response.close();
            int code = commonResponse.Code;
            if (code == 0) {
                data = (T) commonResponse;
            } else {
                // If Msg is null the failure carries no message, and ToastUtil then shows its
                // default failure text.
                throw new IllegalStateException(commonResponse.Msg);
            }
        }
        return data;
    }
}
