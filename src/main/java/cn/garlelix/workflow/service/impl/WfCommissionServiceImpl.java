package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfCommission;
import cn.garlelix.workflow.service.WfCommissionService;

import java.util.Map;

public class WfCommissionServiceImpl extends AbstractBaseServiceImpl implements WfCommissionService {

    public WfCommissionServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }

    @Override
    public Map getWfCommissionByUserSysCode(String userId, int iPage,int iPageSize) {
        throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#updateWfCommission(cn.garlelix.workflow.entity.WfCommission)
     */
    @Override
    public Boolean updateWfCommission(WfCommission commission) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#enableWfCommission(java.lang.String)
     */
    @Override
    public Boolean enableWfCommission(String sysCode) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#disableWfCommission(java.lang.String)
     */
    @Override
    public Boolean disableWfCommission(String sysCode) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    /* (non-Javadoc)
     * @see cn.garlelix.workflow.service.WfCommissionService#findWfCommission(java.lang.String, java.lang.String, int, int)
     */
    @Override
    public Map findWfCommission(String where, String condition, int pageNo, int pageSize) {
        throw new Error("Unresolved compilation problems: \n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }

    @Override
    public void save(WfCommission commission) {
        dao.save(commission);
    }
}
