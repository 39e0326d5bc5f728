/*
 * Models one node of the auxiliary exam catalog: YZMLID identifies the node and FMLID points to
 * its parent, so a list of these, such as the one PatientData keeps, can be arranged as a tree.
 * The other fields hold the order category code, name, status, display order and operator.
 */
package cn.drarodex.module_medical.domain;

/**
 * 辅助检查目录
 */
public class AuxiliaryExamCatalog {
	private int YZMLID;// 医嘱目录ID
	private int FMLID;// 父NODEID
	private String YZLBDM;// 医嘱类别代码
	private String MC;// 名称
	private String ZTBZ;// 状态标志
	private String ZYSX;// 本院属性
	/**
	 * This print flag is a String holding 1 or 0, whereas NEEDFJ is an int, so compare SFDY with
	 * "1" and NEEDFJ with 1.
	 */
	private String SFDY;// 是否打印 1要打印 0不打印
	private int XSPX;// 显示排序
	private int CZZID;// 操作者ID
	private int CZMLID;// 对应目录ID(备用)
	private int NEEDFJ;// 是否需要附加检查 0 不需要 1 需要
	public int getYZMLID() {
		return YZMLID;
	}
	public void setYZMLID(int yZMLID) {
		YZMLID = yZMLID;
	}
	public int getFMLID() {
		return FMLID;
	}
	public void setFMLID(int fMLID) {
		FMLID = fMLID;
	}
	public String getYZLBDM() {
		return YZLBDM;
	}
	public void setYZLBDM(String yZLBDM) {
		YZLBDM = yZLBDM;
	}
	public String getMC() {
		return MC;
	}
	public void setMC(String mC) {
		MC = mC;
	}
	public String getZTBZ() {
		return ZTBZ;
	}
	public void setZTBZ(String zTBZ) {
		ZTBZ = zTBZ;
	}
	public String getZYSX() {
		return ZYSX;
	}
	public void setZYSX(String zYSX) {
		ZYSX = zYSX;
	}
	public String getSFDY() {
		return SFDY;
	}
	public void setSFDY(String sFDY) {
		SFDY = sFDY;
	}
	public int getXSPX() {
		return XSPX;
	}
	public void setXSPX(int xSPX) {
		XSPX = xSPX;
	}
	public int getCZZID() {
		return CZZID;
	}
	public void setCZZID(int cZZID) {
		CZZID = cZZID;
	}
	public int getCZMLID() {
		return CZMLID;
	}
	public void setCZMLID(int cZMLID) {
		CZMLID = cZMLID;
	}
	public int getNEEDFJ() {
		return NEEDFJ;
	}
	public void setNEEDFJ(int nEEDFJ) {
		NEEDFJ = nEEDFJ;
	}

}
