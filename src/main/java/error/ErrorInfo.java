package error;

/**
 * A failed request as the OkHttp/Retrofit callers see it: the cause, a code (1000 unknown,
 * 1001 parse, 1002 connect, 1003 HTTP, 1005 SSL handshake, or the server's own code) and the text
 * shown to the user, which ErrorMapper sets.
 */
public class ErrorInfo extends Exception {

	public int code;
	public String msg;

	public ErrorInfo(Throwable throwable, int code) {
		super(throwable == null ? null : throwable.getMessage(), throwable);
		this.code = code;
	}
}
