package com.belrobex.renren.zwyt.bean;

import java.util.List;

/**
 * A page of withdrawal or team rows, under list.data.
 */
public class MyWithdrawalInfoBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * The page itself.
     */
    public static class ListBean {

        private List<WithdrawalInfoListBean> data;

        public List<WithdrawalInfoListBean> getData() {
            return data;
        }
    }
}
