/*
 * Callback that receives the PayModel returned after an order is placed.
 */
package cn.drarodex.basebusiness.utils.PayUtils;

//用于获取下单返回的订单信息
public interface IBillCallBack {
    void getBillRelult(PayModel payModel);
}
