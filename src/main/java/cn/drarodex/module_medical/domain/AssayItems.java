/*
 * Groups AssayProject entries under result and Assay orders under listYKXM; their cross-type
 * equals lets one list be searched with elements of the other.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 化验项目
 */
public class AssayItems {
	private List<AssayProject> result;
	private List<Assay> listYKXM;

	public List<Assay> getListYKXM() {
		return listYKXM;
	}

	public void setListYKXM(List<Assay> listYKXM) {
		this.listYKXM = listYKXM;
	}

	public List<AssayProject> getResult() {
		return result;
	}

	public void setResult(List<AssayProject> result) {
		this.result = result;
	}
}
