/*
 * Checked exception that only wraps a cause; the test expects it when the report export fails.
 */
package frm.ssh.exception;

/**
 * 应用异常
 */
public class AppException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AppException(Throwable cause)
	{
		super(cause);
	}
}
