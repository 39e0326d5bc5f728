/*
 * An empty class with no fields or methods, so an instance carries only its type.
 */
package cn.drarodex.module_medical.domain.eventbus;

public class EventLunXunWJZPatient {
}
