package network;

/**
 * The name some callers give HttpUtil: the same static requests and callbacks
 * (HttpClient.HttpCallback among them), inherited from it.
 */
public class HttpClient extends HttpUtil {
}
