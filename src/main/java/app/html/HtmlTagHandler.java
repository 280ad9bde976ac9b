/*
 * Adds list, code and center handling to Html.fromHtml through the tag callbacks it receives. List
 * tags are kept on a stack together with the numbering counter each one interrupted. A closing li
 * turns the line just finished into a bulleted or numbered item, indented by nesting depth. The
 * code and center tags place a zero-length marker span when they open; when they close, the marker
 * is replaced with a real span from the marker to the current end of the text.
 */
package app.html;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AlignmentSpan;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.TypefaceSpan;

import java.util.Vector;

import org.xml.sax.XMLReader;

/**
 * Html Tag Handler - Support <ul> <ol> <dd> <li> <code> <center>
 *
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static class CodeSpan {
    }

    private static class CenterSpan {
    }

    private Context context;

    public HtmlTagHandler() {
        super();
    }

    public HtmlTagHandler(Context ctx) {
        this.context = ctx;
    }

    /**
     * If the tag enclosed no text, the marker is dropped and no span is added; for center, a
     * newline is appended and included so the alignment span ends at a paragraph boundary.
     */
    private void replaceSpan(Editable output, Class clazz, Object span, boolean newLine) {
        Object lastCenter = findSpan(output, clazz);
        int start = output.getSpanStart(lastCenter);
        int end = output.length();
        output.removeSpan(lastCenter);
        if (start == end) {
            return;
        }
        if (newLine) {
            output.append("\n");
            end++;
        }
        output.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Object findSpan(Editable out, Class clazz) {
        Object[] spans = out.getSpans(0, out.length(), clazz);
        if (spans.length == 0) {
            return null;
        }
        // Walks the getSpans result backward and returns the last span whose flags are still
        // SPAN_MARK_MARK, or null if there is none.
        for (int i = spans.length; i > 0; i--) {
            if (out.getSpanFlags(spans[i - 1]) == Spannable.SPAN_MARK_MARK) {
                return spans[i - 1];
            }
        }

        return null;
    }

    private int orderedIndex = 0;
    private final Vector<String> tagStack = new Vector<String>();
    private final Vector<Integer> indexStack = new Vector<Integer>();

    private void appendListItem(Editable output) {
        if (tagStack.lastElement().equals("ul")) {
            output.append("\n");
            String[] lines = output.toString().split("\n");
            int lastIndex = lines.length - 1;
            // split drops the trailing empty string, so the last element is the item's own text;
            // e.g. "A\nfoo" becomes "A\nfoo\n", length 6, and start = 6 - 3 - 1 = 2, the position
            // of 'f'.
            int start = output.length() - lines[lastIndex].length() - 1;
            // The indent grows by 15 pixels for each open list-like tag, dd included; e.g. 30
            // inside a nested list.
            output.setSpan(new BulletSpan(15 * tagStack.size()), start,
                    output.length(), 0);
        } else if (tagStack.lastElement().equals("ol")) {
            orderedIndex++;
            output.append("\n");
            String[] lines = output.toString().split("\n");
            int lastIndex = lines.length - 1;
            int start = output.length() - lines[lastIndex].length() - 1;
            // Numbering uses a counter per open list, saved and restored around nested lists.
            output.insert(start, orderedIndex + ". ");
            // Inserting the prefix shifts the line, so the span runs from start to the new end and
            // covers the number too.
            output.setSpan(
                    new LeadingMarginSpan.Standard(15 * tagStack.size()),
                    start, output.length(), 0);
        }
    }

    private void markSpan(Editable output, Object span) {
        int len = output.length();
        // SPAN_MARK_MARK keeps the zero-length span at this position while text is appended after
        // it, and findSpan relies on that flag to recognize it.
        output.setSpan(span, len, len, Spannable.SPAN_MARK_MARK);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        if (opening) {
            if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")
                    || tag.equalsIgnoreCase("dd")) {
                tagStack.add(tag);
                // E.g. an outer ol at item 2 saves 2 here, the inner list numbers from 1, and
                // closing the inner list restores 2, so the next outer item is 3.
                indexStack.add(orderedIndex);
                orderedIndex = 0;
            } else if (tag.equalsIgnoreCase("code")) {
                markSpan(output, new CodeSpan());
            } else if (tag.equalsIgnoreCase("center")) {
                markSpan(output, new CenterSpan());
            }
        } else {
            if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")
                    || tag.equalsIgnoreCase("dd")) {
                // Removes the innermost equal entry and restores the counter saved when it opened.
                int i = tagStack.lastIndexOf(tag);
                if (i >= 0) {
                    tagStack.remove(i);
                    orderedIndex = indexStack.remove(i);
                }
            } else if (tag.equalsIgnoreCase("li")) {
                // Items are handled only on the closing tag, once the item's text is already in
                // output.
                appendListItem(output);
            } else if (tag.equalsIgnoreCase("code")) {
                replaceSpan(output, CodeSpan.class, new TypefaceSpan("monospace"), false);
            } else if (tag.equalsIgnoreCase("center")) {
                replaceSpan(output, CenterSpan.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), true);
            }
        }
    }

}
