/*
 * Declares the service contract for code values (SysCode). It covers saving, lookup by id,
 * deletion, updates from an entity or from an HQL string with positional arguments, HQL and SQL
 * queries, and paged queries built from a condition map. It also extends the base entity service
 * for SysCode and the facade over SysCodeVo, so implementers supply those operations too.
 */
package nortavik.acl.impl.hrm.service;

import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.model.SysCodeType;
import nortavik.acl.impl.hrm.vo.SysCodeVo;
import nortavik.core.service.BaseService;
import nortavik.core.service.BaseServiceFacade;

import java.util.List;
import java.util.Map;

public interface SysCodeService extends BaseServiceFacade<SysCodeVo>, BaseService<SysCode> {


    //保存代码值
    public void dosaveSysCode(SysCode code) ;
    //根据ID获取代码值
    public SysCode findSysCodeByid(String id) ;
    //查找所有的代码值
    public List<SysCode> findAllSysCodeinfo() ;
    //删除代码值
    public void dodeleteSysCode(SysCode code);
    // 使用hql更新一个sysCode
    public int doupdateSysCode(String hql,Object... object);
    /**
     * Takes the entity like doupdateCode does, but declares an int result where doupdateCode
     * declares none.
     */
    public int doupdateSysCode(SysCode code);
    //修改代码值
    public void doupdateCode(SysCode code);
    //根据HQL查询代码值
    public List<SysCode> findSysCodeByhql(String strHql) ;
    //根据sql查找代码
    public List<SysCode> findSysCodeBysql(String strSql) ;
    //根据codeID得到codeType对象
    public SysCodeType getCodeTypeBycodeId(String codeID)  ;
    //判断是否存在相应ID的代码值
    public boolean isExistSysCode(String id) ;
    //根据sql语句获取单个值
    public Object getOneValue(String sql);

    public Object getOneValue(String aggregate, String tableName, Map conds,
            String extraWhere) ;

    public List<SysCode> findSysCodePageByhql(String strHql, Map condition,
            int page, int rowNum);

    public List<SysCode> findSysCodePageByhql(Map condition,
            String extraWhere,
            String orderStr,
            int page,
            int rowNum);

    /**
     * Here orderStr comes before extraWhere, the reverse of the three-argument SysCodeTypeService
     * method, so callers passing two Strings must match this order.
     */
    public List<SysCode> findSysCodePageByhql(
            Map condition,
            String orderStr,
            String extraWhere);

}
