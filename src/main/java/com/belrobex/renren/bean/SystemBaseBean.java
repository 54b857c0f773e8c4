package com.belrobex.renren.bean;

/**
 * The backend's answer envelope: status "success" (or an error name such as "NotLoginException"),
 * a message, the payload and, for lists, the total count. code is 1 on success, -1 on failure.
 */
public class SystemBaseBean<T> {
    private int code;
    private String status;
    private String message;
    private T data;
    private int total;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSucceed() {
        return "success".equals(status);
    }
}
