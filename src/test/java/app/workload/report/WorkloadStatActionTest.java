/*
 * Drives the workload report action through its Struts mappings inside the Spring context, then
 * checks the database and the written Excel file. clearTables runs before each test: it empties
 * the tables, inserts one default parameter row and three users, and each test then seeds its own
 * rows with plain SQL. generate posts a date range, runs the generate action and reads both sheets
 * back. filled turns one person's row into a compact string for the assertions. Sheet 0 holds
 * counts and sheet 1 holds scores, and the assertions expect 张三, 李四 and 王五 on the first three data
 * rows.
 */
package app.workload.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.struts2.junit.StrutsSpringJUnit4TestCase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.opensymphony.xwork2.ActionProxy;

import app.core.biz.workload.model.WorkloadStat;
import frm.ssh.exception.AppException;
import jxl.Cell;
import jxl.Workbook;

/**
 * 经 Struts 映射与 Spring 上下文执行工作量统计的各项操作，数据在测试库 workload_test 中
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:applicationContext.xml")
public class WorkloadStatActionTest extends StrutsSpringJUnit4TestCase<WorkloadStatAction>
{
	/**
	 * Rebuilt before every test from the context's DataSource, so seeding and checks go straight
	 * to the database, apart from the action's Hibernate session.
	 */
	private JdbcTemplate jdbc;

	@Before
	public void clearTables()
	{
		jdbc = new JdbcTemplate(applicationContext.getBean(DataSource.class));
		// The default-values insert gives every parameter its column default; tests then raise
		// single parameters with update.
		jdbc.execute("truncate sys_user, sys_organ, tab_dzczjl, tab_gzptjjl, tab_xsqk, tab_ycgz, tab_sbqxjl, tab_sbsylh, "
				+ "tab_gzrwd, tab_blqdz, tab_dzczyg, tab_gzyg, tab_high, tab_jjb, tab_key, tab_sjzsqk, tab_txjk, tab_zaqhdqk, "
				+ "tab_gzltj, tab_gzltjpara; insert into tab_gzltjpara default values;"
				+ "insert into sys_user values (1, '张三', 1), (2, '李四', 2), (3, '王五', 3);"
				+ "insert into sys_organ values (10, '220'), (20, '110')");
	}

	@Test
	public void pageOpens() throws Exception
	{
		ActionProxy proxy = getActionProxy("/workload/workloadStat.action");
		assertEquals("success", proxy.execute());
		// Reading the private dao field by reflection checks that Spring injected the DAO into the
		// action that Struts created.
		java.lang.reflect.Field dao = WorkloadStatAction.class.getDeclaredField("dao");
		dao.setAccessible(true);
		assertNotNull(dao.get(proxy.getAction()));
	}

	// 生成报表，返回 [工作表][人员][列] 的单元格内容
	private String[][][] generate(String startDate, String endDate) throws Exception
	{
		// Struts binds these onto record before the action runs; dates are yyyy-MM-dd strings, and
		// the start may be empty.
		request.setParameter("record.startDate", startDate);
		request.setParameter("record.endDate", endDate);
		ActionProxy proxy = getActionProxy("/workload/workloadStat_generateStatistics.action");
		assertEquals("success", proxy.execute());
		WorkloadStat record = ((WorkloadStatAction) proxy.getAction()).getRecord();
		assertEquals("工作量统计", record.getTitle());
		// The saved row's fileName must match the exposed record, so the file opened below is the
		// one the database points to.
		assertEquals(record.getFileName(), jdbc.queryForObject("select fileName from tab_gzltj where id = ?", String.class, record.getId()));
		// The path is relative to the working directory, so the tests must run from the project
		// root.
		Workbook book = Workbook.getWorkbook(new File("target/" + record.getFileName()));
		String[][][] cells = new String[2][3][27];
		for (int s = 0; s < 2; s++)
		{
			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 27; j++)
				{
					// getCell takes the column first and then the row; i + 4 puts person i on row
					// 4, 5 or 6, and rows 0 to 3 are not read.
					Cell cell = book.getSheet(s).getCell(j, i + 4);
					cells[s][i][j] = cell.getContents();
				}
			}
		}
		book.close();
		return cells;
	}

	// 某人非空列的 "列=值"
	private static String filled(String[] row)
	{
		List<String> filled = new ArrayList<String>();
		// Column 0 holds the name and is always kept, so a row with no values reads as just the
		// name.
		filled.add(row[0]);
		for (int j = 1; j < 27; j++)
		{
			// Only empty cells are dropped; an explicit 0.00 still shows, as in
			// emptyStartDateHasNoLowerBound.
			if (!"".equals(row[j]))
				filled.add(j + "=" + row[j]);
		}
		return String.join(" ", filled);
	}

	@Test
	public void generateScoresUsersInRange() throws Exception
	{
		// operateScore = 2 makes the column 5 score twice its count. The 2026-11-30 operation row
		// and the 2027-01-01 patrol row lie outside the range and must add nothing.
		jdbc.execute("update tab_gzltjpara set operateScore = 2;"
				+ "insert into tab_dzczjl (flsj, czkssj, czjssj, czcs, tpr, czr, jhr, jhrname) values "
				+ "('2026-12-10 10:00', '2026-12-10 10:00', '2026-12-10 11:00', 3, '1', '1,2', '3', '王五'),"
				+ "('2026-12-11 20:00', '2026-12-11 20:00', '2026-12-11 21:00', 2, null, '2', '3', '王五'),"
				+ "('2026-11-30 10:00', '2026-11-30 10:00', '2026-11-30 11:00', 1, '2', null, null, null);"
				+ "insert into tab_xsqk (kssj, xslx, bdz, xsry) values ('2026-12-12 09:00', '2', 10, '1'), ('2027-01-01 09:00', '2', 10, '1')");
		String[][][] cells = generate("2026-12-01", "2026-12-31");
		// 得分
		assertEquals("张三 1=1.00 2=3.00 5=1.00 6=1.50 16=1.00", filled(cells[1][0]));
		assertEquals("李四 5=4.00 6=4.50", filled(cells[1][1]));
		assertEquals("王五 7=2.50 8=6.00", filled(cells[1][2]));
		// 次数
		assertEquals("张三 1=1.00 2=3.00 5=0.50 6=1.50 16=1.00", filled(cells[0][0]));
		assertEquals("李四 5=2.00 6=4.50", filled(cells[0][1]));
		assertEquals("王五 7=2.50 8=6.00", filled(cells[0][2]));
	}

	@Test
	public void emptyStartDateHasNoLowerBound() throws Exception
	{
		// Only the 2027 row, which falls after endDate, is excluded, so 李四's column 1 reads 1.00.
		jdbc.execute("insert into tab_dzczjl (flsj, tpr) values ('2020-01-01 10:00', '2'), ('2027-01-01 10:00', '2')");
		assertEquals("李四 1=1.00 2=0.00", filled(generate("", "2026-12-31")[1][1]));
	}

	@Test
	public void recordKindsAndStations() throws Exception
	{
		// Seeds several record kinds across organs 10 and 20, so that each case must land in its
		// own column.
		jdbc.execute("insert into tab_gzptjjl (xkgzsj, lx, yxzbry, xkszby, zjszby) values "
				+ "('2026-12-05 10:00', '2', '1', '2', '3'), ('2026-12-05 10:00', '3', '1', '2', '3'), ('2026-12-05 10:00', '1', '1', '2', '3');"
				+ "insert into tab_xsqk (kssj, xslx, bdz, xsry) values "
				+ "('2026-12-05 10:00', '2', 10, '1'), ('2026-12-05 10:00', '2', 20, '1,2'), ('2026-12-05 10:00', '1', 10, '1');"
				+ "insert into tab_ycgz (clsj, clr) values ('2026-12-05 10:00', '1'), ('2026-12-05 23:00', '1');"
				+ "insert into tab_sbqxjl (fxrq, qxlb, dyfxr) values ('2026-12-05 10:00', '1', '1'), ('2026-12-05 10:00', '2', '1'), "
				+ "('2026-12-05 10:00', '3', '1'), ('2026-12-05 10:00', '4', '1'), ('2026-12-05 10:00', '5', '1');"
				+ "insert into tab_sbsylh (rq, bdz, zby) values ('2026-12-05 10:00', 10, '1'), ('2026-12-05 10:00', 20, '1')");
		String[][] scores = generate("2026-12-01", "2026-12-31")[1];
		// The organ 20 patrol lists xsry '1,2', so 张三 and 李四 each get 0.50 in column 17.
		assertEquals("张三 11=1.00 16=1.00 17=0.50 18=1.00 19=2.50 20=1.00 21=1.00 22=1.00 23=1.00 24=1.00 25=1.00", filled(scores[0]));
		assertEquals("李四 12=1.00 14=1.00 17=0.50", filled(scores[1]));
		assertEquals("王五 13=1.00 15=1.00", filled(scores[2]));
	}

	// 第 26 列：各表创建记录数 × otherScore
	@Test
	public void otherCountsCreatedRecords() throws Exception
	{
		// The 2026-11-30 task row is out of range, and the row with a null cjrid belongs to
		// nobody.
		jdbc.execute("update tab_gzltjpara set otherScore = 2.5;"
				+ "insert into tab_gzrwd (cjsj, cjrid) values ('2026-12-03 08:00', 1), ('2026-12-04 08:00', 1), ('2026-11-30 08:00', 1);"
				+ "insert into tab_key (cjsj, cjrid) values ('2026-12-03 08:00', 1), ('2026-12-03 08:00', 3);"
				+ "insert into tab_zaqhdqk (cjsj, cjrid) values ('2026-12-03 08:00', null);"
				+ "insert into tab_xsqk (cjsj, cjrid) values ('2026-12-03 08:00', 1);"
				+ "insert into tab_sbsylh (cjsj, cjrid) values ('2026-12-03 08:00', 1)");
		String[][][] cells = generate("2026-12-01", "2026-12-31");
		// 7.50 is 3 counted creations × otherScore 2.5, and the count sheet shows those 3; 王五's
		// single key row gives 2.50.
		assertEquals("张三 26=7.50", filled(cells[1][0]));
		assertEquals("张三 26=3.00", filled(cells[0][0]));
		assertEquals("王五 26=2.50", filled(cells[1][2]));
	}

	// 导出失败时报错，不保存指向坏文件的记录
	@Test
	public void failedExportSavesNoRecord() throws Exception
	{
		// The template is overwritten with plain text so that the export fails; the original bytes
		// are kept so it can be put back.
		Path template = Paths.get("src/main/resources/template/gzltj.xls");
		byte[] bytes = Files.readAllBytes(template);
		Files.write(template, "not a workbook".getBytes());
		request.setParameter("record.startDate", "2026-12-01");
		request.setParameter("record.endDate", "2026-12-31");
		try
		{
			getActionProxy("/workload/workloadStat_generateStatistics.action").execute();
			// fail() throws AssertionError, which the AppException catch does not take, so an
			// action that succeeds fails the test.
			fail();
		}
		catch (AppException e)
		{
		}
		finally
		{
			// Restoring the template in finally keeps later tests, which read the same file,
			// working even if this one fails.
			Files.write(template, bytes);
		}
		// Checked after the failed run: no report row may remain in the table.
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from tab_gzltj", Integer.class));
	}

	@Test
	public void downloadSendsReportFile() throws Exception
	{
		// The template serves as a known valid workbook; it is copied into target/ and its bytes
		// become the expected response body.
		byte[] bytes = Files.readAllBytes(Paths.get("src/main/resources/template/gzltj.xls"));
		Files.write(Paths.get("target/download.xls"), bytes);
		// returning id hands back the generated key so that the request can name the row.
		Long id = jdbc.queryForObject("insert into tab_gzltj (title, fileName) values ('工作量统计', 'download.xls') returning id", Long.class);
		request.setParameter("recordId", id.toString());
		executeAction("/workload/workloadStat_prepareDownload.action");
		assertArrayEquals(bytes, response.getContentAsByteArray());
		assertEquals("application/vnd.ms-excel", response.getContentType());
		// Only the quoted .xls ending of the header is checked, so the name before it is left
		// free.
		assertTrue(response.getHeader("Content-Disposition").endsWith(".xls\""));
	}

	@Test
	public void deleteRemovesRecord() throws Exception
	{
		Long id = jdbc.queryForObject("insert into tab_gzltj (title) values ('工作量统计') returning id", Long.class);
		request.setParameter("recordId", id.toString());
		// DEL-SUCCESS is the expected result name, and the final assertion checks that it
		// redirects back to the list page.
		assertEquals("DEL-SUCCESS", getActionProxy("/workload/workloadStat_deleteRecord.action").execute());
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from tab_gzltj where id = ?", Integer.class, id));
		assertTrue(response.getRedirectedUrl().endsWith("/workload/workloadStat.action"));
	}
}
