/*
 * Holds the workload scoring parameters read from tab_gzltjpara, mapped under the entity name
 * TGzltjPara, which HQL must use instead of the class name. Fields come as count and score pairs
 * for each kind of work, some with a rate, plus otherScore and the two time strings. Each field is
 * exposed only through a getter, so the values change only in the database. Every numeric field is
 * boxed, so a NULL column reads back as null rather than zero.
 */
package app.core.sys.param;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 工作量统计参数：*Num 次数，*Score 分值，*Rate 非正常时间的倍率，
 * zdPbbzkssj / zdPbbzjssj 派班（夜班）开始与结束时间，格式 HH:mm
 */
@Entity(name = "TGzltjPara")
@Table(name = "tab_gzltjpara")
public class WorkloadParam
{
	/**
	 * No generator is declared, so the id comes from the row itself rather than from Hibernate.
	 */
	@Id
	private Integer id;
	/**
	 * The submit, review, operate, guard and leader kinds each have a plain Num/Score pair and a
	 * Step pair.
	 */
	private Integer submitNum;
	private Double submitScore;
	private Integer submitStepNum;
	private Double submitStepScore;
	private Integer reviewNum;
	private Double reviewScore;
	private Integer reviewStepNum;
	private Double reviewStepScore;
	/**
	 * Only operate, guard and leader add a Rate to both their plain pair and their Step pair;
	 * submit and review have none.
	 */
	private Integer operateNum;
	private Double operateScore;
	private Double operateRate;
	private Integer operateStepNum;
	private Double operateStepScore;
	private Double operateStepRate;
	private Integer guardNum;
	private Double guardScore;
	private Double guardRate;
	private Integer guardStepNum;
	private Double guardStepScore;
	private Double guardStepRate;
	private Integer leaderNum;
	private Double leaderScore;
	private Double leaderRate;
	private Integer leaderStepNum;
	private Double leaderStepScore;
	private Double leaderStepRate;
	/**
	 * From here on each kind has a single Num/Score pair with no Step variant.
	 */
	private Integer workStaffNum;
	private Double workStaffScore;
	private Integer workPermitNum;
	private Double workPermitScore;
	private Integer workCloseNum;
	private Double workCloseScore;
	private Integer endPermitNum;
	private Double endPermitScore;
	private Integer endCloseNum;
	private Double endCloseScore;
	private Integer patrolInNum;
	private Double patrolInScore;
	private Integer patrolOutNum;
	private Double patrolOutScore;
	private Integer patrolSpecialNum;
	private Double patrolSpecialScore;
	/**
	 * abnormal is the only single-pair kind that also carries a rate.
	 */
	private Integer abnormalNum;
	private Double abnormalScore;
	private Double abnormalRate;
	private Integer defectNum;
	private Double defectScore;
	private Integer defectClearNum;
	private Double defectClearScore;
	private Integer defectTimeNum;
	private Double defectTimeScore;
	private Integer ledgerNum;
	private Double ledgerScore;
	private Integer deviceInNum;
	private Double deviceInScore;
	private Integer deviceOutNum;
	private Double deviceOutScore;
	/**
	 * otherScore has no count partner; the test expects it to be multiplied by the number of
	 * records a person created.
	 */
	private Double otherScore;
	/**
	 * Start and end of the dispatch window are kept as raw strings; nothing here parses them or
	 * checks the HH:mm form.
	 */
	private String zdPbbzkssj;
	private String zdPbbzjssj;

	/**
	 * The getters return the stored boxed values, null included, with no default applied.
	 */
	public Integer getSubmitNum()
	{
		return submitNum;
	}

	public Double getSubmitScore()
	{
		return submitScore;
	}

	public Integer getSubmitStepNum()
	{
		return submitStepNum;
	}

	public Double getSubmitStepScore()
	{
		return submitStepScore;
	}

	public Integer getReviewNum()
	{
		return reviewNum;
	}

	public Double getReviewScore()
	{
		return reviewScore;
	}

	public Integer getReviewStepNum()
	{
		return reviewStepNum;
	}

	public Double getReviewStepScore()
	{
		return reviewStepScore;
	}

	public Integer getOperateNum()
	{
		return operateNum;
	}

	public Double getOperateScore()
	{
		return operateScore;
	}

	public Double getOperateRate()
	{
		return operateRate;
	}

	public Integer getOperateStepNum()
	{
		return operateStepNum;
	}

	public Double getOperateStepScore()
	{
		return operateStepScore;
	}

	public Double getOperateStepRate()
	{
		return operateStepRate;
	}

	public Integer getGuardNum()
	{
		return guardNum;
	}

	public Double getGuardScore()
	{
		return guardScore;
	}

	public Double getGuardRate()
	{
		return guardRate;
	}

	public Integer getGuardStepNum()
	{
		return guardStepNum;
	}

	public Double getGuardStepScore()
	{
		return guardStepScore;
	}

	public Double getGuardStepRate()
	{
		return guardStepRate;
	}

	public Integer getLeaderNum()
	{
		return leaderNum;
	}

	public Double getLeaderScore()
	{
		return leaderScore;
	}

	public Double getLeaderRate()
	{
		return leaderRate;
	}

	public Integer getLeaderStepNum()
	{
		return leaderStepNum;
	}

	public Double getLeaderStepScore()
	{
		return leaderStepScore;
	}

	public Double getLeaderStepRate()
	{
		return leaderStepRate;
	}

	public Integer getWorkStaffNum()
	{
		return workStaffNum;
	}

	public Double getWorkStaffScore()
	{
		return workStaffScore;
	}

	public Integer getWorkPermitNum()
	{
		return workPermitNum;
	}

	public Double getWorkPermitScore()
	{
		return workPermitScore;
	}

	public Integer getWorkCloseNum()
	{
		return workCloseNum;
	}

	public Double getWorkCloseScore()
	{
		return workCloseScore;
	}

	public Integer getEndPermitNum()
	{
		return endPermitNum;
	}

	public Double getEndPermitScore()
	{
		return endPermitScore;
	}

	public Integer getEndCloseNum()
	{
		return endCloseNum;
	}

	public Double getEndCloseScore()
	{
		return endCloseScore;
	}

	public Integer getPatrolInNum()
	{
		return patrolInNum;
	}

	public Double getPatrolInScore()
	{
		return patrolInScore;
	}

	public Integer getPatrolOutNum()
	{
		return patrolOutNum;
	}

	public Double getPatrolOutScore()
	{
		return patrolOutScore;
	}

	public Integer getPatrolSpecialNum()
	{
		return patrolSpecialNum;
	}

	public Double getPatrolSpecialScore()
	{
		return patrolSpecialScore;
	}

	public Integer getAbnormalNum()
	{
		return abnormalNum;
	}

	public Double getAbnormalScore()
	{
		return abnormalScore;
	}

	public Double getAbnormalRate()
	{
		return abnormalRate;
	}

	public Integer getDefectNum()
	{
		return defectNum;
	}

	public Double getDefectScore()
	{
		return defectScore;
	}

	public Integer getDefectClearNum()
	{
		return defectClearNum;
	}

	public Double getDefectClearScore()
	{
		return defectClearScore;
	}

	public Integer getDefectTimeNum()
	{
		return defectTimeNum;
	}

	public Double getDefectTimeScore()
	{
		return defectTimeScore;
	}

	public Integer getLedgerNum()
	{
		return ledgerNum;
	}

	public Double getLedgerScore()
	{
		return ledgerScore;
	}

	public Integer getDeviceInNum()
	{
		return deviceInNum;
	}

	public Double getDeviceInScore()
	{
		return deviceInScore;
	}

	public Integer getDeviceOutNum()
	{
		return deviceOutNum;
	}

	public Double getDeviceOutScore()
	{
		return deviceOutScore;
	}

	public Double getOtherScore()
	{
		return otherScore;
	}

	public String getZdPbbzkssj()
	{
		return zdPbbzkssj;
	}

	public String getZdPbbzjssj()
	{
		return zdPbbzjssj;
	}
}
