/*
 * Declares an empty class with no fields or methods.
 */
package cn.drarodex.module_medical.data;

public class DiagnosisData {
}
