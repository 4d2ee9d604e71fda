/*
 * Describes one bar of a bar chart, built through the five-argument constructor or filled by
 * setters after the empty constructor.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 柱状图的一根柱子：序号、高度（0-100）、颜色、下方标签、柱上文字.
 */
public class ColumnBar extends BaseBean {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private int index;
    /**
     * progress is a float height on a 0-100 scale, e.g. 25 means a quarter-height bar; values
     * outside the range are not clamped here.
     */
    private float progress;
    private int color;
    private String label = "";
    private String text = "";

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The no-argument constructor leaves index, progress and color at 0 and the strings empty, and
     * keeps the class constructible by reflection.
     */
    public ColumnBar() {
    }

    public ColumnBar(int index, float progress, int color, String label, String text) {
        this.index = index;
        this.progress = progress;
        this.color = color;
        this.label = label;
        this.text = text;
    }
}
