/*
 * Binds a LinearLayout root to two required TextViews and a WebView, and can inflate
 * R.layout.teachnote_footer to produce that root. inflate always inflates detached, adds the view
 * to the parent itself only when asked, then passes it to bind. bind checks tv_note, tv_web_note
 * and web_View in that order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minovio.health.R;

public final class TeachNoteFooterBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView note;
    @NonNull
    public final TextView webNote;
    /**
     * The lookup casts to android.webkit.WebView, so a different view class under web_View fails
     * the cast in bind.
     */
    @NonNull
    public final WebView webView;

    private TeachNoteFooterBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView note,
            @NonNull TextView webNote,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.note = note;
        this.webNote = webNote;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TeachNoteFooterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.teachnote_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeachNoteFooterBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when one returns null, it still names that view
        // for the exception.
        int id = R.id.tv_note;
        TextView note = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_note);
        if (note != null) {
            id = R.id.tv_web_note;
            TextView webNote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_web_note);
            if (webNote != null) {
                id = R.id.web_View;
                WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_View);
                if (webView != null) {
                    // The root is cast after the three lookups, so a missing child is reported
                    // before a wrongly typed root.
                    return new TeachNoteFooterBinding((LinearLayout) rootView, note, webNote, webView);
                }
            }
        }
        // Example: with tv_note and tv_web_note present but web_View absent, id equals
        // R.id.web_View and the message ends with that id's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
