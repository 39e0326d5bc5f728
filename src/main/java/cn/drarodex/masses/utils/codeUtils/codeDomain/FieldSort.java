/*
 * Marks a field with the zero-based index of its entry in a '^'-split code; runtime retention lets
 * QRCodeHelp read it by reflection.
 */
package cn.drarodex.masses.utils.codeUtils.codeDomain;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指示二维码内容字段对应的位置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldSort {
    int no();
}
