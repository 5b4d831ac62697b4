/*
 * Carries user list data as plain properties, filled either by makeSysUserVoModel from a SysUser
 * entity or by a row mapper that matches column names to property names. Department code and name
 * are flattened from the user's department, and rolename is left for the query to fill. The
 * inherited Long id accessors return null and ignore input.
 */
package nortavik.acl.impl.users.vo;

import nortavik.acl.impl.users.model.SysUser;
import nortavik.core.concept.impl.BaseViewObject;

import java.util.Date;

import org.apache.struts2.json.annotations.JSON;

/**
 * 用户列表视图对象（列名与属性名忽略大小写一致，供 BeanPropertyRowMapper 映射）
 */
public class SysUserVo extends BaseViewObject {
	/**
	 * Field names double as the column names a row mapper looks for, ignoring case, so a column
	 * USERLOGINNAME lands in userLoginName; renaming a field breaks that match.
	 */
	private String userCode;
	private String userName;
	private String userLoginName;
	/**
	 * loginName is copied separately from userLoginName; both come from the entity.
	 */
	private String loginName;
	private String passWord;
	/**
	 * sex, userType, userStatus and isDel are Integer, so a null column maps to null rather than
	 * zero.
	 */
	private Integer sex;
	private String phoneNumber;
	private String email;
	private Integer userType;
	private Integer userStatus;
	private Date birthday;
	private String creator;
	/**
	 * Spelled createaDate here and on SysUser; the accessors keep that spelling to pair with the
	 * entity getter.
	 */
	private Date createaDate;
	private Integer isDel;
	private String deptCode;
	private String deptName;
	private String userCollcode;
	private String userCollname;
	/**
	 * Not set by makeSysUserVoModel, so it stays null unless a query or caller supplies it.
	 */
	private String rolename;

	/**
	 * 由用户实体生成视图对象
	 */
	public static SysUserVo makeSysUserVoModel(SysUser user) {
		SysUserVo vo = new SysUserVo();
		vo.setUserCode(user.getUserCode());
		vo.setUserName(user.getUserName());
		vo.setUserLoginName(user.getUserLoginName());
		vo.setLoginName(user.getLoginName());
		vo.setPassWord(user.getPassWord());
		vo.setSex(user.getSex());
		vo.setPhoneNumber(user.getPhoneNumber());
		vo.setEmail(user.getEmail());
		vo.setUserType(user.getUserType());
		vo.setUserStatus(user.getUserStatus());
		vo.setBirthday(user.getBirthday());
		vo.setCreator(user.getCreator());
		vo.setCreateaDate(user.getCreateaDate());
		vo.setIsDel(user.getIsDel());
		vo.setUserCollcode(user.getUserCollcode());
		vo.setUserCollname(user.getUserCollname());
		// Without a department, deptCode and deptName stay null instead of failing.
		if (user.getDepartment() != null) {
			vo.setDeptCode(user.getDepartment().getDeptCode());
			vo.setDeptName(user.getDepartment().getDeptName());
		}
		return vo;
	}

	/**
	 * Rows are identified by userCode; the Long id from the base class is not kept.
	 */
	@Override
	public Long getId() {
		return null;
	}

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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	/**
	 * Struts2 JSON plugin results skip the password, while the value stays readable through this
	 * getter.
	 */
	@JSON(serialize = false)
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

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public String getDeptCode() {
		return deptCode;
	}

	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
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

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

}
