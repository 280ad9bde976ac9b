package network;

/**
 * The name some callers give HttpUtil: the same static requests and the same callbacks
 * (HttpRequest.ResultCallback is HttpUtil's), inherited from it. HttpCallback is declared here
 * too so that callers can import it under this name; every ResultCallback is one.
 */
public class HttpRequest extends HttpUtil {

	public interface HttpCallback extends HttpUtil.HttpCallback {
	}
}
