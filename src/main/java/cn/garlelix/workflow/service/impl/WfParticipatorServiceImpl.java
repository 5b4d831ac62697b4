package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfParticipator;
import cn.garlelix.workflow.service.WfParticipatorService;

import java.util.List;
import java.util.Map;

public class WfParticipatorServiceImpl extends AbstractBaseServiceImpl implements WfParticipatorService {

    public WfParticipatorServiceImpl(){
        throw new Error("Unresolved compilation problems: \n\tThe import cn.garlelix.core cannot be resolved\n\tAbstractBaseServiceImpl cannot be resolved to a type\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n\tdao cannot be resolved\n");
    }
    @Override
    public void saveWfParticipator(WfParticipator pitor) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void saveWfParticipator(List<WfParticipator> pitors) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void updateWfParticipator(WfParticipator pitor) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void updateWfParticipatorByHql(String hql, Object... handler) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void deleteWfParticipator(WfParticipator pitor) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public void deleteWfParticipator(List<WfParticipator> pitors) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfParticipator> findWfParticipatorByHql(String hql,
                                                        Object... handler) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfParticipator> findWfParticipatorByHql(Map map, String where, String orderBy) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

	/* (non-Javadoc)
	 * @see cn.garlelix.workflow.service.WfParticipatorService#findWfParticipatorPageByHql(java.lang.String, int, int)
	 */
    @Override
    public List<WfParticipator> findWfParticipatorPageByHql(String hql,
                                                            int fristResult, int maxresult) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfParticipator> findWfParticipatorPageByHql(Map map, String where, String orderBy, int fristResult, int maxresult) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public Object returnAggregationFunValue(String aggFunName, Map map, String where) {
        throw new Error("Unresolved compilation problem: \n\tdao cannot be resolved\n");
    }

    @Override
    public List<WfParticipator> find(String hql, Object... values) {
        return dao.find(hql, values);
    }
}
