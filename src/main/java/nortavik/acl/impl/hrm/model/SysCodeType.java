/*
 * Maps a row of T_SYS_CODETYPE (a code category with name, description, table name, parent type
 * and order) to a JPA entity. It holds the inverse side of the link to SysCode: the set is filled
 * from the CodeTypeID column on SysCode rows and is loaded eagerly with the type.
 */
package nortavik.acl.impl.hrm.model;

import nortavik.core.concept.PersistenceObject;
import nortavik.core.concept.impl.BaseBusinessObject;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * <p>系统编码类型类</p>
 */
@Entity(name = "SysCodeType")
@Table(name = "T_SYS_CODETYPE")
public class SysCodeType extends BaseBusinessObject implements PersistenceObject{

	/**
	 * The assigned strategy generates nothing, so the caller must set codeTypeID before saving a
	 * new type.
	 */
	@Id
	@GeneratedValue(generator = "Gen_Assigned")
	@GenericGenerator(name = "Gen_Assigned", strategy = "assigned")
	@Column(name="CodeTypeID")	
	private String codeTypeID;

	@Column(name="TypeName")
	private String typeName;
	
	@Column(name="CodeTypeDesc")
	private String codeTypeDesc;
	
	@Column(name="TableName")
	private String tableName;
	
	@Column(name="ParentCodeTypeID")
	private String parentCodeTypeID;
	
	@Column(name="ParentTypeName")
	private String parentTypeName;
	
	@Column(name="OrderId")
	private Integer orderId;
	
	@Column(name="IsDel")
	private Integer isDel;
	
	@Column(name="CreateDate")
	private Date createDate;
	
	@Column(name="LastUpdate")
	private Date lastUpdate;
	
	/**
	 * mappedBy makes this the read-only side, so adding a SysCode here without calling its
	 * setCodeType leaves CodeTypeID unwritten. Starting from an empty HashSet means a new type
	 * returns an empty set, not null, until setSysCode replaces it.
	 */
	@OneToMany(fetch=FetchType.EAGER,mappedBy="codeType")
	private Set<SysCode>  sysCode=new HashSet<SysCode>();
	

	/**
	 * The key is the String codeTypeID, so this Long accessor returns null and setId ignores its
	 * argument.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}
	
	
	public String getCodeTypeID() {
		return codeTypeID;
	}

	public void setCodeTypeID(String codeTypeID) {
		this.codeTypeID = codeTypeID;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCodeTypeDesc() {
		return codeTypeDesc;
	}

	public void setCodeTypeDesc(String codeTypeDesc) {
		this.codeTypeDesc = codeTypeDesc;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getParentCodeTypeID() {
		return parentCodeTypeID;
	}

	public void setParentCodeTypeID(String parentCodeTypeID) {
		this.parentCodeTypeID = parentCodeTypeID;
	}

	public String getParentTypeName() {
		return parentTypeName;
	}

	public void setParentTypeName(String parentTypeName) {
		this.parentTypeName = parentTypeName;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Set<SysCode> getSysCode() {
		return sysCode;
	}

	public void setSysCode(Set<SysCode> sysCode) {
		this.sysCode = sysCode;
	}

	


}
