package cn.drarodex.masses.domain;

/**
 * 消息列表的显示项（代码中未读取字段）
 */
public class ShowMessage {
}
