/*
 * Empty base for Struts actions, inheriting the result constants and validation support of
 * ActionSupport.
 */
package frm.ssh.web;

import com.opensymphony.xwork2.ActionSupport;

/**
 * Struts 动作的基类
 */
public class BaseAction extends ActionSupport
{
	private static final long serialVersionUID = 1L;
}
