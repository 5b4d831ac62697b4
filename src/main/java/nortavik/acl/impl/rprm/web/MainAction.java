/*
 * Builds menu and navigation data as JSON text and writes it straight to the response, returning
 * null from each action method instead of a result name. Modules come from SysModuleService
 * queries, from the session's "userRight" list or from SysUserService. Tree nodes share one
 * id/text/iconCls/attributes shape, built by ctorJson or inline. Each builder appends every object
 * followed by a comma, then deletes the last character when more than the opening bracket was
 * written, so an empty list yields "[]". bindRightTree relies on judgeModelLevel filling the three
 * level lists and rootid before sortModelWriteJson sorts and emits them.
 */
package nortavik.acl.impl.rprm.web;

import nortavik.acl.impl.common.util.JsonUtil;
import nortavik.acl.impl.common.web.BaseAction;
import nortavik.acl.impl.rprm.model.SysModule;
import nortavik.acl.impl.rprm.model.SysRight;
import nortavik.acl.impl.rprm.service.SysModuleService;
import nortavik.acl.impl.rprm.util.ComparatorModelUtil;
import nortavik.acl.impl.users.model.SysUser;
import nortavik.acl.impl.users.service.SysUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.json.annotations.JSON;

public class MainAction extends BaseAction {

	private static final long serialVersionUID = 1L;
	
	private SysModuleService sysModuleService;
	/**
	 * Parent module code for bindModuleTree; an empty string stands for the top level, and that
	 * method sets the field back to null after writing.
	 */
	private String id;
	private SysUserService sysUserService;

	
	public void setSysModuleService(SysModuleService sysModuleService) {
		this.sysModuleService = sysModuleService;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSysUserService(SysUserService sysUserService) {
		this.sysUserService = sysUserService;
	}

	@JSON(serialize=false)
	public String bindNav(){
		// Not-deleted modules with no parent are selected, sorted by orderId and then name, and
		// written through ctorJson.
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		conds.put("moduleParentCode", null);
		StringBuilder sb = new StringBuilder("[");
		sortModelWriteJson(sysModuleService.findSysModuleByhql(conds, null, null), sb);
		// Removes the comma left by the last ctorJson call; with no modules sb is just "[", so the
		// output becomes "[]".
		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		JsonUtil.writeJson2Page(sb.append("]").toString(), this.response);
		return null;
	}


	public String bindModuleTree() {
		StringBuffer sb = new StringBuffer();

		// An empty id becomes null so that the query below matches top-level modules, while a
		// non-null id still selects the parent branch.
		String tree_id = "".equals(this.id) ? null : this.id;

		sb.append("[");
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		String mCode = request.getParameter("mCode");
	    // Exactly one filter is used: children of id when id was set, else the single module whose
	    // code is mCode, else the top level.
	    if(id !=null ){
			conds.put("moduleParentCode", tree_id);
		}else if(mCode!=null){
			conds.put("moduleCode",mCode);
		}else{
			conds.put("moduleParentCode", null);
		}
		List<SysModule> rootModule = sysModuleService.findSysModuleByhql(conds, null, null);
		for (SysModule sysModule : rootModule) {
			sb.append("{");
			sb.append("\"id\":\"").append(JsonUtil.escape(sysModule.getModuleCode())).append("\"");
			sb.append(",\"text\":\"").append(JsonUtil.escape(sysModule.getModuleName())).append("\"");
			sb.append(",").append("\"iconCls\":\"");
			sb.append(JsonUtil.escape(sysModule.getIconUrl()));
			sb.append("\"");
		    sb.append(",\"attributes\":{");
		    sb.append("\"url\":\"").append(JsonUtil.escape(sysModule.getModuleLocation())).append("\"}");
			
			// isLeaf runs one count query per module; a node with children gets state "closed", so
			// the tree can load it later by sending its code back as id.
			if(!isLeaf(sysModule)){
				sb.append(",\"state\":\"closed\"");
			}
			sb.append("},");
		}
		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		JsonUtil.writeJson2Page(sb.toString(), this.response);
		// Resetting id keeps a later call on this instance from reusing the previous parent code.
		id=null;
		return null;
	}
	
	/**
	 * These lists hold first-, second- and third-level modules for bindRightTree. rootid records
	 * module codes already added, so a parent reached through several rights is listed only once;
	 * judgeModelLevel fills these fields.
	 */
	List<SysModule>firstMenuModel=new ArrayList<SysModule>();//第一级,最外层
	List<SysModule>secondMenuModel=new ArrayList<SysModule>();//第二级
	List<SysModule>thirdMenuModel=new ArrayList<SysModule>();//第三级
	Map<String, String> rootid = new HashMap<String, String>();
	@SuppressWarnings("unchecked")
	@JSON(serialize=false)
	public String bindRightTree(){
        try {
			// The rights come from session attribute "userRight"; when it is missing or empty,
			// nothing is written to the response.
			List<SysRight>rightsList=(List<SysRight>) session.getAttribute("userRight");
	        if(null!=rightsList&&rightsList.size()>0){
        	    StringBuilder sb = new StringBuilder();
	            sb.append("[");
	            String mCode = request.getParameter("mCode");
			    judgeModelLevel(rightsList,mCode);
			    // Each level is sorted on its own and appended in turn, so the array holds all
			    // first-level nodes, then all second-level, then all third-level, flat rather than
			    // nested.
			    if(firstMenuModel.size()>0){
			       sortModelWriteJson(firstMenuModel,sb);
			    }
			    if(secondMenuModel.size()>0){
			    	sortModelWriteJson(secondMenuModel,sb);
			    }
			    if(thirdMenuModel.size()>0){
			    	sortModelWriteJson(thirdMenuModel,sb);
			    }
			    if(sb.length() > 1){
			    	sb.deleteCharAt(sb.length() - 1);
			    }
			    sb.append("]");
			    JsonUtil.writeJson2Page(sb.toString(), this.response);	                    
	        }
        } catch (Exception e) {
				// Any failure, including a ClassCastException from the session attribute, is only
				// printed, and the method still returns null.
				e.printStackTrace();
        }
		return null;
	}
	
	
	/**
	 * @Desc :判断模块等级
	 * @param rightsList
	 * @param mCode
	 */
	private void judgeModelLevel(List<SysRight>rightsList,String mCode){
		for(SysRight sysRight:rightsList){
			SysModule sysModule=sysRight
					.getSysModule();
			// With mCode given, a module whose parent has code mCode goes to the third level as it
			// is. A module whose grandparent has that code adds its parent to the second level
			// once. Top-level modules and deeper descendants add nothing.
			if(mCode!=null){
				if (sysModule.getModuleParentCode() != null) {
					if(mCode.equals(sysModule.getModuleParentCode().getModuleCode())){
						thirdMenuModel.add(sysModule);
					}else if(sysModule.getModuleParentCode().getModuleParentCode()!=null&&mCode.equals(sysModule.getModuleParentCode().getModuleParentCode().getModuleCode())){
						if(!rootid.containsKey(sysModule.getModuleParentCode().getModuleCode())){
							rootid.put(sysModule.getModuleParentCode().getModuleCode(), sysModule.getModuleParentCode().getModuleCode());
							secondMenuModel.add(sysModule.getModuleParentCode());
						}
					}
				}
			}else if (sysModule.getModuleParentCode() == null&&!rootid.containsKey(sysModule.getModuleCode())) {
				// Without mCode, a right on a top-level module adds that module to the first
				// level, keyed in rootid by its own code.
				rootid.put(sysModule.getModuleCode(), sysModule.getModuleCode());
				firstMenuModel.add(sysModule);
			} else if (sysModule.getModuleParentCode() != null) {
				// For a module two levels down, the grandparent has no parent and is added as the
				// root. For example, a right on C with parent B and root A adds A. Modules three
				// or more levels down add nothing.
				if (sysModule.getModuleParentCode()
						.getModuleParentCode() != null) {
					if (sysModule
							.getModuleParentCode()
							.getModuleParentCode()
							.getModuleParentCode() == null) {
						if (!rootid.containsKey(sysModule
								.getModuleParentCode()
								.getModuleParentCode()
								.getModuleCode())) {
							rootid.put(sysModule
									.getModuleParentCode()
									.getModuleParentCode()
									.getModuleCode(),sysModule
									.getModuleParentCode()
									.getModuleParentCode()
									.getModuleCode());
							firstMenuModel.add(sysModule
									.getModuleParentCode()
									.getModuleParentCode());
						}
					}
				} else {
					// For a module directly under a root, the parent is that root and is added to
					// the first level.
					if (!rootid.containsKey(sysModule
							.getModuleParentCode()
							.getModuleCode())) {
						rootid.put(sysModule
								.getModuleParentCode()
								.getModuleCode(),sysModule
								.getModuleParentCode()
								.getModuleCode());
						firstMenuModel.add(sysModule
								.getModuleParentCode());
					}
	
				}

			}
		}
		
	}
	

	
	
	/**
	 * @Desc :进行数据排序并且写到客户端
	 * @param modellist
	 * @param sb
	 */
	private void sortModelWriteJson(List<SysModule>modellist,final StringBuilder sb){		
		  // Collections.sort reorders the given list in place, so the caller's list keeps the
		  // sorted order afterwards.
		  ComparatorModelUtil comparator=new ComparatorModelUtil();//排序类
		  Collections.sort(modellist,comparator);		
		  for(SysModule sysModule:modellist){
			   // Each call leaves a trailing comma, which the caller must delete before closing
			   // the array.
			   ctorJson(sysModule, sb);//构建客户端json
		   }	
	}

	/**
	 * 查询所有未删除、已启用且带有链接地址的菜单模块
	 * @return
	 */
	@JSON(serialize=false)
	public String getUserMenu() {
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("isDel", 0);
		conds.put("menuType", 1);
		conds.put("isEnable", 1);
		List<SysModule> userModulelist = sysModuleService.findSysModuleByhql(
				conds, null, null);
		// When the query returns null or no rows, nothing is written at all; if rows exist but all
		// are skipped, the output is still "[]".
		if (userModulelist != null && userModulelist.size() > 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("[");
			SysModule tempModel;
			for (int i = 0; i < userModulelist.size(); i++) {
				tempModel = userModulelist.get(i);
				// Modules whose location is null or empty are left out, since each menu entry
				// carries a url.
				if (tempModel.getModuleLocation() != null&& !"".equals(tempModel.getModuleLocation())) {
					sb.append("{");
					sb.append("\"id\":\"").append(JsonUtil.escape(tempModel.getModuleCode())).append("\"");
					sb.append(",\"text\":\"").append(JsonUtil.escape(tempModel.getModuleName())).append("\"");
					sb.append(",\"iconCls\":\"").append(JsonUtil.escape(tempModel.getIconUrl())).append("\"");
					sb.append(",\"attributes\":{");
				    sb.append("\"url\":\"").append(JsonUtil.escape(tempModel.getModuleLocation())).append("\"}");
					sb.append("},");
				} else {
					continue;
				}
			}

			if (sb.length() > 1)
				sb.deleteCharAt(sb.length() - 1);
			sb.append("]");
			JsonUtil.writeJson2Page(sb.toString(), this.response);
		}
		return null;
	}
    /**
     * 主页
     * @return
     */
	public String deskMenu() {
		// The logged-in user comes from session attribute "user". Every right returned for that
		// user becomes one entry, with no sorting or duplicate removal.
		SysUser user=(SysUser)session.getAttribute("user");
		List<SysRight>rights=sysUserService.getUserAllRight(user);
		StringBuilder sb = new StringBuilder();
		SysModule sm=null;
		sb.append("[");
		for (SysRight right : rights) {
			sm=right.getSysModule();
			sb.append("{");
			// Desktop entries use href and icon keys instead of the attributes object used by tree
			// nodes.
			sb.append("\"id\":\"").append(JsonUtil.escape(sm.getModuleCode())).append("\",");
			sb.append("\"text\":\"").append(JsonUtil.escape(sm.getModuleName())).append("\",");
			sb.append("\"href\":\"").append(JsonUtil.escape(sm.getModuleLocation())).append("\",");
			sb.append("\"icon\":\"").append(JsonUtil.escape(sm.getIconUrl())).append("\"");
			sb.append("},");
		}
		if (sb.length() > 1)
			sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		JsonUtil.writeJson2Page(sb.toString(), this.response);
		return null;
	}

	
	/**
	 * 建立模块json数据格式
	 * @param sysModule
	 * @param sb
	 */
	private void ctorJson(final SysModule sysModule,final StringBuilder sb) {
		sb.append("{");
		sb.append("\"id\":\"").append(JsonUtil.escape(sysModule.getModuleCode())).append("\"");
		sb.append(",\"text\":\"").append(JsonUtil.escape(sysModule.getModuleName())).append("\"");
		sb.append(",").append("\"iconCls\":\"");
		sb.append(JsonUtil.escape(sysModule.getIconUrl()));
		sb.append("\"");
	    sb.append(",\"attributes\":{");
	    // Unlike the nodes built in bindModuleTree, these also carry deskIcon inside attributes.
	    sb.append("\"url\":\"").append(JsonUtil.escape(sysModule.getModuleLocation())).append("\",\"deskIcon\":\"").append(JsonUtil.escape(sysModule.getDeskIcon())).append("\"}");
		sb.append("},");		
	}

	public Boolean isLeaf(SysModule sysModule) {
		boolean flag = false;
		Map<String, Object> conds = new HashMap<String, Object>();
		conds.put("moduleParentCode", sysModule.getModuleCode());
		// The count result is parsed as an int from its string form; zero modules under this
		// module code means the module is a leaf.
		int count = Integer
				.parseInt(sysModuleService.getOneValue("count(1)",
						"T_SYS_MODULE", conds, null).toString());
		if (count == 0)
			flag = true;
		return flag;
	}
	
	
	/**
	 * 获取登录用户基本信息
	 */
	@JSON(serialize=false)
	public String getLoginInfo() {
		try {
			SysUser user = (SysUser) session.getAttribute("user");
			if (user != null) {
				StringBuilder strjson = new StringBuilder();
				strjson.append("{\"username\":\"").append(JsonUtil.escape(user.getUserName())).append("\"");
				// When the user has no department, a fixed placeholder name is sent as departName.
				if(user.getDepartment()!=null){
				strjson.append(",\"departName\":\"").append(JsonUtil.escape(user.getDepartment().getDeptName())).append("\"}");
				}else{
				strjson.append(",\"departName\":\"").append("未指定部门").append("\"}");
				}
				JsonUtil.writeJson2Page(strjson.toString(), this.response);
			} else
				JsonUtil.writeJson2Page("{\"success\":\"false\"}", this.response);
		} catch (Exception e){
			// Any exception, including a wrong session attribute type, ends in the same failure
			// JSON as a missing user.
			JsonUtil.writeJson2Page("{\"success\":\"false\"}", this.response);
		}

		return null;
	}

}
