-- 工作量统计的表结构
create table sys_user (
	id integer primary key,
	name varchar(50),
	sortid integer
);
-- 新库至少有一名人员，统计才能运行
insert into sys_user values (1, '管理员', 1);
create table sys_organ (
	id integer primary key,
	dydj varchar(10)
);
-- 调度操作记录
create table tab_dzczjl (
	id serial primary key,
	flsj timestamp,
	czkssj timestamp,
	czjssj timestamp,
	czcs integer,
	tprname varchar(200),
	tpr varchar(200),
	shrname varchar(200),
	shr2 varchar(200),
	czrname varchar(200),
	czr varchar(200),
	jhrname varchar(200),
	jhr varchar(200),
	zbfzrname varchar(200),
	zbfzr varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 工作票统计记录
create table tab_gzptjjl (
	id serial primary key,
	xkgzsj timestamp,
	lx varchar(2),
	yxzbryname varchar(200),
	yxzbry varchar(200),
	xkszbyname varchar(200),
	xkszby varchar(200),
	zjszbyname varchar(200),
	zjszby varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 巡视情况
create table tab_xsqk (
	id serial primary key,
	kssj timestamp,
	xslx varchar(2),
	bdz integer,
	xsryname varchar(200),
	xsry varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 异常告知
create table tab_ycgz (
	id serial primary key,
	clsj timestamp,
	clrname varchar(200),
	clr varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 设备缺陷记录
create table tab_sbqxjl (
	id serial primary key,
	fxrq timestamp,
	qxlb varchar(2),
	dyfxrname varchar(200),
	dyfxr varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 设备状态登陆
create table tab_sbsylh (
	id serial primary key,
	rq timestamp,
	bdz integer,
	zbyname varchar(200),
	zby varchar(200),
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 其他只统计创建记录数的表
create table tab_gzrwd (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_blqdz (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_dzczyg (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_gzyg (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_high (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_jjb (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_key (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_sjzsqk (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_txjk (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
create table tab_zaqhdqk (
	id serial primary key,
	cjsj timestamp,
	cjrid integer,
	cjr varchar(50)
);
-- 工作量统计参数
create table tab_gzltjpara (
	id serial primary key,
	submitNum integer default 1,
	submitScore double precision default 1,
	submitStepNum integer default 1,
	submitStepScore double precision default 1,
	reviewNum integer default 1,
	reviewScore double precision default 1,
	reviewStepNum integer default 1,
	reviewStepScore double precision default 1,
	operateNum integer default 1,
	operateScore double precision default 1,
	operateRate double precision default 1.5,
	operateStepNum integer default 1,
	operateStepScore double precision default 1,
	operateStepRate double precision default 1.5,
	guardNum integer default 1,
	guardScore double precision default 1,
	guardRate double precision default 1.5,
	guardStepNum integer default 1,
	guardStepScore double precision default 1,
	guardStepRate double precision default 1.5,
	leaderNum integer default 1,
	leaderScore double precision default 1,
	leaderRate double precision default 1.5,
	leaderStepNum integer default 1,
	leaderStepScore double precision default 1,
	leaderStepRate double precision default 1.5,
	workStaffNum integer default 1,
	workStaffScore double precision default 1,
	workPermitNum integer default 1,
	workPermitScore double precision default 1,
	workCloseNum integer default 1,
	workCloseScore double precision default 1,
	endPermitNum integer default 1,
	endPermitScore double precision default 1,
	endCloseNum integer default 1,
	endCloseScore double precision default 1,
	patrolInNum integer default 1,
	patrolInScore double precision default 1,
	patrolOutNum integer default 1,
	patrolOutScore double precision default 1,
	patrolSpecialNum integer default 1,
	patrolSpecialScore double precision default 1,
	abnormalNum integer default 1,
	abnormalScore double precision default 1,
	abnormalRate double precision default 1.5,
	defectNum integer default 1,
	defectScore double precision default 1,
	defectClearNum integer default 1,
	defectClearScore double precision default 1,
	defectTimeNum integer default 1,
	defectTimeScore double precision default 1,
	ledgerNum integer default 1,
	ledgerScore double precision default 1,
	deviceInNum integer default 1,
	deviceInScore double precision default 1,
	deviceOutNum integer default 1,
	deviceOutScore double precision default 1,
	otherScore double precision default 1,
	zdPbbzkssj varchar(5) default '17:30',
	zdPbbzjssj varchar(5) default '08:30'
);
insert into tab_gzltjpara default values;
-- 工作量统计报表
create table tab_gzltj (
	id bigserial primary key,
	title varchar(100),
	fileName varchar(100),
	startDate timestamp,
	endDate timestamp
);
