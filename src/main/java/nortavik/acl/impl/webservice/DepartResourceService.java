/*
 * Returns non-deleted departments as a JSON string, choosing one of four queries by whether
 * departTypeid and departCode are empty. Without a code it returns a flat filtered list. With a
 * code it loads that department plus its direct children, and getChildDepart walks each one
 * downward, collecting into departList with parents before children. The Spring service bean is
 * fetched from the web context on every call.
 */
package nortavik.acl.impl.webservice;

import nortavik.acl.impl.hrm.model.SysDepartment;
import nortavik.acl.impl.hrm.service.SysDepartmentService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.struts2.json.annotations.JSON;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 部门树服务
 */
@Component
@Path("/SysDepartResource")
public class DepartResourceService {

	private ObjectMapper objectMapper = new ObjectMapper();

	@Context
	ServletContext context;
	@QueryParam("departTypeid")
	String strDepatTypeid;
	@QueryParam("departCode")
	String strDepatCode;
	@QueryParam("belongCode")
	String strbelongCode;

	/**
	 * Result for the code-based branches, filled by getChildDepart.
	 */
	private List<SysDepartment> departList = new ArrayList<SysDepartment>();

	/**
	 * 获取所有部门资源树形解构
	 */
	@GET
	@Path("getDepartByConditon")
	@Produces(MediaType.APPLICATION_JSON)
	public String getAllSysDepartInfo() {
		String strReturnjson = "[]";
		try {
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);
			final SysDepartmentService departService = (SysDepartmentService) webcontext
					.getBean("hrm.sysDepartmentServiceFacade");
			List<SysDepartment> entityList = new ArrayList<SysDepartment>();
			// isDel=0 also appears in each HQL string, so deleted departments are excluded in
			// every branch.
			final Map<String, Object> conds = new HashMap<String, Object>();
			conds.put("isDel", 0);
			String orderStr = null;
			// The four conditions cover each empty/non-empty mix of type and code, so exactly one
			// branch runs; null and "" are treated alike.
			if ((strDepatTypeid == null || "".equals(strDepatTypeid))
					&& (strDepatCode == null || "".equals(strDepatCode))) {
				entityList = departService.findSysDepartmentByhql(conds, null,
						orderStr);
			}
			if (strDepatTypeid != null && !"".equals(strDepatTypeid)
					&& (strDepatCode == null || "".equals(strDepatCode))) {
				conds.put("deptType", strDepatTypeid);
				// A null belongCode becomes "0", while an empty one adds no belongCode condition:
				// departTypeid=2 alone filters on belongCode 0, but departTypeid=2&belongCode=
				// does not filter on it.
				if (strbelongCode == null) {
					conds.put("belongCode", "0");
				}
				if (strbelongCode != null && !"".equals(strbelongCode)) {
					conds.put("belongCode", strbelongCode);
				}
				entityList = departService.findSysDepartmentByhql(conds, null,
						orderStr);
			}
			// 如果有部门代码，表示查询该代码的下级机构
			if (strDepatCode != null && !"".equals(strDepatCode)
					&& (strDepatTypeid == null || "".equals(strDepatTypeid))) {
				final String strHql = " from SysDepartment "
						+ " where isDel=0 and (deptCode=? or parentCode.deptCode=?)";
				final List<SysDepartment> tempList = departService
						.findSysDepartmentByhql(strHql, strDepatCode,
								strDepatCode);
				// The result holds the department and its direct children; the contains check in
				// getChildDepart skips a child already added under its parent.
				if (tempList != null) {
					for (final SysDepartment sysDepartment : tempList) {
						getChildDepart(sysDepartment, departService);
					}

				}
				entityList = departList;

			}
			// 如果有部门代码和类型，表示查询该代码的下级机构
			if (strDepatCode != null && !"".equals(strDepatCode)
					&& strDepatTypeid != null && !"".equals(strDepatTypeid)) {
				final String strHql = " from SysDepartment "
						+ " where isDel=0 and (deptCode=? or parentCode.deptCode=? and "
						+ "deptType=?)";
				final List<SysDepartment> tempList = departService
						.findSysDepartmentByhql(strHql, strDepatCode,
								strDepatCode, strDepatTypeid);
				if (tempList != null) {
					for (final SysDepartment sysDepartment : tempList) {
						getChildDepart(sysDepartment, departService);
					}

				}
				entityList = departList;

			}
			strReturnjson = objectMapper.writeValueAsString(entityList);
		} catch (final RuntimeException ex) {
			// A runtime failure, such as a missing Spring context or bean, becomes a
			// WebApplicationException, which JAX-RS answers with status 500.
			ex.printStackTrace();
			throw new WebApplicationException();
		} catch (final JsonGenerationException e) {
			// JSON writing failures are only logged, and "[]" is returned.
			e.printStackTrace();
		} catch (final JsonMappingException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return strReturnjson;
	}

	/**
	 * Adds depart and recurses into its non-deleted children in preorder. The equals-based
	 * contains check keeps a department from being added or expanded twice. With departTypeid set,
	 * only children of that type are queried, so nothing below a child of another type is reached.
	 */
	@JSON(serialize = false)
	private void getChildDepart(final SysDepartment depart,
			final SysDepartmentService departService) {
		if (departList.contains(depart)) return; // 直接下级已随上级递归加入
		// 有部门类型时，下级机构也只取该类型
		final boolean byType = strDepatTypeid != null && !"".equals(strDepatTypeid);
		final String strChildHql = " from SysDepartment where isDel=0 and parentCode.deptCode=?"
				+ (byType ? " and deptType=?" : "");
		final List<SysDepartment> childList = byType
				? departService.findSysDepartmentByhql(strChildHql, depart.getDeptCode(), strDepatTypeid)
				: departService.findSysDepartmentByhql(strChildHql, depart.getDeptCode());
		departList.add(depart);
		if (childList != null) {
			for (final SysDepartment sysDepartment : childList) {
				getChildDepart(sysDepartment, departService);
			}

		}

	}

}
