package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfFormDao;
import cn.garlelix.workflow.entity.WfForm;
import cn.garlelix.workflow.service.WfFormService;

import java.util.List;
import java.util.Map;

public class WfFormServiceImpl extends AbstractBaseServiceImpl implements
        WfFormService {
    private WfFormDao wfFormDao;

    public WfFormServiceImpl() {
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tThe method updateWfFormById(String, Object[]) in the type WfFormDao is not applicable for the arguments (String, String)\n");
    }

    public WfFormDao getWfFormDao() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setWfFormDao(WfFormDao wfFormDao) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#saveWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void saveWfForm(WfForm form) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#deleteWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void deleteWfForm(WfForm form) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#deleteWfFormById(java.lang.String)
     */
    @Override
    public void deleteWfFormById(String sysCode) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#updateWfForm(cn.garlelix.workflow.entity.WfForm)
     */
    @Override
    public void updateWfForm(WfForm form) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormById(java.lang.String)
     */
    @Override
    public WfForm findWfFormById(String sysCode) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormPageByHql(java.util.Map, int, int, java.lang.String, java.lang.String)
     */
    @Override
    public List<WfForm> findWfFormPageByHql(Map map, int pageNo, int pageSize, String where, String condition) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#findWfFormByHql(java.util.Map, java.lang.String, java.lang.String)
     */
    @Override
    public List<WfForm> findWfFormByHql(Map map, String where, String condition) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#returnAggregationFunValue(java.lang.String, java.util.Map, java.lang.String, java.lang.String)
     */
    @Override
    public Object returnAggregationFunValue(String aggFunName, Map map, String where, String condition) {
        throw new Error("Unresolved compilation problem: \n");
    }

    private String BuildWhere(Map<String, Object> map, String where, String condition) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfFormService#updateWfFormById(java.lang.String, int)
     */
    @Override
    public void updateWfFormById(String sysFormCode, int formLength) {
        throw new Error("Unresolved compilation problem: \n\tThe method updateWfFormById(String, Object[]) in the type WfFormDao is not applicable for the arguments (String, String)\n");
    }
}
