<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head>
<title>工作量统计</title>
</head>
<body>
<h2>工作量统计</h2>
<s:fielderror/>
<s:form action="workloadStat_generateStatistics" namespace="/workload" theme="simple">
	开始日期 <input type="date" name="record.startDate" value="<s:date name="record.startDate" format="yyyy-MM-dd"/>"/>
	结束日期 <input type="date" name="record.endDate" value="<s:date name="record.endDate" format="yyyy-MM-dd"/>"/>
	<s:submit value="统计"/>
</s:form>
<s:if test="record.id != null">
	<s:url var="downloadUrl" action="workloadStat_prepareDownload"><s:param name="recordId" value="record.id"/></s:url>
	<s:url var="deleteUrl" action="workloadStat_deleteRecord"><s:param name="recordId" value="record.id"/></s:url>
	<p>
		<s:property value="record.title"/>
		<s:a href="%{#downloadUrl}">下载</s:a>
		<s:a href="%{#deleteUrl}">删除</s:a>
	</p>
</s:if>
</body>
</html>
