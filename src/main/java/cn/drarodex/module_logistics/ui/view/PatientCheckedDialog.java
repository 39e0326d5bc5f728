/*
 * Declares an empty class with no fields, constructors or methods.
 */
package cn.drarodex.module_logistics.ui.view;

public class PatientCheckedDialog {
}
