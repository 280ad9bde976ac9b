package app.request;

import net.zendezo.m_2;

import p4.d_2;

import r4.h_2;
import r4.j_2;

/**
 * Process-wide singleton that passes requests to the shared requester and wraps each listener so
 * that failures also show a toast.
 */
public class RequestManager2 {
    private static RequestManager2 instance;
    private static d_2 client;
    private j_2 requester = m_2.m();

    private RequestManager2(){
    }

    public static d_2 getClient() {
        if(client==null){
            // Created on the first call and reused by every later call.
            client=m_2.l(2);
        }
        return client;
    }

    public static synchronized RequestManager2 getInstance() {
        if (instance == null) {
            instance = new RequestManager2();
        }
        return instance;
    }

    public <T> void sendRequest(final androidx.fragment.app.FragmentActivity fragment, int what, h_2<T> request, ResponseListener<T> listener, boolean isLoading, boolean showErr){
        // The what code is passed back unchanged to both listener callbacks, so a caller can tell
        // its requests apart.
        requester.a(what,request, new ToastResponseCallback<>(fragment,request,listener,isLoading,showErr));
    }
}
