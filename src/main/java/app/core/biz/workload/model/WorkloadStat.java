/*
 * JPA entity for one generated report row in tab_gzltj, holding its title, the name of the written
 * file and the date range it covers.
 */
package app.core.biz.workload.model;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 已生成的工作量统计报表
 */
@Entity
@Table(name = "tab_gzltj")
public class WorkloadStat
{
	/**
	 * IDENTITY lets the database assign the key on insert, and there is no setter, so id stays
	 * null until the row is saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String title;
	// 报表文件名
	private String fileName;
	private Date startDate;
	private Date endDate;

	public Long getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Date endDate)
	{
		this.endDate = endDate;
	}
}
