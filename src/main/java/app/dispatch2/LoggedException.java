/*
 * Runtime exception whose toString gives just the message, or an empty string when none is set.
 */
package app.dispatch2;

import java.util.Random;

import app.dispatch2.x;

public class LoggedException extends RuntimeException {

	public static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		String msg = getMessage();
		return msg == null ? "" : msg;
	}

	public LoggedException() { }

	public LoggedException(String message) {
		super(message);

		Random r = new Random();
		int randTime = r.nextInt(100
		);
		// Reports only a non-null message, only while x.j() is true, and only for draws 51 to 99,
		// which is 49 chances in 100.
		if (message != null && x.j() && randTime > 50) {
			f3.l_2.a(f3.l_2.b_2.ErrorReport, new ResponseCallback(message, 0));
		}
	}

	public LoggedException (Throwable t) { super(t); }

	public LoggedException (String message, Throwable throwable) { super(message, throwable); }


}
