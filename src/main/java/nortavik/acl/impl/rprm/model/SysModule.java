/*
 * Maps menu modules of T_SYS_MODULE as a tree: each module holds an eagerly loaded parent module
 * through ModuleParentCode. It also stores the module's location, style class, icons, sort order,
 * leaf flag, enable flag, menu type, audit fields and a soft-delete flag defaulting to 0.
 * SysAction and SysRight both link to this entity by ModuleCode. Identity is the generated string
 * moduleCode; the Long id methods from PersistenceObject are stubs.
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
 * <p>系统模块（菜单）类</p>
 */
@Entity(name = "SysModule")
@Table(name = "T_SYS_MODULE")
public class SysModule extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Filled by Hibernate's uuid generator when a new module is saved. This is the value that
	 * SysAction and SysRight store in their ModuleCode column.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="ModuleCode")
	private String moduleCode;

	@Column(name="ModuleName")
	private String moduleName;

	/** 上级模块（会话中的权限菜单在请求外读取，故立即加载） */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ModuleParentCode")
	private SysModule moduleParentCode;

	@Column(name="ModuleLocation")
	private String moduleLocation;

	/** HQL 中写作 modelCls，访问方法为 get/setModuleCls */
	@Column(name="ModelCls")
	private String modelCls;

	@Column(name="IconUrl")
	private String iconUrl;

	@Column(name="DeskIcon")
	private String deskIcon;

	@Column(name="OrderId")
	private Integer orderId;

	/**
	 * Stored rather than computed: nothing in this class changes it when child modules are added
	 * or removed.
	 */
	@Column(name="IsLeaf")
	private Integer isLeaf;

	/** 1 启用 0 停用 */
	@Column(name="IsEnable")
	private Integer isEnable;

	/** 1 用户菜单 0 角色授权树 */
	@Column(name="MenuType")
	private Integer menuType;

	@Column(name="Creator")
	private String creator;

	@Column(name="CreateDate")
	private Date createDate;

	@Column(name="LastUpdate")
	private Date lastUpdate;

	@Column(name="Remark")
	private String remark;

	/** 保存时不设置，默认未删除 */
	@Column(name="IsDel")
	private Integer isDel = 0;

	/**
	 * Returns null, and setId below drops its argument, so moduleCode is the only usable key.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public void setId(Long id) {

	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * A root module returns null. Because the fetch is EAGER, reading one module also reads every
	 * ancestor up to the root.
	 */
	public SysModule getModuleParentCode() {
		return moduleParentCode;
	}

	public void setModuleParentCode(SysModule moduleParentCode) {
		this.moduleParentCode = moduleParentCode;
	}

	public String getModuleLocation() {
		return moduleLocation;
	}

	public void setModuleLocation(String moduleLocation) {
		this.moduleLocation = moduleLocation;
	}

	/**
	 * The bean property moduleCls reads the field modelCls. Hibernate maps fields here because the
	 * annotations sit on fields, so HQL names the field modelCls while bean tools and JSON see
	 * moduleCls.
	 */
	public String getModuleCls() {
		return modelCls;
	}

	public void setModuleCls(String moduleCls) {
		this.modelCls = moduleCls;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDeskIcon() {
		return deskIcon;
	}

	public void setDeskIcon(String deskIcon) {
		this.deskIcon = deskIcon;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Integer getIsLeaf() {
		return isLeaf;
	}

	public void setIsLeaf(Integer isLeaf) {
		this.isLeaf = isLeaf;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * menuType and isEnable are boxed, so a row with NULL in either column yields null, which is
	 * neither of the documented values.
	 */
	public Integer getMenuType() {
		return menuType;
	}

	public void setMenuType(Integer menuType) {
		this.menuType = menuType;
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

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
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

}
