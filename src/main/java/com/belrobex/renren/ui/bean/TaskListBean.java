/*
 * Holds one task row: its type, name, points, progress counts, unit and button text.
 */
package com.belrobex.renren.ui.bean;

/**
 * One task of the task list; type tells what the button starts.
 */
public class TaskListBean {

    private int type;
    private String name;
    private int integral;
    /**
     * completeNum and num are separate counts; nothing here checks that one stays at or below the
     * other.
     */
    private int completeNum;
    private int num;
    private String unit;
    private String buttonText;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getButtonText() {
        return buttonText;
    }
}
