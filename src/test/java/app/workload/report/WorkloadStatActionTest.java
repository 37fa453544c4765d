package app.workload.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.struts2.junit.StrutsSpringJUnit4TestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.opensymphony.xwork2.ActionProxy;

/**
 * 经 Struts 映射与 Spring 上下文打开工作量统计页面
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:applicationContext.xml")
public class WorkloadStatActionTest extends StrutsSpringJUnit4TestCase<WorkloadStatAction>
{
	@Test
	public void pageOpens() throws Exception
	{
		ActionProxy proxy = getActionProxy("/workload/workloadStat.action");
		assertEquals("success", proxy.execute());
		assertNotNull(readField(proxy.getAction(), "dao"));
	}

	static Object readField(Object target, String name) throws Exception
	{
		java.lang.reflect.Field field = WorkloadStatAction.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}
}
