package ui.tree;

import solver.DrawContext;

// View with a link to the group that holds it
public class View2 {
    private View2 parent;

    public View2 getParent() {
        return parent;
    }

    public void setParent(View2 parent) {
        this.parent = parent;
    }

    /**
     * A plain view paints nothing by itself; groups draw their children after this.
     */
    public void draw(DrawContext dc) {
    }

    /**
     * Drops the link to the parent.
     */
    public void release() {
        parent = null;
    }
}
