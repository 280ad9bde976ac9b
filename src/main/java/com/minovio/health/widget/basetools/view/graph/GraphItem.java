/*
 * Plain mutable record for one chart point: its value, bottom label, value-text placement, gap
 * flags and centre title.
 */
package com.minovio.health.widget.basetools.view.graph;

public class GraphItem {
        public String label;
        public int value;
        public int orientation;
        public boolean exists = false;
        public boolean visible = true;
        public String centerTitle;//图表中间显示值，上方标题
        
}
