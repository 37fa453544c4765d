/*
 * Runs HQL and native SQL reads, saves, lookups by entity name and a delete of report rows through
 * the current Hibernate session of an injected SessionFactory. The class-level @Transactional runs
 * each public call in a transaction, which getCurrentSession needs. setSessionFactory must be
 * called before any other method.
 */
package app.core.biz.workload.dao;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;
import org.springframework.transaction.annotation.Transactional;

/**
 * 通用 Hibernate 数据访问，每次调用一个事务
 */
@Transactional
public class CommonDao
{
	private SessionFactory sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory)
	{
		this.sessionFactory = sessionFactory;
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> findListByHql(String hql)
	{
		return sessionFactory.getCurrentSession().createQuery(hql).list();
	}

	// 原生 SQL，每行一个以列名为键的 HashMap
	@SuppressWarnings({ "unchecked", "deprecation" })
	public List<HashMap<String, Object>> findListBySql(String sql)
	{
		return sessionFactory.getCurrentSession().createNativeQuery(sql)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
	}

	// select new map(select) from entity where where order，params 依次绑定到 ?1、?2…
	@SuppressWarnings("unchecked")
	public List<HashMap<String, Object>> getListByDHql(String select, String where, Object[] params, String order, String entity)
	{
		// The pieces are joined as given. where is required because " where " is always added, and
		// order must carry its own "order by". For example, select "id as id", entity
		// "WorkloadStat", where "id = ?1" and order "order by id" give: select new map(id as id)
		// from WorkloadStat where id = ?1 order by id.
		Query<?> query = sessionFactory.getCurrentSession()
				.createQuery("select new map(" + select + ") from " + entity + " where " + where + " " + order);
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
			{
				query.setParameter(i + 1, params[i]);
			}
		}
		return (List<HashMap<String, Object>>) query.list();
	}

	public void save(Object object)
	{
		sessionFactory.getCurrentSession().save(object);
	}

	public Object findById(Serializable id, String entityName)
	{
		return sessionFactory.getCurrentSession().get(entityName, id);
	}

	// 删除指定 ID 的工作量统计报表
	public void deleteById(String id)
	{
		sessionFactory.getCurrentSession().createQuery("delete from WorkloadStat where id = :id")
				.setParameter("id", Long.valueOf(id)).executeUpdate();
	}
}
