/*
 * Models one lab test order row: ids for the order, test package, test item, catalog, charge items
 * and users, plus quantity, unit price, times, barcode and status flags. All of these are private
 * fields behind plain getters and setters. Identity is reduced to HYXMID: hashCode uses only that
 * field, and equals matches an AssayProject whose ID is the same. This lets order rows and project
 * entries be looked up in each other's lists.
 */
package cn.drarodex.module_medical.domain;

/**
 * 医嘱项目
 */
public class Assay {
	private int ZH;// 组号，用户界面分组显示
	private int JYID;// JYID
	private String YBH;// YBH
	private int HYTCID;// 化验套餐ID
	private String HYTCMC;// 化验套餐名称
	private int HYXMID;// 化验项目ID
	private String HYXMMC;// 化验项目名称（名称$英文名称）
	private int HYFLID;// 化验项目分类ID
	private int MLXH;// 目录序号
	private int MLID;// 目录ID
	private String MLMC;// 目录名称
	private String YZBZ;// 医嘱备注
	private int YZID;// 医嘱ID
	private int ZLHDID;// 住了独立组合ID
	private int SFMXID;// 收费目录ID
	private int SFXMID;// 收费项目ID
	private int SFZHID;// 收费组合ID
	private int ZKID;// 默认检验执行科室ID
	/**
	 * SL is an int and DJ a double, so SL * DJ evaluates as a double.
	 */
	private int SL;// 数量
	private double DJ;// 单价
	private int YZYHID;// 医生用户ID
	private int XGYHID;// 修改用户id
	/**
	 * SCLRSJ, YZSJ, DYSJ and CJSJ are kept as Strings, so this class does no date parsing or
	 * ordering.
	 */
	private String SCLRSJ;// 首次录入时间
	private String ZTBZ;// 状态标志
	private String YZLBDM;// 医嘱类别代码：L临嘱 XA 口服医嘱项目 XB 静脉输注医嘱项目 XC 其他一次执行医嘱项目
	private int BMID;// 查检部门id
	private String YZSJ;// 医嘱时间
	private String BRBH;// 病人编号
	private String MC;// 汉字名称
	/**
	 * Deletion marker kept as an int, whereas the SFHB and ZTBZ flags in this class are strings.
	 */
	private int SFDEL;//是否删除标记
	private String TXM;// 条形码
	private int DYRYID;// 打印人员ID
	private String DYSJ;// 打印时间
	private int SXSQDID;//敏感细菌id
	private String RADTS_SQDID;// 报告厅申请单ID
	private String CJSJ;//采集时间
	private String ZF;//自负
	private int ZNPX;//组内排列
	/**
	 * Merge flag held as a String, as is AssayProject's field of the same name.
	 */
	private String SFHB;//医嘱是否合并



	/**
	 * The accessors below only read or assign their field; none validates or converts the value.
	 */
	public int getYZID() {
		return YZID;
	}
	public void setYZID(int yZID) {
		YZID = yZID;
	}
	public String getBRBH() {
		return BRBH;
	}
	public void setBRBH(String bRBH) {
		BRBH = bRBH;
	}
	public int getZLHDID() {
		return ZLHDID;
	}
	public void setZLHDID(int zLHDID) {
		ZLHDID = zLHDID;
	}
	public String getYZLBDM() {
		return YZLBDM;
	}
	public void setYZLBDM(String yZLBDM) {
		YZLBDM = yZLBDM;
	}
	public int getZH() {
		return ZH;
	}
	public void setZH(int zH) {
		ZH = zH;
	}
	public int getZNPX() {
		return ZNPX;
	}
	public void setZNPX(int zNPX) {
		ZNPX = zNPX;
	}
	public String getSFHB() {
		return SFHB;
	}
	public void setSFHB(String sFHB) {
		SFHB = sFHB;
	}
	public int getMLID() {
		return MLID;
	}
	public void setMLID(int mLID) {
		MLID = mLID;
	}
	public int getMLXH() {
		return MLXH;
	}
	public void setMLXH(int mLXH) {
		MLXH = mLXH;
	}
	public String getMLMC() {
		return MLMC;
	}
	public void setMLMC(String mLMC) {
		MLMC = mLMC;
	}
	public int getHYTCID() {
		return HYTCID;
	}
	public void setHYTCID(int hYTCID) {
		HYTCID = hYTCID;
	}
	public String getHYTCMC() {
		return HYTCMC;
	}
	public void setHYTCMC(String hYTCMC) {
		HYTCMC = hYTCMC;
	}
	public int getHYXMID() {
		return HYXMID;
	}
	public void setHYXMID(int hYXMID) {
		HYXMID = hYXMID;
	}
	public String getHYXMMC() {
		return HYXMMC;
	}
	public void setHYXMMC(String hYXMMC) {
		HYXMMC = hYXMMC;
	}
	public int getHYFLID() {
		return HYFLID;
	}
	public void setHYFLID(int hYFLID) {
		HYFLID = hYFLID;
	}
	public String getYZBZ() {
		return YZBZ;
	}
	public void setYZBZ(String yZBZ) {
		YZBZ = yZBZ;
	}
	public int getSFZHID() {
		return SFZHID;
	}
	public void setSFZHID(int sFZHID) {
		SFZHID = sFZHID;
	}
	public int getSFXMID() {
		return SFXMID;
	}
	public void setSFXMID(int sFXMID) {
		SFXMID = sFXMID;
	}
	public String getZF() {
		return ZF;
	}
	public void setZF(String zF) {
		ZF = zF;
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}
	public double getDJ() {
		return DJ;
	}
	public void setDJ(double dJ) {
		DJ = dJ;
	}
	public int getSL() {
		return SL;
	}
	public void setSL(int sL) {
		SL = sL;
	}
	public int getZKID() {
		return ZKID;
	}
	public void setZKID(int zKID) {
		ZKID = zKID;
	}
	public int getBMID() {
		return BMID;
	}
	public void setBMID(int bMID) {
		BMID = bMID;
	}
	public String getZTBZ() {
		return ZTBZ;
	}
	public void setZTBZ(String zTBZ) {
		ZTBZ = zTBZ;
	}
	public String getSCLRSJ() {
		return SCLRSJ;
	}
	public void setSCLRSJ(String sCLRSJ) {
		SCLRSJ = sCLRSJ;
	}
	public int getYZYHID() {
		return YZYHID;
	}
	public void setYZYHID(int yZYHID) {
		YZYHID = yZYHID;
	}
	public String getYZSJ() {
		return YZSJ;
	}
	public void setYZSJ(String yZSJ) {
		YZSJ = yZSJ;
	}
	public int getXGYHID() {
		return XGYHID;
	}
	public void setXGYHID(int xGYHID) {
		XGYHID = xGYHID;
	}
	public int getJYID() {
		return JYID;
	}
	public void setJYID(int jYID) {
		JYID = jYID;
	}
	public String getTXM() {
		return TXM;
	}
	public void setTXM(String tXM) {
		TXM = tXM;
	}
	public String getCJSJ() {
		return CJSJ;
	}
	public void setCJSJ(String cJSJ) {
		CJSJ = cJSJ;
	}
	public int getSFMXID() {
		return SFMXID;
	}
	public void setSFMXID(int sFMXID) {
		SFMXID = sFMXID;
	}
	public int getDYRYID() {
		return DYRYID;
	}
	public void setDYRYID(int dYRYID) {
		DYRYID = dYRYID;
	}
	public String getDYSJ() {
		return DYSJ;
	}
	public void setDYSJ(String dYSJ) {
		DYSJ = dYSJ;
	}
	public int getSXSQDID() {
		return SXSQDID;
	}
	public void setSXSQDID(int sXSQDID) {
		SXSQDID = sXSQDID;
	}
	public String getRADTS_SQDID() {
		return RADTS_SQDID;
	}
	public void setRADTS_SQDID(String rADTS_SQDID) {
		RADTS_SQDID = rADTS_SQDID;
	}
	public String getYBH() {
		return YBH;
	}
	public void setYBH(String yBH) {
		YBH = yBH;
	}
	public int getSFDEL() {
		return SFDEL;
	}
	public void setSFDEL(int sFDEL) {
		SFDEL = sFDEL;
	}

	/**
	 * Depends on HYXMID alone, the same field equals compares, so two Assay objects with the same
	 * lab item id hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Both branches of the zero test yield HYXMID, so the result is 31 + HYXMID: for example,
		// HYXMID 12 gives 43 and 0 gives 31. Very large ids wrap around in int arithmetic without
		// error.
		result = prime * result + ((HYXMID == 0) ? 0 : HYXMID);
		return result;
	}

	// 与化验项目比较：项目ID与本医嘱的化验项目ID相同即视为相等
	@Override
	public boolean equals(Object obj) {

		// Returns before getClass is reached, so x.equals(x) holds.
		if (this == obj) {
			return true;
		}
		// Apart from this same object, requires an exact class match, so only an AssayProject whose
		// ID equals this HYXMID counts as equal. A different Assay instance, or a subclass of
		// AssayProject, never does. List.contains
		// and indexOf call the argument's equals, so a List<AssayProject> can be searched with an
		// Assay; for example, HYXMID 12 finds the project with ID 12.
		if (AssayProject.class == obj.getClass()) {
			// The cast cannot fail because the class test above demanded exactly AssayProject;
			// only the ids are compared, so name, price and other fields may differ.
			if(((AssayProject)obj).getID() == this.getHYXMID()){
				return true;
			}
		}
		// Reached for every other argument, such as a String, or an AssayProject whose ID is 13
		// when HYXMID is 12.
		return false;
	}

}
