/*
 * Manages SysCode records through the DAO inherited from BaseServiceSupport, using a soft-delete
 * flag. Saving sets isDel to 0 and a creation date, and deleting runs an HQL update that sets
 * isDel to 1. The full listing and the field-by-field update only touch rows with isDel 0.
 * Searches turn a condition map, extra where text and an order string into an HQL tail through
 * BuildWhere, which getOneValue also uses to build aggregate SQL. A second DAO, for code types, is
 * set through its setter and only used to look up a code's type.
 */
package nortavik.acl.impl.hrm.service.impl;

import nortavik.acl.impl.hrm.dao.SysCodeDao;
import nortavik.acl.impl.hrm.dao.SysCodeTypeDao;
import nortavik.acl.impl.hrm.model.SysCode;
import nortavik.acl.impl.hrm.model.SysCodeType;
import nortavik.acl.impl.hrm.service.SysCodeService;
import nortavik.acl.impl.hrm.vo.SysCodeVo;
import nortavik.core.service.impl.BaseServiceSupport;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SysCodeServiceImpl extends BaseServiceSupport<SysCodeDao,SysCodeVo,SysCode> implements SysCodeService  {
    private SysCodeTypeDao codeType ;

    public SysCodeTypeDao getcodeType() {
            return codeType;
    }
    public void setcodeType(SysCodeTypeDao codeType) {
            this.codeType = codeType;
    }
    /**
     * A null code is ignored; otherwise the code is marked live and stamped with the current time
     * before the DAO saves it.
     */
    public void dosaveSysCode(SysCode code) {
            if(code!=null){
                code.setIsDel(0);
                code.setCreateDate(new Date());
                dao.dosaveSysCode(code);
            }
    }
    public SysCode findSysCodeByid(String id) {
            return dao.findSysCodeByid(id);
    }
    public List<SysCode> findAllSysCodeinfo() {
            return  dao.findSysCodeByhql("from SysCode where isDel = 0");
    }
    /**
     * Soft delete: the row stays and only isDel is set to 1 by id through the HQL overload. The
     * flag is also set on the passed object, so the caller's copy matches.
     */
    public void dodeleteSysCode(SysCode code) {
            if(code!=null){
                    code.setIsDel(1);
                    doupdateSysCode("update SysCode set isDel=1 where codeID=?",code.getCodeID());

            }


    }
    /**
     * Writes every editable column by id, sets lastUpdate to now and returns what the DAO reports;
     * the isDel=0 clause leaves soft-deleted codes unchanged.
     */
    public int doupdateSysCode(SysCode code) {
            return   dao.doupdateSysCode("update SysCode set codeNum=?,parentCode=?,codeName=?,pinShort=?,fullName=?,codeDesc=?, " +
                            "codeLevel=?,orderId=?,createDate=?,lastUpdate=?,codeType=? where isDel=0 and codeID=?",
                    code.getCodeNum(),code.getParentCode(),code.getCodeName(),code.getPinShort(),
                    code.getFullName(),code.getCodeDesc(),code.getCodeLevel(),code.getOrderId(),code.getCreateDate(),
                    new Date(),code.getCodeType(),code.getCodeID()
                    );
    }
    public void doupdateCode(SysCode code) {
            code.setLastUpdate(new Date());
            dao.doupdateSysCode(code);
    }
    public int doupdateSysCode(String hql,Object... object) {
            return dao.doupdateSysCode(hql, object);
    }
    public List<SysCode> findSysCodeByhql(String strHql) {
            return  dao.findSysCodeByhql(strHql);
    }
    public List<SysCode> findSysCodeBysql(String strSql) {
            return  dao.findSysCodeBysql(strSql);
    }
    /**
     * The id must name an existing code that has a code type; otherwise dereferencing the result
     * throws NullPointerException.
     */
    public SysCodeType getCodeTypeBycodeId(String codeID) {
            SysCode code = null;
            code= findSysCodeByid(codeID);
            String codeTypeID = code.getCodeType().getCodeTypeID();
            SysCodeType codetype= codeType.findSysCodeTypeByid(codeTypeID);
            return codetype;
    }
    /**
     * A plain lookup by id, so soft-deleted codes still count as existing.
     */
    public boolean isExistSysCode(String id) {
            return dao.findSysCodeByid(id)!=null;
    }

    public Object getOneValue(String sql) {
            return dao.getOneValue(sql);
    }


    public List<SysCode> findSysCodePageByhql(String strHql, Map condition,
            int page, int rowNum) {
            return dao.findSysCodePageByhql(strHql, condition, page, rowNum);
    }
    public List<SysCode> findSysCodePageByhql(
            Map condition,
            String extraWhere,
            String orderStr,
            int page,
            int rowNum) {

            String where=BuildWhere(condition,extraWhere,orderStr);
            return dao.findSysCodePageByhql("from SysCode "+where,page,rowNum);
    }

    /**
     * Here orderStr comes before extraWhere, the reverse of the paged overload above, and the
     * result is not paged.
     */
    public List<SysCode> findSysCodePageByhql(
            Map condition,
            String orderStr,
            String extraWhere
            ) {
        String where=BuildWhere(condition,extraWhere,orderStr);
        return dao.findSysCodeByhql("from SysCode "+where);

    }

    //由条件、附加条件和排序拼接where子句
    private String BuildWhere(Map<String, Object> condition,String extraWhere,String orderStr){
        // Each entry becomes field=value followed by '  and '. Numbers go in as they are, strings
        // are quoted with inner single quotes doubled, and null becomes the word null. Example:
        // {codeName:"O'K", orderId:3} with no extra text gives " where codeName='O''K'  and
        // orderId=3   ".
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
        // With extra text the last 'and' is kept, so it joins the fragment to the map conditions.
        if (extraWhere!=null&&!"".equals(extraWhere)) {
                sb.append(extraWhere);
        }else{
                //去掉末尾的and
                if (sb.length()!=0) {
                    // Deletes the three letters of the trailing 'and' and leaves only spaces
                    // behind.
                    sb.delete(sb.length()-4, sb.length()-1);
                }
        }

        String where = sb.length()==0?"":" where "+sb;
        // orderStr is appended as given, so it must carry its own leading space and 'order by'.
        if (orderStr!=null&&orderStr!="") {
            where += orderStr;
        }
        return where;
    }

    /**
     * Builds "select <aggregate> from <table>" plus the unordered where part. For example
     * ("count(*)", "T", {isDel:0}, null) gives "select count(*) from T  where isDel=0   ", and the
     * DAO returns the single value.
     */
    public Object getOneValue(String aggregate,String tableName,Map conds,String extraWhere) {

        String sql="select "+aggregate+" from "+tableName;
        String where=BuildWhere(conds,extraWhere,null);
        return dao.getOneValue(sql+" "+where);
    }

}
