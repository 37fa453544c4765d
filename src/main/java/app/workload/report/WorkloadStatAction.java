/*
 * Builds a per-person workload report for a date range, writes it to an Excel file copied from a
 * template, and stores a WorkloadStat row that points at that file; it also serves and deletes
 * saved reports. generateStatistics reads the first scoring parameter row, then scans dispatch,
 * work-ticket, site-work, anomaly, defect and device records, plus creator counts across many
 * tables. It adds score and count values into two parallel person-by-column grids. exportWorkbook
 * then loads the template, writes the grids and sets fileName, which generateStatistics saves on
 * the record afterwards. The bound record must carry a start and end date before generation runs.
 */
package app.workload.report;

import frm.ssh.exception.AppException;
import frm.ssh.web.BaseAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.core.util.ConfigUtil;
import app.core.util.DateUtil;
import app.core.util.FileNameUtil;
import app.core.util.NumberUtil;
import app.core.biz.workload.dao.CommonDao;
import app.core.biz.workload.model.WorkloadStat;
import app.core.sys.param.WorkloadParam;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 工作量统计
 */
public class WorkloadStatAction extends BaseAction 
{
	private static final long serialVersionUID = -4647594073681054487L;

	/**
	 * Injected through setDao and used for every query, save, lookup and delete in this action.
	 */
	private CommonDao dao;
	/**
	 * Supplies the start and end dates that bound every query in generateStatistics, and is then
	 * given a title and file name and saved as the report row.
	 */
	WorkloadStat record;
	/**
	 * Set by exportWorkbook to the generated spreadsheet name, and read back by generateStatistics
	 * once the export returns, so the saved record points at the file just written.
	 */
	private String fileName = "";
	/**
	 * Opened by prepareDownload on the stored report file and exposed through getDownloadStream.
	 */
	protected InputStream downloadStream;
	/**
	 * Holds the saved report title after prepareDownload; downloadFileName re-encodes it and
	 * appends .xls.
	 */
	protected String downloadName;
	// 附件ID
	private String recordId;
	/**
	 * Opened by loadTemplate and closed in the finally block of exportWorkbook, whether or not the
	 * write succeeds.
	 */
	private InputStream templateStream;
	/**
	 * Parsed from templateStream and used by writeExcel as the source that the new writable
	 * workbook is copied from.
	 */
	private Workbook templateWorkbook;

	/**
	 * Returns the success result without reading or changing any state.
	 */
	public String execute() throws AppException
	{
		return "success";
	}

	// 工作量统计
	public String generateStatistics() throws AppException
	{
		// 工作量统计参数
		List<WorkloadParam> listParam = dao.findListByHql("from TGzltjPara");
		// 取第一条工作量统计参数
		WorkloadParam param = listParam.get(0);
		// 查询人员表的ID最大值
        List<HashMap<String,Object>> userIdList = dao.findListBySql("select max(id) as id from sys_user");
		// The maximum user id plus one sizes the index array, so the largest id is a valid slot;
		// for a maximum id of 57 the array has length 58 and covers ids 0 through 57.
		int maxUserId = Integer.parseInt(String.valueOf(userIdList.get(0).get("id")))+ 1;//查询人员的最大ID,作为人员的下标避免ID变化带来的影响
		 // 派班参数列表起始时间
		int zdPbbzkssj = Integer.parseInt(param.getZdPbbzkssj().replace(":", ""));
		 // 派班参数列表结束时间
		int zdPbbzjssj = Integer.parseInt(param.getZdPbbzjssj().replace(":", ""));
		// 220电压等级机构ids
		String aqbmids = "";
		// 其他电压等级机构ids
		String faqbmids = "";
		//查询电压等级为220的机构id,以,分隔拼接
		List<HashMap<String, Object>> orgList = this.dao.getListByDHql("id as id", "dydj = '220'", null, "","TOrgan");
		// Each id is wrapped in its own pair of commas, giving a string like ",3,,12,". A later
		// search for ",12," then matches only the whole id 12 and not a longer id such as 112.
		for (HashMap<String, Object> org : orgList) 
		{
			aqbmids = aqbmids + "," + org.get("id") + ",";
		}
		//查询其他电压等级的机构id,以,分隔拼接
		List<HashMap<String, Object>> forgList = this.dao.getListByDHql("id as id","dydj != null and dydj != '0' and dydj != '220'", null, "", "TOrgan");
		for (HashMap<String, Object> forg : forgList) {
			faqbmids = faqbmids + "," + forg.get("id") + ",";
		}
		// 查询所有人员，初始化统计结果列表
		List<HashMap<String, Object>> userList = this.dao.getListByDHql("id as id, name as name","id > 0",null, "order by sortid", "TUser");
		// Next free row in the result grids; after the user loop it equals the number of users.
		int startIndex = 0;
		// 人员ID到结果行下标的映射
		int[] index = new int[maxUserId];
		// Column 0 of each row is the person's name, and columns 1 through 26 hold one scoring
		// category each, filled by the record loops below.
		String[][] resultList = new String[userList.size()][27];
		// Same shape and row order as resultList, but filled with addCount results and the raw
		// creator count, so the workbook gets a count sheet beside the score sheet.
		String[][] countList = new String[userList.size()][27];
		// Users are read in sortid order, which fixes the row order written to both sheets.
		for (HashMap<String, Object> user : userList) 
		{
			// Maps each user id to its row, so later loops can turn an id from a comma list into a
			// grid row with index[id].
			index[Integer.parseInt(user.get("id").toString())] = startIndex;//查询人员表的ID作为下标填入数组
			resultList[startIndex][0] = user.get("name").toString();
			countList[startIndex][0] = user.get("name").toString();
			startIndex = startIndex + 1;
		}
		// 查询调度操作记录
		String ddhql = "";
		// The timestamp is formatted as 'yyyy-MM-dd HH24:mi' text, which sorts in time order. The
		// text bounds therefore take every record from 00:00 on the start day through 23:59 on the
		// end day. The same pattern is reused below for each table's own time column.
		String where = "TO_CHAR(flsj,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(flsj,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Each dispatch record carries comma-separated id lists for the submitter, second
		// reviewer, operator, guardian and leader roles, plus a step count and start and end
		// times.
		List<HashMap<String, Object>> ddczjlList = this.dao.getListByDHql("czkssj as czkssj, czjssj as czjssj, czcs as czcs, "
						+ "tprname as tprname,tpr as tpr, shrname as shrname,shr2 as shr2,"
						+ "czrname as czrname, czr as czr, jhrname as jhrname, jhr as jhr, "
						+ "zbfzrname as zbfzrname, zbfzr as zbfzr", where, null, "", "TDzczjl s");
		for (HashMap<String, Object> dd : ddczjlList) 
		{
			// A missing step count is treated as 0 before it is passed to the step scoring calls.
			int czcs = (Integer) (dd.get("czcs") == null ? Integer.valueOf(0) : dd.get("czcs"));
			// Start and end times are reduced to HHmm text so they can be parsed as integers and
			// compared with the shift bounds from the parameter row.
			String czkssj = DateUtil.format((Date) dd.get("czkssj"), "HHmm");
			String czjssj = DateUtil.format((Date) dd.get("czjssj"), "HHmm");
			// A null field becomes an empty string, and splitting an empty string yields a single
			// empty element; each loop below breaks on that element, so empty fields add nothing.
			String[] tprList = (dd.get("tpr") == null ? "" : (String) dd.get("tpr")).split(",");
			String[] shr2List = (dd.get("shr2") == null ? "" : (String) dd.get("shr2")).split(",");
			String[] czrList = (dd.get("czr") == null ? "" : (String) dd.get("czr")).split(",");
			String[] jhrList = (dd.get("jhr") == null ? "" : (String) dd.get("jhr")).split(",");
			// Guardian names are split so they line up with guardian ids by position, and the
			// guardian loop checks each name against the leader names.
			String[] jhrnameList = (dd.get("jhrname") == null ? "" : (String) dd.get("jhrname")).split(",");
			String[] zbfzrList = (dd.get("zbfzr") == null ? "" : (String) dd.get("zbfzr")).split(",");
			String zbfzrname = (dd.get("zbfzrname") == null ? "" : (String) dd.get("zbfzrname"));
			// 调度提票工作量
			for (int i = 0; i < tprList.length; i++) 
			{
				// Submitters always get rate 1.0 and 1 as the last argument, so unlike the later
				// roles they do not depend on shift time or on how many people are listed. The
				// step columns also pass czcs from the record, and countList receives the same
				// arguments without the score.
				if ("".equals(tprList[i]))
					break;
				// 调度人员正常开始提票
				resultList[index[Integer.parseInt(tprList[i])]][1] = NumberUtil.addScore(resultList[index[Integer.parseInt(tprList[i])]][1],param.getSubmitNum().intValue(), 1.0, param.getSubmitScore().doubleValue(),1);
				// 调度人员提票操作总分
				resultList[index[Integer.parseInt(tprList[i])]][2] = NumberUtil.addScore(resultList[index[Integer.parseInt(tprList[i])]][2],czcs, param.getSubmitStepNum().intValue(), 1.0,param.getSubmitStepScore().doubleValue(), 1);
				// 调度人员正常开始提票
				countList[index[Integer.parseInt(tprList[i])]][1] = NumberUtil.addCount(countList[index[Integer.parseInt(tprList[i])]][1],param.getSubmitNum().intValue(), 1.0, 1);
				// 调度人员提票操作总分
				countList[index[Integer.parseInt(tprList[i])]][2] = NumberUtil.addCount(countList[index[Integer.parseInt(tprList[i])]][2],czcs, param.getSubmitStepNum().intValue(), 1.0, 1);
			}
			// 调度组长请点掉弃计
			for (int i = 0; i < shr2List.length; i++) 
			{
				// Second reviewers fill columns 3 and 4 in the same way as submitters, using the
				// review parameters.
				if ("".equals(shr2List[i]))
					break;
				// 调度人员弃计数量
				resultList[index[Integer.parseInt(shr2List[i])]][3] = NumberUtil.addScore(resultList[index[Integer.parseInt(shr2List[i])]][3],param.getReviewNum().intValue(), 1.0, param.getReviewScore().doubleValue(),1);
				// 调度人员弃计操作总分
				resultList[index[Integer.parseInt(shr2List[i])]][4] = NumberUtil.addScore(resultList[index[Integer.parseInt(shr2List[i])]][4],czcs, param.getReviewStepNum().intValue(), 1.0, param.getReviewStepScore().doubleValue(), 1);
				// 调度人员弃计数量
				countList[index[Integer.parseInt(shr2List[i])]][3] = NumberUtil.addCount(countList[index[Integer.parseInt(shr2List[i])]][3],param.getReviewNum().intValue(), 1.0, 1);
				// 调度人员弃计操作总分
				countList[index[Integer.parseInt(shr2List[i])]][4] = NumberUtil.addCount(countList[index[Integer.parseInt(shr2List[i])]][4],czcs, param.getReviewStepNum().intValue(), 1.0, 1);
			}
			// 调度倒闸工作量
			for (int i = 0; i < czrList.length; i++) 
			{
				if ("".equals(czrList[i]))
					break;
				// An empty formatted time is replaced by 930 before parsing. The shift bounds come
				// from the parameter times with the colon removed, so "18:00" becomes 1800. If
				// both times lie strictly below the start bound and above the end bound, the rate
				// is 1.0; otherwise the operate rate parameter is used. With bounds 1800 and 800,
				// a time of 930 takes rate 1.0 and 1900 takes the parameter rate.
				czkssj = "".equals(czkssj) ? "930" : czkssj;
				czjssj = "".equals(czjssj) ? "930" : czjssj;
				// 调度人员合格开始倒闸监护任务数量
				if (Integer.parseInt(czkssj) < zdPbbzkssj && Integer.parseInt(czkssj) > zdPbbzjssj 
						&& Integer.parseInt(czjssj) < zdPbbzkssj && Integer.parseInt(czjssj) > zdPbbzjssj) {
					// Here the last argument is the size of the operator list, not 1 as for
					// submitters, so the number of operators on one record is passed with each
					// person's entry.
					resultList[index[Integer.parseInt(czrList[i])]][5] = NumberUtil.addScore(resultList[index[Integer.parseInt(czrList[i])]][5],param.getOperateNum().intValue(), 1.0, param.getOperateScore().doubleValue(), czrList.length);
					// 调度人员合格操作总分
					resultList[index[Integer.parseInt(czrList[i])]][6] = NumberUtil.addScore(resultList[index[Integer.parseInt(czrList[i])]][6],czcs, param.getOperateStepNum().intValue(), 1.0, param.getOperateStepScore().doubleValue(), czrList.length);
					// 调度人员合格开始倒闸监护任务数量
					countList[index[Integer.parseInt(czrList[i])]][5] = NumberUtil.addCount(countList[index[Integer.parseInt(czrList[i])]][5],param.getOperateNum().intValue(), 1.0, czrList.length);
					// 调度人员合格操作总分
					countList[index[Integer.parseInt(czrList[i])]][6] = NumberUtil.addCount(countList[index[Integer.parseInt(czrList[i])]][6],czcs, param.getOperateStepNum().intValue(), 1.0, czrList.length);
				} else {
					// 调度人员开始倒闸监护任务数量
					resultList[index[Integer.parseInt(czrList[i])]][5] = NumberUtil.addScore(resultList[index[Integer.parseInt(czrList[i])]][5],param.getOperateNum().intValue(), param.getOperateRate().doubleValue(),param.getOperateScore().doubleValue(), czrList.length);
					// 调度人员操作总分
					resultList[index[Integer.parseInt(czrList[i])]][6] = NumberUtil.addScore(resultList[index[Integer.parseInt(czrList[i])]][6],czcs, param.getOperateStepNum().intValue(),param.getOperateStepRate().doubleValue(), param.getOperateStepScore().doubleValue(),czrList.length);
					// 调度人员开始倒闸监护任务数量
					countList[index[Integer.parseInt(czrList[i])]][5] = NumberUtil.addCount(countList[index[Integer.parseInt(czrList[i])]][5],param.getOperateNum().intValue(), param.getOperateRate().doubleValue(),czrList.length);
					// 调度人员操作总分
					countList[index[Integer.parseInt(czrList[i])]][6] = NumberUtil.addCount(countList[index[Integer.parseInt(czrList[i])]][6],czcs, param.getOperateStepNum().intValue(), param.getOperateStepRate().doubleValue(),czrList.length);
				}
			}
			// 调度监护工作量
			for (int i = 0; i < jhrList.length; i++) 
			{
				// Guardians are matched to names by position in the jhrname list. A name found
				// anywhere in the leader names string is skipped, so a person listed as both
				// guardian and leader is scored only by the leader loop.
				if ("".equals(jhrnameList[i]))
					break;
				if (zbfzrname.indexOf(jhrnameList[i]) != -1)
					continue;
				// These assignments change czkssj and czjssj for the rest of this record, so the
				// leader loop below sees 930 whenever an operator or guardian entry has already
				// been processed.
				czkssj = "".equals(czkssj) ? "930" : czkssj;
				czjssj = "".equals(czjssj) ? "930" : czjssj;
				// 调度人员合格开始倒闸操作任务数量
				if (Integer.parseInt(czkssj) < zdPbbzkssj && Integer.parseInt(czkssj) > zdPbbzjssj 
						&& Integer.parseInt(czjssj) < zdPbbzkssj && Integer.parseInt(czjssj) > zdPbbzjssj) {
					// Guardians fill columns 7 and 8, using the guard parameters and the guardian
					// list size.
					resultList[index[Integer.parseInt(jhrList[i])]][7] = NumberUtil.addScore(resultList[index[Integer.parseInt(jhrList[i])]][7],param.getGuardNum().intValue(), 1.0, param.getGuardScore().doubleValue(), jhrList.length);
					// 调度人员合格操作总分
					resultList[index[Integer.parseInt(jhrList[i])]][8] = NumberUtil.addScore(resultList[index[Integer.parseInt(jhrList[i])]][8],czcs, param.getGuardStepNum().intValue(), 1.0, param.getGuardStepScore().doubleValue(), jhrList.length);
					// 调度人员合格开始倒闸操作任务数量
					countList[index[Integer.parseInt(jhrList[i])]][7] = NumberUtil.addCount(countList[index[Integer.parseInt(jhrList[i])]][7],param.getGuardNum().intValue(), 1.0, jhrList.length);
					// 调度人员合格操作总分
					countList[index[Integer.parseInt(jhrList[i])]][8] = NumberUtil.addCount(countList[index[Integer.parseInt(jhrList[i])]][8],czcs, param.getGuardStepNum().intValue(), 1.0, jhrList.length);
				} else {
					// 调度人员开始倒闸操作任务数量
					resultList[index[Integer.parseInt(jhrList[i])]][7] = NumberUtil.addScore(resultList[index[Integer.parseInt(jhrList[i])]][7],param.getGuardNum().intValue(),param.getGuardRate().doubleValue(), param.getGuardScore().doubleValue(), jhrList.length);
					// 调度人员操作总结
					resultList[index[Integer.parseInt(jhrList[i])]][8] = NumberUtil.addScore(resultList[index[Integer.parseInt(jhrList[i])]][8],czcs, param.getGuardStepNum().intValue(), param.getGuardStepRate().doubleValue(),param.getGuardStepScore().doubleValue(), jhrList.length);
					// 调度人员开始倒闸操作任务数量
					countList[index[Integer.parseInt(jhrList[i])]][7] = NumberUtil.addCount(countList[index[Integer.parseInt(jhrList[i])]][7],param.getGuardNum().intValue(),param.getGuardRate().doubleValue(), jhrList.length);
					// 调度人员操作总结
					countList[index[Integer.parseInt(jhrList[i])]][8] = NumberUtil.addCount(countList[index[Integer.parseInt(jhrList[i])]][8],czcs, param.getGuardStepNum().intValue(), param.getGuardStepRate().doubleValue(),jhrList.length);
				}
			}
			// 调度组长请点倒闸工作量
			for (int i = 0; i < zbfzrList.length; i++) 
			{
				// Leaders fill columns 9 and 10, with the same shift-time rule as operators.
				if ("".equals(zbfzrList[i]))
					break;
				// A leader entry is skipped only when both times are still empty, which happens
				// only if no operator or guardian entry for this record reached the lines that
				// default the times.
				if ("".equals(czkssj) && "".equals(czjssj))
					continue;
				czkssj = "".equals(czkssj) ? "930" : czkssj;
				czjssj = "".equals(czjssj) ? "930" : czjssj;
				// 调度组长请点合格开始倒闸操作任务数量
				if (Integer.parseInt(czkssj) < zdPbbzkssj && Integer.parseInt(czkssj) > zdPbbzjssj 
						&& Integer.parseInt(czjssj) < zdPbbzkssj && Integer.parseInt(czjssj) > zdPbbzjssj) {
					resultList[index[Integer.parseInt(zbfzrList[i])]][9] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbfzrList[i])]][9],param.getLeaderNum().intValue(), 1.0, param.getLeaderScore().doubleValue(), zbfzrList.length);
					// 调度组长请点合格操作总分
					resultList[index[Integer.parseInt(zbfzrList[i])]][10] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbfzrList[i])]][10],czcs, param.getLeaderStepNum().intValue(), 1.0, param.getLeaderStepScore().doubleValue(), zbfzrList.length);
					// 调度组长请点合格开始倒闸操作任务数量
					countList[index[Integer.parseInt(zbfzrList[i])]][9] = NumberUtil.addCount(countList[index[Integer.parseInt(zbfzrList[i])]][9],param.getLeaderNum().intValue(), 1.0, zbfzrList.length);
					// 调度组长请点合格操作总分
					countList[index[Integer.parseInt(zbfzrList[i])]][10] = NumberUtil.addCount(countList[index[Integer.parseInt(zbfzrList[i])]][10],czcs, param.getLeaderStepNum().intValue(), 1.0, zbfzrList.length);
				} else {
					// 调度组长请点开始倒闸操作任务数量
					resultList[index[Integer.parseInt(zbfzrList[i])]][9] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbfzrList[i])]][9],param.getLeaderNum().intValue(), param.getLeaderRate().doubleValue(), param.getLeaderScore().doubleValue(), zbfzrList.length);
					// 调度组长请点操作总分
					resultList[index[Integer.parseInt(zbfzrList[i])]][10] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbfzrList[i])]][10],czcs, param.getLeaderStepNum().intValue(), param.getLeaderStepRate().doubleValue(), param.getLeaderStepScore().doubleValue(), zbfzrList.length);
					// 调度组长请点开始倒闸操作任务数量
					countList[index[Integer.parseInt(zbfzrList[i])]][9] = NumberUtil.addCount(countList[index[Integer.parseInt(zbfzrList[i])]][9],param.getLeaderNum().intValue(), param.getLeaderRate().doubleValue(), zbfzrList.length);
					// 调度组长请点操作总分
					countList[index[Integer.parseInt(zbfzrList[i])]][10] = NumberUtil.addCount(countList[index[Integer.parseInt(zbfzrList[i])]][10],czcs, param.getLeaderStepNum().intValue(), param.getLeaderStepRate().doubleValue(), zbfzrList.length);
				}
			}
		}
		// 查询操作任务和任务终结操作过程结束时间
		where = "TO_CHAR(xkgzsj,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(xkgzsj,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Work-ticket records are bounded by xkgzsj and carry id lists for three roles plus a type
		// code lx.
		List<HashMap<String, Object>> gzrwplList = this.dao.getListByDHql("yxzbryname as yxzbryname,yxzbry as yxzbry, "
						+ "xkszbyname as xkszbyname,xkszby as xkszby,zjszbyname as zjszbyname, zjszby as zjszby, lx as lx",
						where, null, "", "TGzptjjl s");
		String[] gzryList;
		String[] gzjhrList;
		String[] gzjszList;
		for (HashMap<String, Object> gzrw : gzrwplList) {
			gzryList = (gzrw.get("yxzbry") == null ? "" : (String) gzrw.get("yxzbry")).split(",");
			gzjhrList = (gzrw.get("xkszby") == null ? "" : (String) gzrw.get("xkszby")).split(",");
			gzjszList = (gzrw.get("zjszby") == null ? "" : (String) gzrw.get("zjszby")).split(",");
			// Type codes 2, 4 and 6 score the staff, permit and close roles in columns 11 to 13.
			// Codes 3, 5 and 7 score only the permit and close roles, in columns 14 and 15. Any
			// other code adds nothing.
			if ("2".equals(gzrw.get("lx")) || "4".equals(gzrw.get("lx"))
					|| "6".equals(gzrw.get("lx"))) {
				// 请操用出票
				for (int i = 0; i < gzryList.length; i++) {
					// Each list is split per ticket and scored with its own list size as the last
					// argument, and an empty field stops at its first, empty element.
					if ("".equals(gzryList[i]))
						break;
					// 运行值班人员操作过程结束
					resultList[index[Integer.parseInt(gzryList[i])]][11] = NumberUtil.addScore(resultList[index[Integer.parseInt(gzryList[i])]][11],param.getWorkStaffNum().intValue(), 1.0, param.getWorkStaffScore().doubleValue(),gzryList.length);
					// 运行值班人员操作过程结束
					countList[index[Integer.parseInt(gzryList[i])]][11] = NumberUtil.addCount(countList[index[Integer.parseInt(gzryList[i])]][11],param.getWorkStaffNum().intValue(), 1.0, gzryList.length);
				}
				// 检修监护人操作过程结束
				for (int i = 0; i < gzjhrList.length; i++) {
					if ("".equals(gzjhrList[i]))
						break;
					// 检修监护人操作过程结束
					resultList[index[Integer.parseInt(gzjhrList[i])]][12] = NumberUtil.addScore(resultList[index[Integer.parseInt(gzjhrList[i])]][12],param.getWorkPermitNum().intValue(), 1.0, param.getWorkPermitScore().doubleValue(),gzjhrList.length);
					// 检修监护人操作过程结束
					countList[index[Integer.parseInt(gzjhrList[i])]][12] = NumberUtil.addCount(countList[index[Integer.parseInt(gzjhrList[i])]][12],param.getWorkPermitNum().intValue(), 1.0, gzjhrList.length);
				}
				// 检修工作负责人操作过程结束
				for (int i = 0; i < gzjszList.length; i++) {
					if ("".equals(gzjszList[i]))
						break;
					// 检修工作负责人操作过程结束
					resultList[index[Integer.parseInt(gzjszList[i])]][13] = NumberUtil.addScore(resultList[index[Integer.parseInt(gzjszList[i])]][13],param.getWorkCloseNum().intValue(), 1.0, param.getWorkCloseScore().doubleValue(),gzjszList.length);
					// 检修工作负责人操作过程结束
					countList[index[Integer.parseInt(gzjszList[i])]][13] = NumberUtil.addCount(countList[index[Integer.parseInt(gzjszList[i])]][13],param.getWorkCloseNum().intValue(), 1.0, gzjszList.length);
				}
			} else if ("3".equals(gzrw.get("lx")) || "5".equals(gzrw.get("lx")) || "7".equals(gzrw.get("lx"))) {
				// 检修监护人任务终结
				for (int i = 0; i < gzjhrList.length; i++) 
				{
					// End-of-task scoring uses the EndPermit and EndClose parameters instead of
					// the Work ones, so the same people can earn separate values for opening and
					// closing a ticket.
					if ("".equals(gzjhrList[i]))
						break;
					// 检修监护人任务终结
					resultList[index[Integer.parseInt(gzjhrList[i])]][14] = NumberUtil.addScore(resultList[index[Integer.parseInt(gzjhrList[i])]][14],param.getEndPermitNum().intValue(), 1.0, param.getEndPermitScore().doubleValue(),gzjhrList.length);
					// 检修监护人任务终结
					countList[index[Integer.parseInt(gzjhrList[i])]][14] = NumberUtil.addCount(countList[index[Integer.parseInt(gzjhrList[i])]][14],param.getEndPermitNum().intValue(), 1.0, gzjhrList.length);
				}
				// 检修工作负责人任务终结
				for (int i = 0; i < gzjszList.length; i++) 
				{
					if ("".equals(gzjszList[i]))
						break;
					// 检修工作负责人任务终结
					resultList[index[Integer.parseInt(gzjszList[i])]][15] = NumberUtil.addScore(resultList[index[Integer.parseInt(gzjszList[i])]][15],param.getEndCloseNum().intValue(), 1.0, param.getEndCloseScore().doubleValue(),gzjszList.length);
					// 检修工作负责人任务终结
					countList[index[Integer.parseInt(gzjszList[i])]][15] = NumberUtil.addCount(countList[index[Integer.parseInt(gzjszList[i])]][15],param.getEndCloseNum().intValue(), 1.0, gzjszList.length);
				}
			}
		}
		// 值班长安排现场工作
		where = "kssj is not null and TO_CHAR(kssj,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(kssj,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Site-work records with a null kssj are excluded in the query. Rows with no xsry value
		// are skipped in the loop below, so no empty element ever reaches Integer.parseInt.
		List<HashMap<String, Object>> xcgzwdList = this.dao.getListByDHql("xslx as xslx, bdz as bdz,xsry as xsry, xsryname as xsryname", where, null, "", "TXsqk s");
		for (HashMap<String, Object> xcgz : xcgzwdList) {
			if (xcgz.get("xsry") == null || "".equals(xcgz.get("xsry")))
				continue;
			String[] xsryList = ((String) xcgz.get("xsry")).split(",");
			for (int i = 0; i < xsryList.length; i++) {
				// A type other than 1 is scored as inside or outside a 220 station. It goes to
				// column 16 when the record's bdz id occurs, with commas on both sides, in
				// aqbmids, and to column 17 otherwise. Type 1 always goes to column 18.
				if (!"1".equals(xcgz.get("xslx"))) {
					if (aqbmids.indexOf("," + xcgz.get("bdz") + ",") != -1) {
						// 站内事故关联现场工作
						resultList[index[Integer.parseInt(xsryList[i])]][16] = NumberUtil.addScore(resultList[index[Integer.parseInt(xsryList[i])]][16],param.getPatrolInNum().intValue(), 1.0, param.getPatrolInScore().doubleValue(),xsryList.length);
						// 站内事故关联现场工作
						countList[index[Integer.parseInt(xsryList[i])]][16] = NumberUtil.addCount(countList[index[Integer.parseInt(xsryList[i])]][16],param.getPatrolInNum().intValue(), 1.0, xsryList.length);
					} else {
						// 站外事故关联现场工作
						resultList[index[Integer.parseInt(xsryList[i])]][17] = NumberUtil.addScore(resultList[index[Integer.parseInt(xsryList[i])]][17],param.getPatrolOutNum().intValue(), 1.0, param.getPatrolOutScore().doubleValue(),xsryList.length);
						// 站外事故关联现场工作
						countList[index[Integer.parseInt(xsryList[i])]][17] = NumberUtil.addCount(countList[index[Integer.parseInt(xsryList[i])]][17],param.getPatrolOutNum().intValue(), 1.0, xsryList.length);
					}
				} else {
					// 扩建改建工程现场工作
					resultList[index[Integer.parseInt(xsryList[i])]][18] = NumberUtil.addScore(resultList[index[Integer.parseInt(xsryList[i])]][18],param.getPatrolSpecialNum().intValue(), 1.0, param.getPatrolSpecialScore().doubleValue(),xsryList.length);
					// 扩建改建工程现场工作
					countList[index[Integer.parseInt(xsryList[i])]][18] = NumberUtil.addCount(countList[index[Integer.parseInt(xsryList[i])]][18],param.getPatrolSpecialNum().intValue(), 1.0, xsryList.length);
				}
			}
		}
		// 正常发现异常处理
		where = "TO_CHAR(clsj,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(clsj,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Anomaly records are bounded by their handling time clsj and name their handlers in clr.
		List<HashMap<String, Object>> ycgzList = this.dao.getListByDHql("clsj as clsj, clr as clr, clrname as clrname", where, null, "", "TYcgz");
		for (HashMap<String, Object> ycgz : ycgzList) 
		{
			if (ycgz.get("clr") == null || "".equals(ycgz.get("clr")))
				continue;
			String[] clrList = ((String) ycgz.get("clr")).split(",");
			// The handling time is formatted once per record and compared with the same shift
			// bounds as the dispatch times. Inside the bounds the rate is 1.0; outside, the
			// abnormal rate parameter is used; an empty time becomes 930 first.
			String clsj = DateUtil.format((Date) ycgz.get("clsj"), "HHmm");
			for (int i = 0; i < clrList.length; i++) 
			{
				clsj = "".equals(clsj) ? "930" : clsj;
				if (Integer.parseInt(clsj) < zdPbbzkssj && Integer.parseInt(clsj) > zdPbbzjssj) 
				{
					// 正常发现异常及时处理
					resultList[index[Integer.parseInt(clrList[i])]][19] = NumberUtil.addScore(resultList[index[Integer.parseInt(clrList[i])]][19],param.getAbnormalNum().intValue(), 1.0, param.getAbnormalScore().doubleValue(),clrList.length);
					// 正常发现异常及时处理
					countList[index[Integer.parseInt(clrList[i])]][19] = NumberUtil.addCount(countList[index[Integer.parseInt(clrList[i])]][19],param.getAbnormalNum().intValue(), 1.0, clrList.length);
				} else {
					// 正常发现异常及时处理
					resultList[index[Integer.parseInt(clrList[i])]][19] = NumberUtil.addScore(resultList[index[Integer.parseInt(clrList[i])]][19],param.getAbnormalNum().intValue(), param.getAbnormalRate().doubleValue(), param.getAbnormalScore().doubleValue(),clrList.length);
					// 正常发现异常及时处理
					countList[index[Integer.parseInt(clrList[i])]][19] = NumberUtil.addCount(countList[index[Integer.parseInt(clrList[i])]][19],param.getAbnormalNum().intValue(), param.getAbnormalRate().doubleValue(),clrList.length);
				}
			}
		}
		// 设备缺陷记录
		where = "TO_CHAR(fxrq,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(fxrq,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Defect records are bounded by fxrq; qxlb values 1 to 4 select columns 20 to 23, and any
		// other value adds nothing for the listed people.
		List<HashMap<String, Object>> fxqkList = this.dao.getListByDHql("dyfxr as dyfxr, dyfxrname as dyfxrname, qxlb as qxlb", where, null, "", "TSbqxjl");
		for (HashMap<String, Object> fxqk : fxqkList) {
			if (fxqk.get("dyfxr") == null || "".equals(fxqk.get("dyfxr"))) {
				continue;
			}
			String[] dyfxrList = ((String) fxqk.get("dyfxr")).split(",");
			for (int i = 0; i < dyfxrList.length; i++) {
				if ("1".equals(fxqk.get("qxlb"))) {
					// 设备缺陷登陆
					resultList[index[Integer.parseInt(dyfxrList[i])]][20] = NumberUtil.addScore(resultList[index[Integer.parseInt(dyfxrList[i])]][20],param.getDefectNum().intValue(), 1.0, param.getDefectScore().doubleValue(),dyfxrList.length);
					// 设备缺陷登陆
					countList[index[Integer.parseInt(dyfxrList[i])]][20] = NumberUtil.addCount(countList[index[Integer.parseInt(dyfxrList[i])]][20],param.getDefectNum().intValue(), 1.0, dyfxrList.length);
				} else if ("2".equals(fxqk.get("qxlb"))) {
					// 设备及时消缺登陆
					resultList[index[Integer.parseInt(dyfxrList[i])]][21] = NumberUtil.addScore(resultList[index[Integer.parseInt(dyfxrList[i])]][21],param.getDefectClearNum().intValue(), 1.0, param.getDefectClearScore().doubleValue(),dyfxrList.length);
					// 设备及时消缺登陆
					countList[index[Integer.parseInt(dyfxrList[i])]][21] = NumberUtil.addCount(countList[index[Integer.parseInt(dyfxrList[i])]][21],param.getDefectClearNum().intValue(), 1.0, dyfxrList.length);
				} else if ("3".equals(fxqk.get("qxlb"))) {
					// 消缺时间动态维护
					resultList[index[Integer.parseInt(dyfxrList[i])]][22] = NumberUtil.addScore(resultList[index[Integer.parseInt(dyfxrList[i])]][22],param.getDefectTimeNum().intValue(), 1.0, param.getDefectTimeScore().doubleValue(),dyfxrList.length);
					// 消缺时间动态维护
					countList[index[Integer.parseInt(dyfxrList[i])]][22] = NumberUtil.addCount(countList[index[Integer.parseInt(dyfxrList[i])]][22],param.getDefectTimeNum().intValue(), 1.0, dyfxrList.length);
				} else if ("4".equals(fxqk.get("qxlb"))) {
					// 设备台帐维护
					resultList[index[Integer.parseInt(dyfxrList[i])]][23] = NumberUtil.addScore(resultList[index[Integer.parseInt(dyfxrList[i])]][23],param.getLedgerNum().intValue(), 1.0, param.getLedgerScore().doubleValue(),dyfxrList.length);
					// 设备台帐维护
					countList[index[Integer.parseInt(dyfxrList[i])]][23] = NumberUtil.addCount(countList[index[Integer.parseInt(dyfxrList[i])]][23],param.getLedgerNum().intValue(), 1.0, dyfxrList.length);
				}
			}
		}
		// 设备状态登陆消息
		where = " rq is not null and TO_CHAR(rq,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(rq,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// Device-status rows with a null rq are excluded in the query. Each listed person is
		// scored in column 24 when the bdz id is in the 220 id string and in column 25 otherwise.
		List<HashMap<String, Object>> sbztList = this.dao.getListByDHql("bdz as bdz, zby as zby, zbyname as zbyname", where, null, "", "TSbsylh");
		for (HashMap<String, Object> sbzt : sbztList) {
			if (sbzt.get("zby") == null || "".equals(sbzt.get("zby")))
				continue;
			String[] zbyList = ((String) sbzt.get("zby")).split(",");
			for (int i = 0; i < zbyList.length; i++) {
				if (aqbmids.indexOf("," + sbzt.get("bdz") + ",") != -1) {
					// 站内设备信息维护
					resultList[index[Integer.parseInt(zbyList[i])]][24] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbyList[i])]][24],param.getDeviceInNum().intValue(), 1.0, param.getDeviceInScore().doubleValue(),zbyList.length);
					// 站内设备信息维护
					countList[index[Integer.parseInt(zbyList[i])]][24] = NumberUtil.addCount(countList[index[Integer.parseInt(zbyList[i])]][24],param.getDeviceInNum().intValue(), 1.0, zbyList.length);
				} else {
					// 站外设备信息维护
					resultList[index[Integer.parseInt(zbyList[i])]][25] = NumberUtil.addScore(resultList[index[Integer.parseInt(zbyList[i])]][25],param.getDeviceOutNum().intValue(), 1.0, param.getDeviceOutScore().doubleValue(),zbyList.length);
					// 站外设备信息维护
					countList[index[Integer.parseInt(zbyList[i])]][25] = NumberUtil.addCount(countList[index[Integer.parseInt(zbyList[i])]][25],param.getDeviceOutNum().intValue(), 1.0, zbyList.length);
				}
			}
		}
		// 统计各人员在各表中创建的记录数
		StringBuffer sql = new StringBuffer();
		where = "TO_CHAR(cjsj,'yyyy-MM-dd HH24:mi') >= '"
				+ DateUtil.format(record.getStartDate(), "yyyy-MM-dd")
				+ " 00:00'"+ " AND TO_CHAR(cjsj,'yyyy-MM-dd HH24:mi') <= '"
				+ DateUtil.format(record.getEndDate(),"yyyy-MM-dd")+ " 23:59' ";
		// The inner selects count rows per creator in each table over the cjsj window, and UNION
		// ALL keeps each table's count. The outer query sums them per creator, so 3 rows in one
		// table and 2 in another give a count of 5.
		sql.append("SELECT SUM(C) COUNT, CJRID AS CJRID, CJR AS CJR FROM ( ");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_XSQK WHERE " + where + " AND KSSJ IS NOT NULL GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_GZRWD WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_BLQDZ WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_DZCZJL WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_DZCZYG WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_GZPTJJL WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_GZYG WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_HIGH WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_JJB WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_KEY WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_SBQXJL WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_SJZSQK WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_TXJK WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_YCGZ WHERE " + where + " GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		// This branch and the TAB_XSQK and TAB_SBSYLH branches add their own extra filter to the
		// shared window.
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_ZAQHDQK WHERE " + where + "AND CJRID IS NOT NULL GROUP BY CJRID, CJR ");
		sql.append(" UNION ALL");
		sql.append(" SELECT COUNT(*) AS C, CJRID AS CJRID, CJR AS CJR FROM TAB_SBSYLH WHERE " + where + " AND RQ IS NOT NULL GROUP BY CJRID, CJR ");
		sql.append(" ) GROUP BY CJRID, CJR ");
		// Issued as plain SQL rather than HQL, since it names the tables directly; the rows are
		// read back under the keys cjrid and count.
		List<HashMap<String, Object>> otherList = this.dao.findListBySql(sql.toString());
		// Column 26 is set, not added to: the summed count times the other-score parameter, so a
		// count of 5 with a parameter of 0.5 gives "2.5", while the count sheet keeps "5.0".
		for (HashMap<String, Object> other : otherList)
		{
			// 其他计分开始
			resultList[index[Integer.parseInt(other.get("cjrid").toString())]][26] = String.valueOf(NumberUtil.toDouble(other.get("count").toString())* param.getOtherScore().doubleValue());
			// 其他计分开始
			countList[index[Integer.parseInt(other.get("cjrid").toString())]][26] = String.valueOf(NumberUtil.toDouble(other.get("count").toString()));
		}
		// The row arrays are moved into lists in grid order, so the workbook rows follow the user
		// sort order.
		List<String[]> resultListTmp = new ArrayList<String[]>();
		List<String[]> countListTmp = new ArrayList<String[]>();
		for (int i = 0; i < resultList.length; i++) 
		{
			resultListTmp.add(resultList[i]);
			countListTmp.add(countList[i]);
		}
		// 导出
		exportWorkbook(resultListTmp, countListTmp);
		// exportWorkbook has already set fileName, so the record saved here names the file that
		// was just written.
		if (record == null) 
		{
			record = new WorkloadStat();
		}

		// The title comes from the struts configuration key gzltjname and is later used as the
		// download name.
		record.setTitle(ConfigUtil.getValue("gzltjname",
				"struts"));
		record.setFileName(fileName);
		// The saved record keeps the date range it was bound with, along with the title and file
		// name.
		dao.save(record);
		
		return "success";
	}

	// 写入EXCEL单元格
	private void writeExcel(String filePath, List<String[]> resultList,
			List<String[]> countList) throws AppException {
		try {
			// JXL copies the loaded template into a new writable workbook at filePath, so the
			// template file on disk is left unchanged.
			WritableWorkbook book = Workbook.createWorkbook(new File(filePath), templateWorkbook);
			// Scores go to the second sheet and counts to the first.
			WritableSheet scoreSheet = book.getSheet(1);
			WritableSheet countSheet = book.getSheet(0);
			for (int i = 0; i < resultList.size(); i++) 
			{
				// All 27 columns are written for each person, matching the grid width set in
				// generateStatistics.
				for (int j = 0; j < 27; j++) 
				{
					// Column 0 is the name and is written as text. Other columns are rounded to
					// two places, except the empty string value, which is written as empty.
					if (j == 0) 
					{
						// Data rows start at zero-based row 4, leaving the rows above as they are
						// in the template.
						writeCell(scoreSheet, j, i + 4,
								(resultList.get(i))[j]);
						writeCell(countSheet, j, i + 4,
								(countList.get(i))[j]);
					} 
					else 
					{
						writeCell(scoreSheet, j, i + 4,
								(resultList.get(i))[j] == "" ? ""
										: NumberUtil.round((resultList
												.get(i))[j], 2));
						writeCell(countSheet, j, i + 4,
								(countList.get(i))[j] == "" ? ""
										: NumberUtil.round((countList
												.get(i))[j], 2));
					}
				}
			}
			// Nothing reaches the file until write is called, and close must follow to finish it.
			book.write();
			book.close();
		} catch (Exception e) {
			// Any JXL or IO failure is wrapped so callers only deal with AppException.
			throw new AppException(e);
		}
	}

	/**
	 * 导出Excel
	 */
	public void exportWorkbook(List<String[]> resultList,
			List<String[]> countList) throws AppException {
		try {
			// The template path is the configured model directory plus the template name, and the
			// output goes to the configured report directory.
			String modelPath = ConfigUtil
					.getValue("modelpath", "struts");
			String templatePath = modelPath
					+ ConfigUtil.getValue("gzltjmodel", "struts");
			// A new name is generated on each export, and the field keeps it for
			// generateStatistics to save.
			fileName = FileNameUtil.newName(8)
					+ ".xls";
			String filePath = ConfigUtil.getValue("gzltjpath", "struts")
					+ fileName;
			// The template is parsed only when no stream is held yet; on an instance that has not
			// exported before, it is loaded here.
			if (templateStream == null) {
				loadTemplate(templatePath);
			}
			writeExcel(filePath, resultList, countList);
		} catch (Exception e) {
			e.printStackTrace();
			// The error is printed and then rethrown unchanged, so generateStatistics stops before
			// saving any record.
			throw e;
		} finally {
			// Runs on success and on failure, so the template file handle is released either way.
			closeTemplateStream();
		}

	}

	/**
	 * Opens the template file and parses it with JXL; a missing file or unreadable workbook
	 * becomes an AppException.
	 */
	private void loadTemplate(String templatePath) throws AppException {
		try {
			templateStream = new FileInputStream(templatePath);
			templateWorkbook = Workbook.getWorkbook(templateStream);
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	/**
	 * Close errors are only printed, so they never replace an exception already leaving
	 * exportWorkbook.
	 */
	private void closeTemplateStream() {
		try {
			if (templateStream != null)
				templateStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one text cell; JXL numbers columns and rows from zero.
	 */
	public static void writeCell(WritableSheet sheet, int startCol,
			int startRow, String data) throws Exception {
		sheet.addCell(
				new Label(startCol, startRow, data));
	}

	/* 下载附件 */
	public String prepareDownload() throws AppException, FileNotFoundException {
		// recordId is parsed as a long here, so a missing or non-numeric id throws before any file
		// is opened.
		WorkloadStat stat = (WorkloadStat) dao.findById(Long.parseLong(recordId),WorkloadStat.class.getName());
		// The stored file name is joined to the same configured directory that exportWorkbook
		// writes into.
		downloadStream = new FileInputStream(ConfigUtil.getValue("gzltjpath","struts")
						+ stat.getFileName());
		// The saved title becomes the download name, which downloadFileName turns into the file
		// name.
		downloadName = stat.getTitle();
		return "DOWNLOAD_SUCCESS";
	}

	/* 下载附件文件名 */
	public String downloadFileName() throws Exception {
		// The title's bytes in the platform default charset are re-read as ISO8859-1, so each byte
		// passes through unchanged as one character; .xls is then appended.
		downloadName = new String(downloadName.getBytes(), "ISO8859-1")+ ".xls";
		return downloadName;
	}

	/* 删除附件 */
	public String deleteRecord() throws AppException {
		// Passes the raw recordId string to the dao, unlike prepareDownload, which parses it as a
		// long.
		this.dao.deleteById(this.recordId);
		return "DEL-SUCCESS";
	}

	/**
	 * Gives the action the data access object used by every query, save and delete.
	 */
	public void setDao(CommonDao dao) {
		this.dao = dao;
	}

	public WorkloadStat getRecord() {
		return record;
	}

	/**
	 * Lets the request bind the start and end dates that generateStatistics reads.
	 */
	public void setRecord(WorkloadStat record) {
		this.record = record;
	}

	public InputStream getDownloadStream() {
		return downloadStream;
	}

	public String getDownloadName() {
		return downloadName;
	}

	/**
	 * Bound from the request and used by both prepareDownload and deleteRecord.
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setDownloadStream(InputStream downloadStream) {
		this.downloadStream = downloadStream;
	}

	public void setDownloadName(String downloadName) {
		this.downloadName = downloadName;
	}

}
