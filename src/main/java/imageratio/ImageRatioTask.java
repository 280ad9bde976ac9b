/*
 * Computes, off the main thread, the smallest width-to-height ratio among the image URLs given to
 * the constructor, then hands it to an optional callback on the main thread. The arguments passed
 * to execute are ignored. setCallback must be called before the task finishes, or the result is
 * not delivered.
 */
package imageratio;

import android.os.AsyncTask;

import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ImageRatioTask extends AsyncTask<List<String>,Void,Float>{
    private List<String> urls;
    private ResultCallback<Float> callback;
    public ImageRatioTask(List<String> urls) {
        this.urls = urls;
    }

    @Override
    protected Float doInBackground(List<String>... lists) {
        // Starting at 4 caps the result, so images wider than 4:1 never raise it, and an empty
        // list or a list of only failed fetches returns 4. Example: sizes 800x400 and 300x600 give
        // 2.0 and then 0.5, so 0.5 is returned.
        float ratio = 4;
        float mw = 0,mh = 0;
        for (int i = 0; i < urls.size() ; i++) {
            String url = urls.get(i);
            try {
                int[] size = ImageUtils.fetchImageSize(url);
                mw = size[0];
                mh = size[1];
                float current = mw/mh;
                // keep the smallest width/height ratio
                if (current<ratio){
                    ratio = current;
                }
            } catch (Exception e) {
                // A failed fetch skips only that URL, and the loop goes on with the rest.
                e.printStackTrace();
            }
        }
        return ratio;
    }

    @Override
    protected void onPostExecute(Float aFloat) {
        super.onPostExecute(aFloat);
        // With no callback set, the result is dropped.
        if (callback!=null){
            callback.onResult(aFloat);
        }
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }
}
