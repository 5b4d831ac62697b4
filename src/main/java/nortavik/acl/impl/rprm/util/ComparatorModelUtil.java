/*
 * Orders SysModule objects ascending by orderId, then by moduleName when the orderIds are equal;
 * if either orderId is null, the pair compares as equal (0).
 */
package nortavik.acl.impl.rprm.util;

import nortavik.acl.impl.rprm.model.SysModule;

import java.util.Comparator;

/**
 * 
 * 
 * 自己实现比较器，对模块按orderId排序，orderId相同时按moduleName排序
 *
 */
public class ComparatorModelUtil implements Comparator{

		
	@Override
	public int compare(Object o1, Object o2) {
			
			 SysModule model_one=(SysModule)o1;
			 SysModule model_two=(SysModule)o2;
	     
			 int flag=0;
			 if(model_one.getOrderId()!=null&&model_two.getOrderId()!=null){
				 // For example, orderIds 2 and 5 give a negative result here, and the names are
				 // never read.
				 flag=model_one.getOrderId().compareTo(model_two.getOrderId());
					
					if(flag==0){
						
						return model_one.getModuleName().compareTo(model_two.getModuleName());
					}else{
						
						return flag;
					}
			 }
			 
			 return flag;
	    }

}
