package com.belrobex.renren.bean;

/**
 * Answer envelope of the file-upload calls: code is 1 on success, msg the server's message, and data
 * the payload as Gson left it (callers turn it back into JSON with toString()).
 */
public class BaseRespBean {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
