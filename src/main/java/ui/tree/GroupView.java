/*
 * Keeps an ordered child list and draws the group first, then each child in list order. Layout
 * recurses only into nested groups. addChild and removeChild keep each child's parent link in step
 * with the list.
 */
package ui.tree;

import solver.DrawContext;

import java.util.ArrayList;

// View that holds a list of child views
public class GroupView extends View2 {
    public ArrayList<View2> children = new ArrayList<View2>();

    public ArrayList<View2> getChildren() {
        return children;
    }

    /**
     * Only GroupView children are visited, and other children get no call here.
     */
    public void layoutAll() {
        if (children != null) {
            int size = children.size();
            for (int i=0; i < size; i++) {
                View2 t = children.get(i);
                if (t instanceof GroupView) {
                    GroupView g = (GroupView)t;
                    g.layoutAll();
                }
            }
        }
    }

    public void removeChild(View2 view) {
        children.remove(view);
        // Only this method and addChild update parent links. clearChildren and release empty the
        // list without clearing the children's parent.
        view.setParent(null);
    }

    public void clearChildren() {
        children.clear();
    }

    @Override
    public void release() {
        children.clear();
        super.release();
    }

    @Override
    public void draw(DrawContext dc) {
        super.draw(dc);

        int size = children.size();
        for (int i = 0; i < size; i++) {
            View2 t = children.get(i);
            t.draw(dc);
        }
    }

    public void addChild(View2 view) {
        children.add(view);

        // The previous parent must be a GroupView. Because the view is added first, re-adding it
        // to the same group removes its earlier entry, and setParent(this) then restores the link
        // that removeChild cleared.
        if (view.getParent() != null) {
            GroupView g = (GroupView)view.getParent();
            g.removeChild(view);
        }
        view.setParent(this);
    }
}
