/*
 * Serves a JSON GET endpoint listing system code records. Each call resolves the code service bean
 * from the Spring web context, queries records whose isDel is 0 (optionally filtered by the
 * codeTypeid query parameter), copies selected fields into CodeBean objects and serializes the
 * list with Jackson.
 */
package nortavik.acl.impl.webservice;

import nortavik.acl.impl.common.vo.CodeBean;
import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.service.SysCodeService;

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

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

@Component
@Path("/SysCodeResource")
public class CodeResourceService {

	private ObjectMapper objectMapper = new ObjectMapper();

	@Context
	ServletContext context;
	/**
	 * Injected from the request; null or empty means no code-type filter is applied.
	 */
	@QueryParam("codeTypeid")
	String strCodeTypeid;

	@GET
	@Path("getSysCodebyTypeid")
	@Produces(MediaType.APPLICATION_JSON)
	public String getSysCodeInfoByTypeid() {
		// Returned unchanged when serialization fails with an IOException subtype, since those are
		// only printed.
		String strReturnjson = "[]";
		try {
			// Throws IllegalStateException when no Spring context is registered, which the
			// RuntimeException handler turns into an error response.
			final WebApplicationContext webcontext = WebApplicationContextUtils
					.getRequiredWebApplicationContext(context);

			final SysCodeService codeService = (SysCodeService) webcontext
					.getBean("hrm.sysCodeServiceFacade");
			final Map<String, Object> conds = new HashMap<String, Object>();
			// Map keys are property paths; codeType.codeTypeID filters through the related code
			// type.
			conds.put("isDel", 0);
			if (strCodeTypeid != null && !"".equals(strCodeTypeid)) {
				conds.put("codeType.codeTypeID", strCodeTypeid);
			}
			final List<SysCode> entityList = codeService.findSysCodePageByhql(
					conds, null, null);
			final List<CodeBean> codeBeanList = new ArrayList<CodeBean>();
			// A null or empty result leaves the list empty, so the response is "[]".
			if (entityList != null && entityList.size() > 0) {
				for (final SysCode sysCode : entityList) {
					final CodeBean temp = new CodeBean();
					temp.setCodeID(sysCode.getCodeID());
					temp.setCodeDesc(sysCode.getCodeDesc());
					temp.setCodeLevel(sysCode.getCodeLevel());
					temp.setCodeName(sysCode.getCodeName());
					temp.setCodeNum(sysCode.getCodeNum());
					temp.setFullName(sysCode.getFullName());
					temp.setOrderId(sysCode.getOrderId());
					temp.setPinShort(sysCode.getPinShort());
					codeBeanList.add(temp);
				}

			}
			strReturnjson = objectMapper.writeValueAsString(codeBeanList);

		} catch (final RuntimeException ex) {
			ex.printStackTrace();
			throw new WebApplicationException();
		} catch (final JsonGenerationException e) {
			e.printStackTrace();
		} catch (final JsonMappingException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return strReturnjson;
	}

}
