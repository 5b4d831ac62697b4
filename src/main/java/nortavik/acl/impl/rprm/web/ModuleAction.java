/*
 * Serves the maintenance screens for menu modules, a tree of SysModule records linked by parent
 * code. Each public action reads request-bound fields, calls SysModuleService, writes a JSON
 * string straight to the response and returns null. Saving runs a duplicate-name check among
 * siblings first. Deleting cascades down the tree, enabling and disabling flip isEnable, and other
 * actions build a paged list, a full nested tree or one lazily loaded tree level. ModuleList2Json
 * reads the shared total field, so the code that fills total must run before it.
 */
package nortavik.acl.impl.rprm.web;

import nortavik.acl.impl.common.util.DateUtil;
import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.service.SysModuleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

/**
 * 菜单action
 */
public class ModuleAction extends BaseAction {
	private static final long serialVersionUID = 1L;
	/**
	 * Buffer for findResourceMents: it is cleared or created there, then filled by
	 * getResourceByParentId and turned into JSON.
	 */
	private List<SysModule> SysModuleList;

	public List<SysModule> getSysModuleList() {
		return SysModuleList;
	}

	public void setSysModuleList(List<SysModule> sysModuleList) {
		SysModuleList = sysModuleList;
	}

	private int page;
	private int rows;
	/**
	 * Value written as "total" by ModuleList2Json; getModuleList sets it from a count query, and
	 * getResourceByParentId adds one per collected module.
	 */
	private int total;
	private String id;
	private String moduleCode;

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	private SysModule editModule;

	public void setEditModule(SysModule editModule) {
		this.editModule = editModule;
	}

	/**
	 * Struts2 JSON plugin annotation that keeps this getter out of serialized JSON results.
	 */
	@JSON(serialize = false)
	public SysModule getEditModule() {
		return editModule;
	}

	/**
	 * Bound from the request; a null code or the literal string "null" means the module is
	 * top-level.
	 */
	public SysModule editParentModule;

	public void setEditParentModule(SysModule editParentModule) {
		this.editParentModule = editParentModule;
	}

	private Boolean isNav;

	public void setIsNav(Boolean isNav) {
		this.isNav = isNav;
	}

	/**
	 * Depth limit passed to appendModuleTree: a non-leaf node reached at this depth gets
	 * "state":"closed" instead of inline children.
	 */
	private final int DEEP = 100;
	private SysModuleService sysModuleService;
	private String sort;
	private String order;
	private String moduleNamefind;
	private String creatorfind;

	public void setSysModuleService(SysModuleService sysModuleService) {
		this.sysModuleService = sysModuleService;
	}	

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setModuleNamefind(String moduleNamefind) {
		this.moduleNamefind = moduleNamefind;
	}

	public void setCreatorfind(String creatorfind) {
		this.creatorfind = creatorfind;
	}

	// 转义查询条件字符串常量中的单引号
	private static String escapeSql(String value) {
		// Doubling each single quote keeps the value inside a quoted SQL literal, e.g. a'b becomes
		// a''b.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 保存菜单信息
	 */
	@JSON(serialize = false)
	public String saveModule() {
		try {
			// "null" is the id bindModuleTree sends for its "no parent" entry, so it is handled
			// like a missing parent.
			if (editParentModule.getModuleCode() != null
					&& !"null".equals(editParentModule.getModuleCode())) {
				editModule.setModuleParentCode(editParentModule);
			} else {
				editModule.setModuleParentCode(null);
			}
			// An empty code marks a new record, which gets creation date and creator; any other
			// code is treated as an update of that record.
			if (editModule.getModuleCode() == null
					|| editModule.getModuleCode().equals("")) {
				editModule.setCreateDate(DateUtil.formatLongDate(DateUtil
						.getNow()));
				editModule.setCreator(currentUserName);
				// isCanSave and isCanUpdate write their own failure JSON when they reject, so no
				// else branch writes anything here.
				if (isCanSave(editModule.getModuleCode(),
						editModule.getModuleParentCode(),
						editModule.getModuleName())) {
					sysModuleService.dosaveSysModule(editModule);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}",
							response);
				}
			} else {
				if (isCanUpdate(editModule.getModuleCode(),
						editModule.getModuleParentCode(),
						editModule.getModuleName())) {
					// 更新
					editModule.setLastUpdate(DateUtil.formatLongDate(DateUtil
							.getNow()));
					sysModuleService.doupdateModule(editModule);
					JsonUtil.writeJson2Page("{\"success\":true,\"message\":\"保存成功\"}",
							response);
				}
			}
		} catch (Exception e) {
			// Reached on any exception from the steps above, including the service calls and the
			// count parsing.
			JsonUtil.writeJson2Page("{\"success\":false,\"message\":\"保存失败\"}",
					response);
		}
		// Returning null tells Struts2 to run no result, because the response has already been
		// written.
		return null;
	}

	// 保存时判断模块名是否重复
	private Boolean isCanSave(String moduleCode, SysModule moduleParentCode,
			String moduleName) {
		// Names must be unique only among undeleted siblings: the same parent code, or both
		// top-level.
		if (moduleParentCode == null) {
			String extraWhere = "isDel=0 and " + "ModuleParentCode is null"
					+ " and ModuleName=" + "'" + escapeSql(moduleName) + "'";
			// getOneValue returns the count as an object, so it is turned into text and parsed as
			// an int.
			int result = Integer.parseInt(sysModuleService.getOneValue(
					"count(*)", "T_SYS_MODULE", null, extraWhere).toString());
			if (result > 0) {
				JsonUtil.writeJson2Page(
						"{\"success\":false,\"message\":\"在同系统下存在相同的模块\"}",
						response);
				return false;
			} else {
				return true;
			}
		} else {
			String extraWhere = " isDel=0 and ModuleParentCode='"
					+ escapeSql(moduleParentCode.getModuleCode())
					+ "' and ModuleName='" + escapeSql(moduleName) + "'";
			int result = Integer.parseInt(sysModuleService.getOneValue(
					"count(*)", "T_SYS_MODULE", null, extraWhere).toString());
			if (result > 0) {
				JsonUtil.writeJson2Page(
						"{\"success\":false,\"message\":\"在同系统下存在相同的模块\"}",
						response);
				return false;
			} else {
				return true;
			}
		}
	}

	// 更新时判断模块名是否重复
	private Boolean isCanUpdate(String moduleCode,
			SysModule moduleParentCode, String moduleName) {
		// The first query checks whether the edited record already has this name under this
		// parent; if so, the name is unchanged and the update passes without a sibling check.
		if (moduleParentCode == null) {
			String extraWhere = "isDel = 0 and " + "\tModuleCode='" + escapeSql(moduleCode)
					+ "' and ModuleParentCode is null and ModuleName=" + "'"
					+ escapeSql(moduleName) + "'";
			int result = Integer.parseInt(sysModuleService.getOneValue(
					"count(*)", "T_SYS_MODULE", null, extraWhere).toString());
			if (result > 0) {
				return true;
			} else {
				// Runs when the name changed. For example, renaming A to B under a top-level node
				// is rejected if any undeleted top-level sibling is already called B.
				extraWhere = " isDel=0 and ModuleParentCode is null  "
						+ "and ModuleName=" + "'" + escapeSql(moduleName) + "'";
				result = Integer.parseInt(sysModuleService.getOneValue(
						"count(*)", "T_SYS_MODULE", null, extraWhere)
						.toString());
				if (result > 0) {
					JsonUtil
							.writeJson2Page(
									"{\"success\":false,\"message\":\"在同系统下存在相同的模块\"}",
									response);
					return false;
				} else {
					return true;
				}
			}
		} else {
			// Same two-step check as above, with both queries scoped to the given parent code
			// instead of to top-level rows.
			String extraWhere = "isDel = 0 and " + "ModuleCode='" + escapeSql(moduleCode)
					+ "' and ModuleParentCode='"
					+ escapeSql(moduleParentCode.getModuleCode()) + "'"
					+ "and ModuleName='" + escapeSql(moduleName) + "'";
			int result = Integer.parseInt(sysModuleService.getOneValue(
					"count(*)", "T_SYS_MODULE", null, extraWhere).toString());
			if (result > 0) {
				return true;
			} else {
				extraWhere = " isDel=0 and ModuleParentCode='"
						+ escapeSql(moduleParentCode.getModuleCode()) + "' "
						+ "and ModuleName=" + "'" + escapeSql(moduleName) + "'";
				result = Integer.parseInt(sysModuleService.getOneValue(
						"count(*)", "T_SYS_MODULE", null, extraWhere)
						.toString());
				if (result > 0) {
					JsonUtil
							.writeJson2Page(
									"{\"success\":false,\"message\":\"在同系统下存在相同的模块\"}",
									response);
					return false;
				} else {
					return true;
				}
			}
		}
	}

	@JSON(serialize = false)
	public String deleteModule() {
		try {
			// Success is written only if the whole cascade finishes; an exception anywhere in it
			// yields "false".
			this.casDeleteModule(editModule);
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}

	/**
	 * Depth-first: each module is deleted before its undeleted children are looked up by parent
	 * code, then each child is handled the same way. A null module ends that branch.
	 */
	private void casDeleteModule(SysModule module) {
		if (module != null) {
			sysModuleService.dodeleteSysModule(module);			
			Map<String, Object> conds = new HashMap<String, Object>();
			conds.put("isDel", 0);
			conds.put("moduleParentCode.moduleCode", module.getModuleCode());
			List<SysModule> modules = sysModuleService.findSysModuleByhql(
					conds, null, null);
			for (SysModule m : modules) {
				this.casDeleteModule(m);
			}

		} else {
			return;
		}
	}

	/**
	 * 启用菜单
	 */
	@JSON(serialize = false)
	public String isUseModule() {
		try {
			SysModule module = editModule;
			if (module != null) {
				// Parameterized HQL update keyed on the code; when no module is bound, nothing is
				// updated but success is still written.
				sysModuleService.doupdateSysModule(
						"update SysModule  set isEnable='1' where moduleCode=?",
						module.getModuleCode());
			}
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}

	/**
	 * 停用菜单
	 */
	@JSON(serialize = false)
	public String fbidModule() {
		try {
			SysModule module = editModule;
			if (module != null) {
				// Same as isUseModule, except isEnable becomes '0' and failures are printed to
				// standard error.
				sysModuleService.doupdateSysModule(
						"update SysModule  set isEnable='0' where moduleCode=?",
						module.getModuleCode());
			}
			JsonUtil.writeJson2Page("{\"success\":\"true\"}", response);
		} catch (Exception e) {
			e.printStackTrace();
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", response);
		}
		return null;
	}

	/**
	 * 分页查询模块列表，以 json 形式返回
	 */
	@JSON(serialize = false)
	public String getModuleList() {
		try {
			String orderStr = null;
			// The sort column is accepted only if it is all word characters, since it is
			// concatenated into ORDER BY. order is appended only when it is asc or desc.
			if (sort != null && sort.matches("\\w+")) {
				orderStr = "order by " + sort;
				if ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order))
					orderStr += " " + order;
			}
			// Without a usable sort column, rows follow orderId ascending.
			orderStr = orderStr == null ? " order by  orderId asc" : orderStr;
			String extraWhere = null;
			// Filters are plain SQL text; each search value is wrapped in % on both sides, so it
			// matches anywhere in the column.
			extraWhere = "isDel = 0 ";
			if (moduleNamefind != null && !"".equals(moduleNamefind)) {
				extraWhere += "and moduleName like '%" + escapeSql(moduleNamefind) + "%'";
			}
			if (creatorfind != null && !"".equals(creatorfind)) {
				extraWhere += " and creator like '%" + escapeSql(creatorfind) + "%'";
			}
			List<SysModule> sysModuleList = null;
			sysModuleList = sysModuleService.findSysModulePageByhql(null, page, rows,
					extraWhere, orderStr);			
			
			// The same extraWhere feeds the count, so total matches the filtered rows, not just
			// the current page.
			this.total = Integer.parseInt(sysModuleService.getOneValue(
					"count(*)", "T_SYS_MODULE", null, extraWhere).toString());
			JsonUtil.writeJson2Page(
					ModuleList2Json(sysModuleList),
					response);

		} catch (Exception e) {
			JsonUtil.writeJson2Page("{\"error\":\"true\"}", response);
		}
		return null;
	}

	/**
	 * 加载整个菜单树
	 */
	@JSON(serialize = false)
	public String ctorModuleTree() {
		String tree_id = id == "" ? null : id;
		// Each node is appended with a trailing comma, and only the last one is removed before the
		// array is closed.
		StringBuffer sb = new StringBuffer("[");
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		// A null parent selects the root modules.
		conds.put("moduleParentCode", null);
		List<SysModule> rootModule = sysModuleService.findSysModuleByhql(
				conds, null, null);
		int deep = DEEP;
		for (SysModule sysModule : rootModule) {
			appendModuleTree(sb, sysModule, deep, 0);
		}
		// Length 1 means only "[" is present, so an empty tree yields [].
		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		JsonUtil.writeJson2Page(sb.toString(), response);
		return null;
	}
	// 递归收集某一资源及其全部下级
	private void getResourceByParentId(SysModule tempParent){
		  // Pre-order walk: the node is added before its children, and total grows by one per node
		  // on top of its current value.
		  if(tempParent!=null){
		   total++;
		   tempParent.getModuleCode();
		   this.getSysModuleList().add(tempParent);		   
		   Map<String, Object> conds = new HashMap<String, Object>();
		   conds.put("isDel", 0);
		   conds.put("moduleParentCode.moduleCode",tempParent.getModuleCode());
		   List<SysModule> childModules = sysModuleService.findSysResourByhql(conds, null, null);
		   	if(childModules.size()>0){
		   		 for(SysModule childModule : childModules){
				    	getResourceByParentId(childModule);
		   		 }
		   	}
		  }
		 }
	public String findResourceMents(){	
		try {
			String resCode=request.getParameter("ResCode");
			StringBuffer sb = new StringBuffer();
			sb.append("[");
			// When ResCode is absent, nothing is written to the response.
			if (resCode!=null && resCode!="") {
				if(this.getSysModuleList()!=null){					
					this.getSysModuleList().clear();					
				}else{
					this.SysModuleList = new ArrayList<SysModule>();
				}				
				SysModule tempParent=sysModuleService.findSysResourceByid(resCode);
				getResourceByParentId(tempParent);	
				String rJson= ModuleList2Json(this.getSysModuleList());
				JsonUtil.writeJson2Page(rJson,response);
			}
		} catch (Exception e) {
			// Errors are only printed, so the client gets no JSON in that case.
			System.out.print(e.toString());
		}		
		return null;	
	 }
	/**
	 * 页面加载属性菜单树
	 */
	public String bindModuleTree() {
		StringBuffer sb = new StringBuffer();
		String tree_id = "".equals(id) ? null : id;
		sb.append("[");
		// The first level of a parent picker without nav mode starts with a "no parent" entry
		// whose id "null" saveModule treats as top-level.
		if (!isNav && tree_id == null) {
			sb.append("{\"id\":\"null\",\"text\":\"无上级模块\"},");
			isNav = true;
		}
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		// tree_id selects one level: null gives the roots, otherwise the children of that code.
		conds.put("moduleParentCode", tree_id);
		// Leaves out the module being edited, so it is not offered as its own parent.
		String eStrWhere= "moduleCode<>'" + escapeSql(this.moduleCode) +"'";
		List<SysModule> rootModule = sysModuleService.findSysModuleByhql(
				conds, eStrWhere, " order by orderId asc");
		for (SysModule sysModule : rootModule) {
			sb.append("{");
			sb.append("\"id\":\"");
			sb.append(JsonUtil.escape(sysModule.getModuleCode()));
			sb.append("\"");
			sb.append(",\"text\":\"");
			sb.append(JsonUtil.escape(sysModule.getModuleName()));
			sb.append("\",");
			sb.append("\"iconCls\":\"");
			sb.append(JsonUtil.escape(sysModule.getIconUrl()));
			sb.append("\"");
			// Non-leaf nodes are marked closed so the tree can request their children later by id.
			if (!isLeaf(sysModule)) {
				sb.append(",\"state\":\"closed\"");
			}
			sb.append("},");
		}
		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		JsonUtil.writeJson2Page(sb.toString(), response);
		// Clears the request fields once the level is written.
		this.moduleCode=null;
		this.id = null;
		this.isNav=false;
		return null;
	}

	/**
	 * 加载某一模块下的菜单树（包含下级）
	 */
	private void appendModuleTree(StringBuffer sb, SysModule sysModule, int deep,
			int currDeep) {
		// Writes id and text for the node; a non-leaf node gets its children inline, or "closed"
		// when currDeep equals deep.
		sb.append("{\"id\":\"");
		sb.append(JsonUtil.escape(sysModule.getModuleCode()));
		sb.append("\"");
		sb.append(",\"text\":\"");
		sb.append(JsonUtil.escape(sysModule.getModuleName()));
		sb.append("\"");
		if (!isLeaf(sysModule)) {
			if (currDeep != deep) {
				Map<String, Object> tempConds = new HashMap<String, Object>();
				tempConds.put("isDel", 0);
				tempConds.put("moduleParentCode.moduleCode",
						sysModule.getModuleCode());
				List<SysModule> modules = sysModuleService.findSysModuleByhql(
						tempConds, null, null);
				sb.append(",\"children\":[");
				for (SysModule module : modules) {
					// currDeep rises once per child before recursing, so siblings receive
					// increasing values: children of a root called with 0 get 1, 2, 3, and so on.
					currDeep++;
					appendModuleTree(sb, module, deep, currDeep);
				}
				// isLeaf found at least one child, so the last character is the comma after the
				// final child.
				sb = sb.deleteCharAt(sb.length() - 1);
				sb.append("]");
			} else {
				sb.append(",\"state\":\"closed\"");
			}
		}
		sb.append("},");
	}

	/**
	 * 判断该菜单是否为叶子节点
	 * 
	 * @param sysModule
	 */
	public Boolean isLeaf(SysModule sysModule) {
		// The count covers undeleted rows whose parent is this code; zero means leaf.
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		conds.put("moduleParentCode", sysModule.getModuleCode());
		int count = Integer.parseInt(sysModuleService.getOneValue("count(1)",
				"T_SYS_MODULE", conds, null).toString());
		if (count == 0) {
			return true;
		}
		return false;
	}
	/**
	 * 将模块列表转换为分页 json
	 */
	private String ModuleList2Json(List<SysModule> sysModuleList) {
		// Produces {"total":n,"rows":[...]}; n comes from the total field, not from the list size.
		StringBuffer sb = new StringBuffer("{");
		sb.append("\"total\":");
		sb.append(this.total);
		sb.append(",\"rows\":[");

		for (int i = 0; i < sysModuleList.size(); i++) {
			SysModule sysModule = sysModuleList.get(i);
			sb.append("{");
			sb.append("\"createDate\":\"");
			// createDate, lastUpdate, orderId, menuType and isEnable are appended without
			// JsonUtil.escape; a null value prints as null inside the quotes.
			sb.append(sysModule.getCreateDate());
			sb.append("\",");
			sb.append("\"creator\":\"");
			sb.append(JsonUtil.escape(sysModule.getCreator()));
			sb.append("\",");
			sb.append("\"moduleCode\":\"");
			sb.append(JsonUtil.escape(sysModule.getModuleCode()));
			sb.append("\",");
			sb.append("\"moduleName\":\"");
			sb.append(JsonUtil.escape(sysModule.getModuleName()));
			sb.append("\",");
			sb.append("\"lastUpdate\":\"");
			sb.append(sysModule.getLastUpdate());
			sb.append("\",");
			sb.append("\"iconUrl\":\"");
			sb.append(JsonUtil.escape(sysModule.getIconUrl()));
			sb.append("\",");
			sb.append("\"deskIcon\":\"");
			sb.append(JsonUtil.escape(sysModule.getDeskIcon()));
			sb.append("\",");
			sb.append("\"orderId\":\"");
			sb.append(sysModule.getOrderId());
			sb.append("\",");
			sb.append("\"menuType\":\"");
			sb.append(sysModule.getMenuType());
			sb.append("\",");
			sb.append("\"moduleLocation\":\"");
			sb.append(JsonUtil.escape(sysModule.getModuleLocation()));
			sb.append("\",");
			sb.append("\"isEnable\":\"");
			sb.append(sysModule.getIsEnable());
			sb.append("\",");

			if (sysModule.getModuleParentCode() != null) {
				sb.append("\"moduleParentCode\":\"");
				sb.append(JsonUtil.escape(sysModule.getModuleParentCode().getModuleCode()));
				sb.append("\",");
				sb.append("\"moduleParentName\":\"");
				sb.append(JsonUtil.escape(sysModule.getModuleParentCode().getModuleName()));
				sb.append("\",");
			} else {
				// Top-level modules get the string "null" for both parent fields, matching the
				// "null" id that saveModule reads as no parent.
				sb.append("\"moduleParentCode\":\"null\",\"moduleParentName\":\"null\",");
			}
			sb.append("\"remark\":\"");
			sb.append(JsonUtil.escape(sysModule.getRemark()));
			sb.append("\"},");
		}
		// The trailing comma exists only when at least one row was written.
		if (sysModuleList.size() != 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append("]}");

		return sb.toString();
	}

}
