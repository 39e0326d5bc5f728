/*
 * Holds two lists, AuxiliaryKZ entries in kzxx and AuxiliaryExamProject entries in result; both
 * are null until set.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 检查项目
 *
 */
public class AuxiliaryExamItems {
	private List<AuxiliaryKZ> kzxx;
	private List<AuxiliaryExamProject> result;
	
	public List<AuxiliaryKZ> getKzxx() {
		return kzxx;
	}

	public void setKzxx(List<AuxiliaryKZ> kzxx) {
		this.kzxx = kzxx;
	}

	public List<AuxiliaryExamProject> getResult() {
		return result;
	}

	public void setResult(List<AuxiliaryExamProject> result) {
		this.result = result;
	}
}
