/*
 * Maps one row of T_SYS_USER to a Hibernate entity holding a user's account, contact, status and
 * audit fields, plus links to a department and to the user's role and user-group association rows.
 * The string userCode is the real primary key, so the Long id required by PersistenceObject
 * carries nothing. The department loads together with the user. The two association sets load
 * lazily, are left out of JSON output, and are only the inverse side of the user field on those
 * rows. The service layer reads and writes instances through its DAO and the association DAOs.
 */
package nortavik.acl.impl.users.model;

import nortavik.acl.impl.hrm.model.SysDepartment;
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.apache.struts2.json.annotations.JSON;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.hibernate.annotations.GenericGenerator;

/**
 * <p>系统用户类</p>
 */
@Entity(name = "SysUser")
@Table(name = "T_SYS_USER")
public class SysUser extends BaseBusinessObject implements PersistenceObject {

	/**
	 * Primary key: Hibernate's uuid strategy fills it when a new user is saved, and the service
	 * uses it as the key in every status update, password change and soft delete.
	 */
	@Id
	@GeneratedValue(generator = "system-uuid")
	@GenericGenerator(name = "system-uuid", strategy = "uuid")
	@Column(name="UserCode")
	private String userCode;

	@Column(name="UserName")
	private String userName;

	/** 登录账号 */
	@Column(name="UserLoginName")
	private String userLoginName;

	/** MD5 大写串 */
	@Column(name="PassWord")
	private String passWord;

	@Column(name="Sex")
	private Integer sex;

	@Column(name="PhoneNumber")
	private String phoneNumber;

	@Column(name="Email")
	private String email;

	/** 0 超级管理员 */
	@Column(name="UserType")
	private Integer userType;

	/** 1 启用 0 停用 */
	@Column(name="UserStatus")
	private Integer userStatus;

	@Column(name="Birthday")
	private Date birthday;

	@Column(name="Creator")
	private String creator;

	@Column(name="CreateaDate")
	private Date createaDate;

	@Column(name="LastUpdate")
	private Date lastUpdate;

	/**
	 * Soft-delete flag: dodeleteSysUserByupdate sets it to 1, and login only matches rows where it
	 * equals 0, so a row with a null value cannot log in either.
	 */
	@Column(name="IsDel")
	private Integer isDel;

	/** 所属组织编号 */
	@Column(name="UserCollcode")
	private String userCollcode;

	/** 所属组织名称 */
	@Column(name="UserCollname")
	private String userCollname;

	@Column(name="PhotoUrl")
	private String photoUrl;

	/**
	 * Kept apart from userLoginName; login looks users up by userLoginName alone and never reads
	 * this field.
	 */
	@Column(name="LoginName")
	private String loginName;

	@Column(name="CnName")
	private String cnName;

	@Column(name="EnName")
	private String enName;

	@Column(name="IdcardNum")
	private String idcardNum;

	@Column(name="MobileNum")
	private String mobileNum;

	@Column(name="HomeTel")
	private String homeTel;

	@Column(name="Extension")
	private String extension;

	@Column(name="CompanyMail")
	private String companyMail;

	@Column(name="Licence")
	private String licence;

	@Column(name="MacAddress")
	private String macAddress;

	@Column(name="LastLoginIp")
	private String lastLoginIp;

	@Column(name="LastLoginDate")
	private Date lastLoginDate;

	@Column(name="WorkStartDate")
	private Date workStartDate;

	@Column(name="WorkEndDate")
	private Date workEndDate;

	/** 所属部门（会话中的登录用户在请求外读取，故立即加载） */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "DeptCode")
	private SysDepartment department;

	/** 用户的角色（HQL 关联查询用） */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "user")
	private Set<SysUserrole> userAndRole = new HashSet<SysUserrole>();

	/** 用户所在的用户组（HQL 关联查询用） */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "user")
	private Set<SysUserUgroup> userAndGroup = new HashSet<SysUserUgroup>();

	/**
	 * Always returns null, because this entity is identified by the String userCode rather than a
	 * Long id.
	 */
	@Override
	public Long getId() {
		return null;
	}

	/**
	 * Discards its argument for the same reason; identity lives only in userCode.
	 */
	@Override
	public void setId(Long id) {

	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserLoginName() {
		return userLoginName;
	}

	public void setUserLoginName(String userLoginName) {
		this.userLoginName = userLoginName;
	}

	/**
	 * For a loaded user this is the stored MD5 digest, but the object passed to login or
	 * doupdatePwd carries plain text here, which those methods hash themselves.
	 */
	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	/**
	 * 1 means enabled and 0 disabled; login returns null only for an explicit 0, so a null status
	 * still lets the user in.
	 */
	public Integer getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(Integer userStatus) {
		this.userStatus = userStatus;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateaDate() {
		return createaDate;
	}

	public void setCreateaDate(Date createaDate) {
		this.createaDate = createaDate;
	}

	public Date getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public String getUserCollcode() {
		return userCollcode;
	}

	public void setUserCollcode(String userCollcode) {
		this.userCollcode = userCollcode;
	}

	public String getUserCollname() {
		return userCollname;
	}

	public void setUserCollname(String userCollname) {
		this.userCollname = userCollname;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String cnName) {
		this.cnName = cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getIdcardNum() {
		return idcardNum;
	}

	public void setIdcardNum(String idcardNum) {
		this.idcardNum = idcardNum;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getHomeTel() {
		return homeTel;
	}

	public void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getCompanyMail() {
		return companyMail;
	}

	public void setCompanyMail(String companyMail) {
		this.companyMail = companyMail;
	}

	public String getLicence() {
		return licence;
	}

	public void setLicence(String licence) {
		this.licence = licence;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Date getWorkStartDate() {
		return workStartDate;
	}

	public void setWorkStartDate(Date workStartDate) {
		this.workStartDate = workStartDate;
	}

	public Date getWorkEndDate() {
		return workEndDate;
	}

	public void setWorkEndDate(Date workEndDate) {
		this.workEndDate = workEndDate;
	}

	public SysDepartment getDepartment() {
		return department;
	}

	public void setDepartment(SysDepartment department) {
		this.department = department;
	}

	/**
	 * Excluded from both the Struts2 JSON plugin and Jackson, so serializing a user never walks
	 * into this lazily loaded collection or the rows it links to.
	 */
	@JSON(serialize = false)
	@JsonIgnore
	public Set<SysUserrole> getUserAndRole() {
		return userAndRole;
	}

	/**
	 * This set is the inverse side (mappedBy user), so assigning it does not change SysUserrole
	 * rows; doassignRoleByUser saves those rows directly instead.
	 */
	public void setUserAndRole(Set<SysUserrole> userAndRole) {
		this.userAndRole = userAndRole;
	}

	/**
	 * Same exclusion from both JSON serializers for the lazily loaded group links.
	 */
	@JSON(serialize = false)
	@JsonIgnore
	public Set<SysUserUgroup> getUserAndGroup() {
		return userAndGroup;
	}

	/**
	 * As with setUserAndRole, assigning a set here does not add or remove SysUserUgroup rows;
	 * doassignGroupByUser writes those rows itself.
	 */
	public void setUserAndGroup(Set<SysUserUgroup> userAndGroup) {
		this.userAndGroup = userAndGroup;
	}

}
