package com.eltator.moblie.base;

/**
 * The response envelope of every API call: {"status":200|9999,"msg":"…","data":…}, filled by Gson.
 */
public class BaseEntity<T> {
    public int status;
    public String msg;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
