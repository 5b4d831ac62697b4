/*
 * Holds one code entry as a plain serializable bean: identifier, number, name, a short form, full
 * name, description, level and ordering value, each reached only through its getter and setter,
 * which copy values in and out with no checks.
 */
package nortavik.acl.impl.common.vo;

import java.io.Serializable;

public class CodeBean implements Serializable{
	/**
	 * Fixed serialization version, so stored instances stay readable while the field layout stays
	 * compatible; change it only when that compatibility must break.
	 */
	private static final long serialVersionUID = -1213738356291219206L;
	private String codeID;
	private String codeNum;
	private String codeName;
	private String pinShort;
	private String fullName;
	private String codeDesc;
	/**
	 * Boxed Integer, so level and order stay null until set; callers that unbox them must check
	 * first.
	 */
	private Integer codeLevel;
	private Integer orderId;
	public String getCodeID() {
		return codeID;
	}
	public void setCodeID(String codeID) {
		this.codeID = codeID;
	}
	public String getCodeNum() {
		return codeNum;
	}
	public void setCodeNum(String codeNum) {
		this.codeNum = codeNum;
	}
	public String getCodeName() {
		return codeName;
	}
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
	public String getPinShort() {
		return pinShort;
	}
	public void setPinShort(String pinShort) {
		this.pinShort = pinShort;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getCodeDesc() {
		return codeDesc;
	}
	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}
	public Integer getCodeLevel() {
		return codeLevel;
	}
	public void setCodeLevel(Integer codeLevel) {
		this.codeLevel = codeLevel;
	}
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	

}
