package cn.drarodex.basebusiness.utils.PayUtils.alipay;

public class ZfbPay {
}
