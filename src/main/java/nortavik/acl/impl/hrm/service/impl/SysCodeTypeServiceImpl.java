/*
 * Manages SysCodeType records with the same soft-delete flag as the codes, and uses the code DAO
 * to reach the codes of a type. Deleting a type first flags the type row, then loads the codes
 * pointing at it and flags each one with its own update, so a type and its codes are hidden
 * together. Searches build their HQL tail with BuildWhere from a condition map, extra where text
 * and an order string, and getOneValue reuses it for aggregate SQL.
 */
package nortavik.acl.impl.hrm.service.impl;

import nortavik.acl.impl.hrm.dao.SysCodeDao;
import nortavik.acl.impl.hrm.dao.SysCodeTypeDao;
import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.model.SysCodeType;
import nortavik.acl.impl.hrm.service.SysCodeTypeService;
import nortavik.acl.impl.hrm.vo.SysCodeTypeVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SysCodeTypeServiceImpl extends BaseServiceSupport<SysCodeTypeDao,SysCodeTypeVo,SysCodeType> implements SysCodeTypeService  {
    /**
     * Code DAO set through setCodeValues; used by the cascade in dodeleteSysCodeType and by
     * getCodeValuesById.
     */
    private SysCodeDao codeValues;

    public SysCodeDao getCodeValues() {
            return codeValues;
    }
    public void setCodeValues(SysCodeDao codeValues) {
            this.codeValues = codeValues;
    }
    /**
     * A null type is ignored; otherwise it is marked live and given the current time as its
     * creation date.
     */
    public void dosaveSysCodeType(SysCodeType codeType) {
            if(codeType!=null){
                    codeType.setIsDel(0);
                    codeType.setCreateDate(new Date());
                    dao.dosaveSysCodeType(codeType);
            }
    }
    public SysCodeType findSysCodeTypeByid(String id) {
            return dao.findSysCodeTypeByid(id);
    }
    public List<SysCodeType> findAllSysCodeTypeinfo() {
            return dao.findSysCodeTypeByhql("from SysCodeType where isDel = 0");
    }
    public void dodeleteSysCodeType(SysCodeType codeType) {
            if(codeType!=null){
                    codeType.setIsDel(1);
                    doupdateSysCodeType("update SysCodeType set isDel=1 where codeTypeID=?", codeType.getCodeTypeID() );
                    // The query does not filter on isDel, so codes that are already flagged are
                    // flagged again, which leaves them as they were.
                    List<SysCode> codeValue = codeValues.findSysCodeByhql("from SysCode a where codeType.codeTypeID=?", codeType.getCodeTypeID());
                    for (int i = 0; i < codeValue.size(); i++) {
                            SysCode temp = codeValue.get(i);
                            if(temp!=null){
                                    temp.setIsDel(1);
                                    codeValues.doupdateSysCode("update SysCode set isDel=1 where codeID=?", temp.getCodeID());
                            }
                    }
            }
    }
    public List<SysCodeType> findSysCodeTypeByhql(String strHql,Object... values) {
            return  dao.findSysCodeTypeByhql(strHql, values);
    }
    /**
     * Writes the editable columns by id with lastUpdate set to now; the isDel=0 clause leaves
     * soft-deleted types untouched.
     */
    public int doupdateSysCodeType(SysCodeType codeType) {
            return dao.doupdateSysCodeType("update SysCodeType set typeName=?,codeTypeDesc=?,tableName=?,parentCodeTypeID=?,parentTypeName=?" +
                            " ,orderId=?,createDate=?,lastUpdate=? where isDel=0 and codeTypeID=? ", codeType.getTypeName(),codeType.getCodeTypeDesc(),codeType.getTableName(),
                    codeType.getParentCodeTypeID(),codeType.getParentTypeName(),codeType.getOrderId(),codeType.getCreateDate(),new Date(),
                    codeType.getCodeTypeID() );
    }
    /**
     * Unlike doupdateCode in the code service, no lastUpdate stamp is set before the entity goes
     * to the DAO.
     */
    public void doupdateCodeType(SysCodeType codeType) {
            dao.doupdateSysCodeType(codeType);
    }
    public int doupdateSysCodeType(String hql,Object... object) {
             return dao.doupdateSysCodeType(hql, object);
    }
    public List<SysCodeType> findSysCodeTypeBysql(String strSql) {
             return dao.findSysCodeTypeBysql(strSql);
    }

    /**
     * Returns every code of the type, including those with isDel 1, since the HQL has no flag
     * filter.
     */
    public List<SysCode> getCodeValuesById(String codeTypeID) {
            String hql = "from SysCode a where codeType.codeTypeID=?";
            List<SysCode> codeValue = codeValues.findSysCodeByhql(hql, codeTypeID);
            return codeValue;
    }
    public boolean isExistSysCodeType(String id) {
             return dao.findSysCodeTypeByid(id)!=null;
    }

    public List<SysCodeType> findSysCodeTypePageByhql(String strHql, Map condition,
            int page, int rowNum) {
            // A null or empty map selects the DAO overload that takes no condition map.
            if (condition==null||condition.size()==0) {
                return dao.findSysCodeTypePageByhql(strHql, page, rowNum);
            }
            return dao.findSysCodeTypePageByhql(strHql, condition, page, rowNum);
    }


    public List<SysCodeType> findSysCodeTypePageByhql(
            Map condition,
            String extraWhere,
            String orderStr,
            int page,
            int rowNum) {
            String where=BuildWhere(condition,extraWhere,orderStr);
             return dao.findSysCodeTypePageByhql("from SysCodeType "+where,page,rowNum);
    }

    /**
     * Unpaged variant; its extraWhere and orderStr order matches the paged one here, unlike the
     * code service's unpaged method.
     */
    public List<SysCodeType> findSysCodeTypePageByhql(
            Map condition,
            String extraWhere,
            String orderStr) {
            String where=BuildWhere(condition,extraWhere,orderStr);
            return dao.findSysCodeTypeByhql("from SysCodeType "+where);
    }
    public Object getOneValue(String sql) {
            return dao.getOneValue(sql);
    }

    //由条件、附加条件和排序拼接where子句
    private String BuildWhere(Map<String, Object> condition,String extraWhere,String orderStr){
        // Same rule as in the code service: entries become field=value joined by '  and ', and
        // strings are quoted with inner single quotes doubled. Example: {typeName:"A"} with
        // extraWhere "orderId>1" gives " where typeName='A'  and orderId>1".
        StringBuilder sb= new StringBuilder();
        if (condition!=null) {
            Set<Entry<String, Object>> cmap=condition.entrySet();
            for (Entry<String, Object> entry : cmap) {
                    String keyField=entry.getKey();
                    Object valueField=entry.getValue();
                    sb.append(keyField);
                    sb.append("=");
                    if (valueField instanceof Number) {
                            sb.append(valueField);
                    }else if(valueField instanceof String){
                            sb.append("'");
                            sb.append(((String) valueField).replace("'", "''"));
                            sb.append("'");
                    }else if (valueField==null) {
                            sb.append("null");
                    }
                    sb.append("  and ");
            }
        }
        if (extraWhere!=null&&!"".equals(extraWhere)) {
                sb.append(extraWhere);
        }else{
                //去掉末尾的and
                if (sb.length()!=0) {
                    // Without extra text, this cuts the letters of the dangling 'and' and leaves
                    // the spaces.
                    sb.delete(sb.length()-4, sb.length()-1);
                }
        }

        String where = sb.length()==0?"":" where "+sb;
        // orderStr is appended as given and needs its own leading space and 'order by'.
        if (orderStr!=null&&orderStr!="") {
            where += orderStr;
        }
        return where;
}

 /**
  * Builds "select <aggregate> from <tableName>" plus the unordered where part, such as count(*)
  * over a table filtered by {isDel:0}, and the DAO returns the single value.
  */
 public Object getOneValue(String aggregate,String tableName,Map conds,String extraWhere) {

     String sql="select "+aggregate+" from "+tableName;
     String where=BuildWhere(conds,extraWhere,null);
     return dao.getOneValue(sql+" "+where);
    }



}
