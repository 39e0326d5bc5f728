/*
 * Models one selectable lab test item: its id, names, pinyin and wubi search codes, sample type,
 * prices, and catalog and charge ids, plus a checked flag kept only in this object. Plain getters
 * and setters hold the data. equals matches an Assay order row carrying the same lab item id, and
 * toString gives a short label with the name and ID.
 */
package cn.drarodex.module_medical.domain;

/**
 * 化验项目
 */
public class AssayProject {
	private int ID;// 化验项目ID
	private int sfsl;
	private int SFTC;//是否套餐  1是 0不是
	private String XMLX;// 项目类型:AP 表申请单所列项目 AT样本类型 PT 病原类项目
	private String LDH;// 领导号
	private int PX;// 排序
	private String MC;// 名称
	private String PY;// 拼音
	private String WB;// 五笔
	private String JM;// 简码
	private String YBLX;// 样本类型
	/**
	 * CJL and DJ are separate doubles; nothing here relates one to the other.
	 */
	private double CJL;// 常规单价
	private String BZ;// 备注
	private String ZTBZ;// 状态标志
	private int MLID;// 目录ID
	private double DJ;// 收费单价
	/**
	 * SFJZ takes Y or N as a String, while SFTC above uses 1 or 0 as an int, so each must be
	 * tested in its own form.
	 */
	private String SFJZ;// 是否加号 Y要加 N不加
	private String SFHB;// 是否合并
	private int CZZID;// 操作者ID
	private String XGSJ;// 更新时间
	private int HYFLID;// 化验项目分类ID
	private int SFXMID;// 收费项目ID
	private int SFZHID;// 收费组合ID
	private String BT;
	private String BTAnswer;
	public int getMLID() {
		return MLID;
	}
	public void setMLID(int mLID) {
		MLID = mLID;
	}
	public double getDJ() {
		return DJ;
	}
	public void setDJ(double dJ) {
		DJ = dJ;
	}
	public String getBT() {
		return BT;
	}
	public void setBT(String bT) {
		BT = bT;
	}
	public int getSfsl() {
		return sfsl;
	}
	public void setSfsl(int sfsl) {
		this.sfsl = sfsl;
	}
	public int getSFTC() {
		return SFTC;
	}
	public void setSFTC(int sFTC) {
		SFTC = sFTC;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}
	public String getPY() {
		return PY;
	}
	public void setPY(String pY) {
		PY = pY;
	}
	public String getWB() {
		return WB;
	}
	public void setWB(String wB) {
		WB = wB;
	}
	public String getJM() {
		return JM;
	}
	public void setJM(String jM) {
		JM = jM;
	}
	public String getYBLX() {
		return YBLX;
	}
	public void setYBLX(String yBLX) {
		YBLX = yBLX;
	}
	public double getCJL() {
		return CJL;
	}
	public void setCJL(double cJL) {
		CJL = cJL;
	}
	public String getBZ() {
		return BZ;
	}
	public void setBZ(String bZ) {
		BZ = bZ;
	}
	public String getZTBZ() {
		return ZTBZ;
	}
	public void setZTBZ(String zTBZ) {
		ZTBZ = zTBZ;
	}
	public String getXMLX() {
		return XMLX;
	}
	public void setXMLX(String xMLX) {
		XMLX = xMLX;
	}
	public String getSFJZ() {
		return SFJZ;
	}
	public void setSFJZ(String sFJZ) {
		SFJZ = sFJZ;
	}
	public int getHYFLID() {
		return HYFLID;
	}
	public void setHYFLID(int hYFLID) {
		HYFLID = hYFLID;
	}
	public String getSFHB() {
		return SFHB;
	}
	public void setSFHB(String sFHB) {
		SFHB = sFHB;
	}
	public String getLDH() {
		return LDH;
	}
	public void setLDH(String lDH) {
		LDH = lDH;
	}
	public int getSFXMID() {
		return SFXMID;
	}
	public void setSFXMID(int sFXMID) {
		SFXMID = sFXMID;
	}
	public int getSFZHID() {
		return SFZHID;
	}
	public void setSFZHID(int sFZHID) {
		SFZHID = sFZHID;
	}
	public int getPX() {
		return PX;
	}
	public void setPX(int pX) {
		PX = pX;
	}
	public int getCZZID() {
		return CZZID;
	}
	public void setCZZID(int cZZID) {
		CZZID = cZZID;
	}
	public String getXGSJ() {
		return XGSJ;
	}
	public void setXGSJ(String xGSJ) {
		XGSJ = xGSJ;
	}
	/**
	 * Starts false and changes only through the two setChecked overloads.
	 */
	private boolean isChecked = false;
	public boolean isChecked() {
		return isChecked;
	}
	/**
	 * A literal or primitive argument selects this overload; a Boolean object selects the one
	 * below.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getBTAnswer() {
		return BTAnswer;
	}
	public void setBTAnswer(String bTAnswer) {
		BTAnswer = bTAnswer;
	}

	/**
	 * Unboxes the argument, so passing null throws NullPointerException.
	 */
	public void setChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Yields SpecialProject [name=A, price=12] for MC A and ID 12; the value shown after price= is
	 * the ID field.
	 */
	@Override
	public String toString() {
		return "SpecialProject [name=" + MC + ", price=" + ID + "]";
	}
	// 与医嘱项目比较：医嘱的化验项目ID与本项目ID相同即视为相等
	@Override
	public boolean equals(Object obj) {

		// As in Assay, a null argument throws NullPointerException at getClass().
		// Mirrors Assay.equals so lookups work in either direction. Only an Assay with HYXMID
		// equal to this ID matches, and other AssayProject instances never compare equal here.
		if (Assay.class == obj.getClass()) {
			// Compares the Assay's HYXMID with ID: ID 12 equals an Assay with HYXMID 12 and not
			// one with 13, whatever their other fields hold.
			if(((Assay)obj).getHYXMID() == this.getID()){
				return true;
			}
		}
		return false;
	}
}
