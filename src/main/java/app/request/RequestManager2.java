/*
 * Single access point for two HTTP stacks. It holds a NoHttp request queue used by sendRequest and
 * a lazily built NoHttp download queue. Static pass-throughs to RequestHelper cover Volley
 * requests, the cache, cancellation and image loading. getInstance creates the one instance on
 * first use, and the request queue is created along with it.
 */
package app.request;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.minovio.health.protocol.data.RequestHelper;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.rest.RequestQueue;

public class RequestManager2 {
    private static RequestManager2 instance;
    private static DownloadQueue client;
    /**
     * Created once with the singleton, so all sendRequest calls share this queue.
     */
    private RequestQueue requester = NoHttp.newRequestQueue();

    private RequestManager2(){
    }

    public static DownloadQueue getClient() {
        if(client==null){
            // Built on the first call and reused afterwards.
            client=NoHttp.newDownloadQueue(2);
        }
        return client;
    }

    public static synchronized RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }
        return instance;
    }

    /**
     * Each request is wrapped in a ToastResponseCallback, so errors are toasted on the activity
     * before the listener hears of them. what is echoed back to the listener so it can tell
     * requests apart.
     */
    public <T> void sendRequest(final androidx.fragment.app.FragmentActivity fragment, int what, com.yolanda.nohttp.rest.Request<T> request, ResponseListener<T> listener, boolean isLoading, boolean showErr){
        requester.add(what,request, new ToastResponseCallback<>(fragment,request,listener,isLoading,showErr));
    }

    // The Volley side (HttpUtil) shares VolleyUtil's queue, cache and image loader.
    public Cache getCache() {
        return RequestHelper.getInstance().getCache();
    }

    public static <T> void add(Request<T> request, Object tag) {
        RequestHelper.addRequest(request, tag);
    }

    /**
     * cancelAll, cancelRequests and unregister all make the same RequestHelper.cancelAll call.
     */
    public static void cancelAll(Object tag) {
        RequestHelper.cancelAll(tag);
    }

    public static void cancelRequests(Object tag) {
        RequestHelper.cancelAll(tag);
    }

    public static void unregister(Object tag) {
        RequestHelper.cancelAll(tag);
    }

    public static ImageLoader getImageLoader() {
        return RequestHelper.getImageLoader();
    }
}
