/*
 * Maps T_SYS_FINALRIGHT rows, each linking one SysUser through UserCode to a module record with
 * its code, name, parent code and name, location, class, icon, order, methods, leaf flag, menu
 * type and audit fields. Each field is declared next to its own getter and setter, and Hibernate
 * reads the columns through the field annotations.
 */
package nortavik.acl.impl.hrm.model;

import nortavik.acl.impl.users.model.SysUser;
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

import org.hibernate.annotations.GenericGenerator;

@Entity(name="SysFinalRight")
@Table(name="T_SYS_FINALRIGHT")
public class SysFinalRight extends BaseBusinessObject implements  PersistenceObject {
	/**
	 * Hibernate's uuid strategy fills this String key with a generated value when a row is first
	 * saved.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="finalRightCode")
	private String finalRightCode;
	public String getFinalRightCode() {
		return finalRightCode;
	}
	public void setFinalRightCode(String finalRightCode) {
		this.finalRightCode = finalRightCode;
	}
	/**
	 * This user link is lazy, unlike the eager one in SysDepartUser. The SysUser is loaded on
	 * first access, which needs the Hibernate session that read the row to still be open.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="UserCode")
	private SysUser userCode;
    public SysUser getUserCode() {
		return userCode;
	}
	public void setUserCode(SysUser userCode) {
		this.userCode = userCode;
	}
	@Column(name="moduleCode")
	private String moduleCode;
    public String getModuleCode() {
		return moduleCode;
	}
	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}
	@Column(name="ModuleName")
    private String moduleName;
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	/**
	 * The parent module is stored as plain code and name strings, not as a link to another
	 * SysFinalRight row, so no join follows it.
	 */
	@Column(name="ModuleParentCode")
	private String moduleParentCode;
	public String getModuleParentCode() {
		return moduleParentCode;
	}
	public void setModuleParentCode(String moduleParentCode) {
		this.moduleParentCode = moduleParentCode;
	}
	@Column(name="ModuleParentName")
	private String moduleParentName;
	public String getModuleParentName() {
		return moduleParentName;
	}
	public void setModuleParentName(String moduleParentName) {
		this.moduleParentName = moduleParentName;
	}

	@Column(name="ModuleLocation")
	private String moduleLocation;

	public String getModuleLocation() {
		return moduleLocation;
	}
	public void setModuleLocation(String moduleLocation) {
		this.moduleLocation = moduleLocation;
	}
	@Column(name="ModelCls")
	private String modelCls;
	public String getModelCls() {
		return modelCls;
	}
	public void setModelCls(String modelCls) {
		this.modelCls = modelCls;
	}
	@Column(name="IconUrl")
	private String iconUrl;
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	/**
	 * orderId, isLeaf and menuType are primitive ints, so a new object starts at 0 for each, and a
	 * NULL column value cannot be loaded into them.
	 */
	@Column(name="OrderId")
	private int orderId;
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	@Column(name="Methods")
	private String methods;
	public String getMethods() {
		return methods;
	}
	public void setMethods(String methods) {
		this.methods = methods;
	}
	@Column(name="IsLeaf")
	private int isLeaf;
	public int getIsLeaf() {
		return isLeaf;
	}
	public void setIsLeaf(int isLeaf) {
		this.isLeaf = isLeaf;
	}
	/**
	 * The column and accessors are spelled LastUpDate here, so code written against SysCode's
	 * getLastUpdate must use this spelling instead.
	 */
	@Column(name="LastUpDate")
	private Date lastUpDate;
	public Date getLastUpDate() {
		return lastUpDate;
	}
	public void setLastUpDate(Date lastUpDate) {
		this.lastUpDate = lastUpDate;
	}
	@Column(name="Creator")
	private String creator;
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	@Column(name="CreateDate")
	private Date createDate;
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	@Column(name="MenuType")
	private int menuType;
	public int getMenuType() {
		return menuType;
	}
	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}
	/**
	 * The key is finalRightCode, so this Long accessor returns null and setId ignores its
	 * argument.
	 */
	@Override
	public Long getId() {
		return null;
	}
	@Override
	public void setId(Long id) {
		
	}
	
}
