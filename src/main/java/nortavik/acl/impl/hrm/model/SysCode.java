/*
 * Maps a row of T_SYS_CODE (a code entry with number, name, parent code, level, order and delete
 * flag) to a JPA entity that Hibernate reads and writes through the field annotations. Each entry
 * points to one SysCodeType through the CodeTypeID column, and that type lists its entries through
 * a mappedBy set, so this side owns the foreign key. Several getters carry @JsonIgnore, which
 * keeps those properties out of JSON written from the object.
 */
package nortavik.acl.impl.hrm.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.GenericGenerator;

/**
 * <p>系统编码类</p>
 */
@Entity(name = "SysCode")
@Table(name = "T_SYS_CODE")
public class SysCode extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Hibernate's uuid strategy fills this String key with a generated hex value when a new entry
	 * is saved, so callers leave it unset on insert.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="CodeID")	
	private String codeID;
	
	@Column(name="CodeNum")
	private String codeNum;
	
	@Column(name="ParentCode")
	private String parentCode;
	
	@Column(name="CodeName")
	private String codeName;
	
	@Column(name="PinShort")
	private String pinShort;
	
	@Column(name="FullName")
	private String fullName;
	
	@Column(name="CodeDesc")
	private String codeDesc;
	
	@Column(name="CodeLevel")
	private Integer codeLevel;
	
	@Column(name="OrderId")
	private Integer orderId;
	
	@Column(name="IsDel")
	private Integer isDel;
	
	@Column(name="CreateDate")
	private Date createDate;
	
	@Column(name="LastUpdate")
	private Date lastUpdate;
	
	/**
	 * The type is fetched eagerly with every code. Setting this field, not adding the code to the
	 * type's set, is what writes CodeTypeID.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CodeTypeID")
	private SysCodeType  codeType;

	/**
	 * The key is the String codeID, so this Long accessor returns null and setId ignores its
	 * argument.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}
	
	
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

	@JsonIgnore
	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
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
	
	@JsonIgnore
	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	@JsonIgnore
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	@JsonIgnore
	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
	/**
	 * Hiding the type in JSON stops a loop, because the type's getSysCode set would hold this code
	 * and serialize its type again.
	 */
	@JsonIgnore
	public SysCodeType getCodeType() {
		return codeType;
	}

	public void setCodeType(SysCodeType codeType) {
		this.codeType = codeType;
	}	
	
}
