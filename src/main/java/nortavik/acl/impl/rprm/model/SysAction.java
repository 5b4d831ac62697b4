/*
 * Maps a module's function point in T_SYS_ACTION: a UUID string key, display and English names, an
 * icon and tooltip, audit fields, a soft-delete flag defaulting to 0, and an eager many-to-one
 * link to its SysModule through ModuleCode. PersistenceObject's Long id is stubbed, so methodCode
 * is the only identity.
 */
package nortavik.acl.impl.rprm.model;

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

/**
 * <p>模块功能点（方法）类</p>
 */
@Entity(name = "SysAction")
@Table(name = "T_SYS_ACTION")
public class SysAction extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Generated by Hibernate's uuid strategy on save, so a new action needs no code set before
	 * saving.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="MethodCode")
	private String methodCode;

	@Column(name="MethodName")
	private String methodName;

	@Column(name="MethodEnName")
	private String methodEnName;

	@Column(name="IconUrl")
	private String iconUrl;

	@Column(name="Tooltip")
	private String tooltip;

	@Column(name="Creator")
	private String creator;

	@Column(name="CreateDate")
	private Date createDate;

	@Column(name="Remark")
	private String remark;

	/** 保存时不设置，默认未删除 */
	@Column(name="IsDel")
	private Integer isDel = 0;

	/**
	 * Because this link is EAGER, loading an action also loads its module. Through SysModule's own
	 * eager parent link, it also loads that module's ancestors.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ModuleCode")
	private SysModule sysModule;

	/**
	 * Always returns null, and setId below ignores its argument, so lookups must go through
	 * methodCode.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getMethodCode() {
		return methodCode;
	}

	public void setMethodCode(String methodCode) {
		this.methodCode = methodCode;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getMethodEnName() {
		return methodEnName;
	}

	public void setMethodEnName(String methodEnName) {
		this.methodEnName = methodEnName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	/**
	 * Returns null for an action whose ModuleCode column is empty.
	 */
	public SysModule getSysModule() {
		return sysModule;
	}

	public void setSysModule(SysModule sysModule) {
		this.sysModule = sysModule;
	}

}
