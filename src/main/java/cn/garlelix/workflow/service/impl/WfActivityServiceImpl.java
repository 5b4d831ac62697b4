package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.dao.WfActivityDao;
import cn.garlelix.workflow.dao.WfActivityworkTabDao;
import cn.garlelix.workflow.dao.WfJumpLimitDao;
import cn.garlelix.workflow.dao.WfParticipatorDao;
import cn.garlelix.workflow.entity.WfActivity;
import cn.garlelix.workflow.entity.WfActivityworkTab;
import cn.garlelix.workflow.service.WfActivityService;

import java.util.List;
import java.util.Map;

public class WfActivityServiceImpl extends AbstractBaseServiceImpl implements WfActivityService {

    private WfActivityDao activitydao;

    private WfJumpLimitDao jumplimitdao;

    private WfActivityworkTabDao activityformdao;

    private WfParticipatorDao participatorDao;

    public WfActivityServiceImpl() {
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved or is not a field\n\tThe method updateWfActivityByHql(String, Object[]) in the type WfActivityDao is not applicable for the arguments (String, String, Integer)\n\tThe method updateWfActivityByHql(String, Object[]) in the type WfActivityDao is not applicable for the arguments (String, String)\n\tThe method findWfJumpLimitByHql(String, Object[]) in the type WfJumpLimitDao is not applicable for the arguments (String, String)\n\tThe method findWfActivityformByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String, String)\n\tThe method findWfParticipatorByHql(String, Object[]) in the type WfParticipatorDao is not applicable for the arguments (String, String)\n");
    }

    public WfActivityworkTabDao getActivityformdao() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setActivityformdao(WfActivityworkTabDao activityformdao) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public WfParticipatorDao getParticipatorDao() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setParticipatorDao(WfParticipatorDao participatorDao) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public WfJumpLimitDao getJumplimitdao() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setJumplimitdao(WfJumpLimitDao jumplimitdao) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public WfActivityDao getActivitydao() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setActivitydao(WfActivityDao activitydao) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved or is not a field\n");
    }

    @Override
    public void doSaveWfActivity(final WfActivity activity) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void doUpdateWfActivity(WfActivity activity) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void doDeleteWfActvity(WfActivity activity) {
        throw new Error("Unresolved compilation problems: \n\tThe method updateWfActivityByHql(String, Object[]) in the type WfActivityDao is not applicable for the arguments (String, String, Integer)\n\tThe method updateWfActivityByHql(String, Object[]) in the type WfActivityDao is not applicable for the arguments (String, String)\n");
    }

    @Override
    public int doUpdateWfActivityByHql(String hql, Object... values) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<WfActivity> findWfActivityByHql(Map params, String orderBy, String order) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public WfActivity findWfActivityByid(String id) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<WfActivity> findWfActivityPageByHql(Map params, int rowStartIdx, int rowCount,
            String orderBy, String order) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public Object returnAggregationFunValue(String aggregationFun, Map params, String field, String fun) {
        throw new Error("Unresolved compilation problem: \n");
    }

    private String BuildWhere(Map<String, Object> params, String order, String field) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public List<WfActivity> findJumpActivityByactivityid(String activityid) {
        throw new Error("Unresolved compilation problem: \n\tThe method findWfJumpLimitByHql(String, Object[]) in the type WfJumpLimitDao is not applicable for the arguments (String, String)\n");
    }

    @Override
    public List<WfActivityworkTab> findWorkTabByactivityid(String activityid) {
        throw new Error("Unresolved compilation problem: \n\tThe method findWfActivityformByHql(String, Object[]) in the type WfActivityworkTabDao is not applicable for the arguments (String, String)\n");
    }

    @Override
    public Map<String, Object> getCountersignInfoByactivityid(String activityid) {
        throw new Error("Unresolved compilation problem: \n\tThe method findWfParticipatorByHql(String, Object[]) in the type WfParticipatorDao is not applicable for the arguments (String, String)\n");
    }

    @Override
    public List<WfActivity> find(String hql, Object... values) {
        return dao.find(hql, values);
    }
}
