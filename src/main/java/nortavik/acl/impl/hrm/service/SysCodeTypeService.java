/*
 * Declares the service contract for code types (SysCodeType), mirroring SysCodeService with save,
 * lookup, delete, update, HQL/SQL and paged queries, and single-value queries. It adds
 * getCodeValuesById, which returns SysCode values for a type id. Unlike the code-value service,
 * its HQL finder also accepts positional values.
 */
package nortavik.acl.impl.hrm.service;

import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.model.SysCodeType;
import nortavik.acl.impl.hrm.vo.SysCodeTypeVo;
import nortavik.core.service.BaseService;
import nortavik.core.service.BaseServiceFacade;

import java.util.List;
import java.util.Map;

public interface SysCodeTypeService extends BaseServiceFacade<SysCodeTypeVo>,BaseService<SysCodeType>{
    //保存代码类型
    public void dosaveSysCodeType(SysCodeType codeType);
    //根据ID获取类型
    public SysCodeType findSysCodeTypeByid(String id) ;
    //查找所有的代码类型
    public List<SysCodeType> findAllSysCodeTypeinfo();
    //删除代码类型
    public void dodeleteSysCodeType(SysCodeType codeType);
    //根据hql查找代码类型
    public List<SysCodeType> findSysCodeTypeByhql(String strHql, Object... values);

    //使用hql更新实体
    public int doupdateSysCodeType(String hql, Object... object);
    //修改代码类型
    public int doupdateSysCodeType(SysCodeType codeType);

    /**
     * Takes the same SysCodeType parameter as the int-returning doupdateSysCodeType above, but
     * declares no result.
     */
    public void doupdateCodeType(SysCodeType codeType);
    //根据sql查找代码类型
    public List<SysCodeType> findSysCodeTypeBysql(String strSql) ;
    //根据一个代码类型ID查找其下的所有代码值
    public List<SysCode> getCodeValuesById(String codeTypeID);
    //判断是否存在相应ID的代码类型
    public boolean isExistSysCodeType(String id);

    /**
     * Takes an HQL string plus a condition map; page and rowNum are the paging inputs.
     */
    public List<SysCodeType> findSysCodeTypePageByhql(String strHql, Map condition,
            int page, int rowNum);

    public List<SysCodeType> findSysCodeTypePageByhql(Map condition,
            String extraWhere,
            String orderStr,
            int page,
            int rowNum);

    /**
     * Unpaged overload; extraWhere precedes orderStr here, the reverse of SysCodeService's
     * three-argument findSysCodePageByhql.
     */
    public List<SysCodeType> findSysCodeTypePageByhql(
            Map condition,
            String extraWhere,
            String orderStr);

    public Object getOneValue(String sql);

    /**
     * Same signature as SysCodeService.getOneValue with aggregate, table name, conditions and
     * extra where text.
     */
    public Object getOneValue(String aggregate, String tableName, Map conds,
            String extraWhere);



}
