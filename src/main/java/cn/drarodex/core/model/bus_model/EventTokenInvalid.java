package cn.drarodex.core.model.bus_model;

/**
 * @function Token 失效 事件消息
 */
public class EventTokenInvalid {
}
