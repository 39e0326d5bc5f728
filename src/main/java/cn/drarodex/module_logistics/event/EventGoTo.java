package cn.drarodex.module_logistics.event;

/**
 * @description：跳转
 */
public class EventGoTo {
}
