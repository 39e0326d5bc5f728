package cn.drarodex.basebusiness.utils.PayUtils;

public class PayModel {
}
