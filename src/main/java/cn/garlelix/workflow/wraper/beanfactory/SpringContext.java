package cn.garlelix.workflow.wraper.beanfactory;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Spring 上下文的静态持有者：需在 Spring 配置中声明为 bean，容器启动时注入上下文，
 * 供不受 Spring 管理的工作流引擎和 Action 通过 ServiceBeanFactory 取 bean。
 */
public class SpringContext implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static ApplicationContext getContext() {
		return context;
	}
}
