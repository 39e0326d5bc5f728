/*
 * Holds one delivery task record as plain fields, each with a getter and setter, plus a nested
 * list of LstQtxtglBean rows. Nothing is computed or checked: every setter stores its argument as
 * given and every getter returns the stored value. Int fields therefore read 0 and object fields
 * read null until they are set. Times are kept as strings, so their format is whatever the caller
 * supplies.
 */
package cn.drarodex.module_medical.domain;

import java.util.List;

/**
 * 配送任务列表
 */
public class DeliveryTask {
	/**
	 * Numeric ids and codes are primitive ints, so an absent value cannot be told apart from a
	 * real 0.
	 */
	private int ID;//任务id
	private String WPSX;//物品属性
	private String WPMS;//物品描述
	private int WPSL;//物品数量
	private String DW;//单位
	private int JJRID;//寄件人id
	private int JJRBM;//寄件人部门编码
	private String JJRBMMC;//寄件人部门名称
	private String JJRDZ;//寄件人地址
	private int SDBM;//送达科室编码
	private String SDBMMC;//送达科室名称
	private String SDDZ;//送达科室地址
	/**
	 * This time field, like SDSJ, JSSJ and FBSJ below, is a plain string; this class never parses
	 * it or checks that the times are in order.
	 */
	private String KSSJ;//开始时间
	private int JSTPID;//接收图片ID
	private String PSZT;//配送状态
	private int PSRID;//配送人id
	private String PSRLXFS;//配送人联系方式
	private String SDSJ;//送达时间
	private int SDTPID;//送达图片id
	private int JSRID;//接受人id
	private String JSSJ;//接受时间
	private String FBSJ;//发布时间
	private String RWLB;//任务类别
	private String PSRXM;//配送人姓名
	private String JSRXM;//接受人姓名
	private String JJRXM;//寄件人姓名
	/**
	 * Holds the LstQtxtglBean rows for this task and stays null until setLst_qtxtgl is called.
	 */
	private List<LstQtxtglBean> lst_qtxtgl;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getWPSX() {
		return WPSX;
	}

	public void setWPSX(String WPSX) {
		this.WPSX = WPSX;
	}

	public String getWPMS() {
		return WPMS;
	}

	public void setWPMS(String WPMS) {
		this.WPMS = WPMS;
	}

	public int getWPSL() {
		return WPSL;
	}

	public void setWPSL(int WPSL) {
		this.WPSL = WPSL;
	}

	public String getDW() {
		return DW;
	}

	public void setDW(String DW) {
		this.DW = DW;
	}

	public int getJJRID() {
		return JJRID;
	}

	public void setJJRID(int JJRID) {
		this.JJRID = JJRID;
	}

	public int getJJRBM() {
		return JJRBM;
	}

	public void setJJRBM(int JJRBM) {
		this.JJRBM = JJRBM;
	}

	public String getJJRBMMC() {
		return JJRBMMC;
	}

	public void setJJRBMMC(String JJRBMMC) {
		this.JJRBMMC = JJRBMMC;
	}

	public String getJJRDZ() {
		return JJRDZ;
	}

	public void setJJRDZ(String JJRDZ) {
		this.JJRDZ = JJRDZ;
	}

	public int getSDBM() {
		return SDBM;
	}

	public void setSDBM(int SDBM) {
		this.SDBM = SDBM;
	}

	public String getSDBMMC() {
		return SDBMMC;
	}

	public void setSDBMMC(String SDBMMC) {
		this.SDBMMC = SDBMMC;
	}

	public String getSDDZ() {
		return SDDZ;
	}

	public void setSDDZ(String SDDZ) {
		this.SDDZ = SDDZ;
	}

	public String getKSSJ() {
		return KSSJ;
	}

	public void setKSSJ(String KSSJ) {
		this.KSSJ = KSSJ;
	}

	public int getJSTPID() {
		return JSTPID;
	}

	public void setJSTPID(int JSTPID) {
		this.JSTPID = JSTPID;
	}

	public String getPSZT() {
		return PSZT;
	}

	public void setPSZT(String PSZT) {
		this.PSZT = PSZT;
	}

	public int getPSRID() {
		return PSRID;
	}

	public void setPSRID(int PSRID) {
		this.PSRID = PSRID;
	}

	public String getPSRLXFS() {
		return PSRLXFS;
	}

	public void setPSRLXFS(String PSRLXFS) {
		this.PSRLXFS = PSRLXFS;
	}

	public String getSDSJ() {
		return SDSJ;
	}

	public void setSDSJ(String SDSJ) {
		this.SDSJ = SDSJ;
	}

	public int getSDTPID() {
		return SDTPID;
	}

	public void setSDTPID(int SDTPID) {
		this.SDTPID = SDTPID;
	}

	public int getJSRID() {
		return JSRID;
	}

	public void setJSRID(int JSRID) {
		this.JSRID = JSRID;
	}

	public String getJSSJ() {
		return JSSJ;
	}

	public void setJSSJ(String JSSJ) {
		this.JSSJ = JSSJ;
	}

	public String getFBSJ() {
		return FBSJ;
	}

	public void setFBSJ(String FBSJ) {
		this.FBSJ = FBSJ;
	}

	public String getRWLB() {
		return RWLB;
	}

	public void setRWLB(String RWLB) {
		this.RWLB = RWLB;
	}

	public String getPSRXM() {
		return PSRXM;
	}

	public void setPSRXM(String PSRXM) {
		this.PSRXM = PSRXM;
	}

	public String getJSRXM() {
		return JSRXM;
	}

	public void setJSRXM(String JSRXM) {
		this.JSRXM = JSRXM;
	}

	public String getJJRXM() {
		return JJRXM;
	}

	public void setJJRXM(String JJRXM) {
		this.JJRXM = JJRXM;
	}

	public List<LstQtxtglBean> getLst_qtxtgl() {
		return lst_qtxtgl;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through
	 * getLst_qtxtgl.
	 */
	public void setLst_qtxtgl(List<LstQtxtglBean> lst_qtxtgl) {
		this.lst_qtxtgl = lst_qtxtgl;
	}

	/**
	 * Static nested row type for lst_qtxtgl, with seven fields and plain accessors and no logic;
	 * it can be created without a DeliveryTask instance.
	 */
	public static class LstQtxtglBean {
		private int ID;
		/**
		 * PSID is an int like the outer ID, but nothing in this class links the two, so any match
		 * between them is up to the code that fills them in.
		 */
		private int PSID;
		private String GLDM;
		private String GLLB;
		private String ZTBZ;
		/**
		 * Like the outer time fields, GLSJ is stored as an unparsed string.
		 */
		private String GLSJ;
		private int CZZID;

		public int getID() {
			return ID;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public int getPSID() {
			return PSID;
		}

		public void setPSID(int PSID) {
			this.PSID = PSID;
		}

		public String getGLDM() {
			return GLDM;
		}

		public void setGLDM(String GLDM) {
			this.GLDM = GLDM;
		}

		public String getGLLB() {
			return GLLB;
		}

		public void setGLLB(String GLLB) {
			this.GLLB = GLLB;
		}

		public String getZTBZ() {
			return ZTBZ;
		}

		public void setZTBZ(String ZTBZ) {
			this.ZTBZ = ZTBZ;
		}

		public String getGLSJ() {
			return GLSJ;
		}

		public void setGLSJ(String GLSJ) {
			this.GLSJ = GLSJ;
		}

		public int getCZZID() {
			return CZZID;
		}

		public void setCZZID(int CZZID) {
			this.CZZID = CZZID;
		}
	}
}
