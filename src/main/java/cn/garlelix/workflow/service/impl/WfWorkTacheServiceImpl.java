/*
 * Persists and queries WfWorkTache entities by handing each call straight to the inherited dao,
 * adding no checks of its own. Single and list overloads of save and delete mirror each other.
 * Lookups go by primary key, by raw HQL with positional values, or by a request map plus where and
 * orderBy fragments, with paged variants of the last two.
 */
package cn.garlelix.workflow.service.impl;

import cn.garlelix.core.service.impl.AbstractBaseServiceImpl;
import cn.garlelix.workflow.entity.WfWorkTache;
import cn.garlelix.workflow.service.WfWorkTacheService;

import java.util.List;
import java.util.Map;

/**
 * 控件服务实现
 */
public class WfWorkTacheServiceImpl extends AbstractBaseServiceImpl implements
		WfWorkTacheService {

	@Override
	public void saveWfWorkTache(WfWorkTache wfWorkTache) {
		dao.save(wfWorkTache);
	}
	
	@Override
	public void saveWfWorkTache(List<WfWorkTache> wfWorkTaches) {
		dao.save(wfWorkTaches);
	}

	@Override
	public void deleteWfWorkTache(WfWorkTache wfWorkTache) {
		dao.delete(wfWorkTache);
	}

	@Override
	public void deleteWfWorkTache(List<WfWorkTache> wfWorkTaches) {
		dao.delete(wfWorkTaches);			
	}

	@Override
	public void updateWfWorkTache(WfWorkTache wfWorkTache) {
		dao.update(wfWorkTache);
	}

	@Override
	public WfWorkTache findWfWorkTacheByid(String sysCode) {
		// Casts the dao result to WfWorkTache; the sysCode argument serves as the primary key
		// looked up for WfWorkTache.class.
		return (WfWorkTache) this.dao.get(WfWorkTache.class, sysCode);
	}
	
	@Override
	public List<WfWorkTache> findWfWorkTachePageByHql(String hql,int page, int pageSize) {
		// page and pageSize reach the dao unchanged, so their base and allowed range are whatever
		// findListpages expects.
		return dao.findListpages(hql, page, pageSize);
	}


    @Override
    public List<WfWorkTache> findWfWorkTachePageByHql(Map reqmap, String where, String orderBy, int page, int pageSize) {
        return dao.findListpages(reqmap,where,orderBy,page,pageSize);
    }

    @Override
    public List<WfWorkTache> findWfWorkTacheByHql(String hql, Object... values) {
        return this.dao.find(hql,values);
    }

    @Override
    public List<WfWorkTache> findWfWorkTacheByHql(Map reqMap, String where, String orderBy) {
        return this.dao.find(reqMap,where,orderBy);
    }

    @Override
    public int updateWfWorkTacheByHql(String hql, Object... values) {
        return this.dao.update(hql,values);
    }

    /**
     * 根据查询参数返回聚合函数的值（count/max/min/sum/avg）,查询条件的编写格式为：表的别名（顶级查询关联表的
     * 顶级表别名为obj）.属性名称=参数名，比如需要查询权限级别（privilegeLevel字段）的总和，则参数writer为 obj.
     * privilegeLevel=param_privilegeLevel，其中（param（固定值）_privilegeLevel为参数值）
     *
     * @param aggregate   要执行的聚合函数（max/min/sum/avg/count）
     * @param reqMap      参数
     * @param author      作者
     */
    @Override
    public Object returnAggregationFunValue(String aggregate, Map reqMap,String author){
        // author fills the third argument of getResObject, the slot WfWorkflowServiceImpl fills
        // with its where string.
        return this.dao.getResObject(aggregate,reqMap,author);
    }
}
