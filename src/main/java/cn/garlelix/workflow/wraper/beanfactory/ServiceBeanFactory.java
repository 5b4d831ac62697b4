/*
 * Returns the bean with the given id from the context that SpringContext.getContext supplies.
 */
package cn.garlelix.workflow.wraper.beanfactory;

public class ServiceBeanFactory {
	public static Object getBean(String beanId) {
		return SpringContext.getContext().getBean(beanId);
	}
}
