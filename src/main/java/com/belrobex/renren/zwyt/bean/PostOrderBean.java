package com.belrobex.renren.zwyt.bean;

/**
 * Request body of a review: the row's id, the new apply_status and the reason.
 */
public class PostOrderBean {

    private String id;
    private String apply_status;
    private String reasonType;

    public void setId(String id) {
        this.id = id;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }
}
