/*
 * Data row for the home list, filled from the server's JSON through its setters and read by
 * MainAdapter for the row label.
 */
package com.quavero.sp.model;

/**
 * One row of the home list: a category and the page it opens.
 */
public class MainList {

    /**
     * Field and accessor names match the snake_case JSON keys the parser fills them from, so
     * renaming them breaks parsing.
     */
    private String category_name;

    private String jump_url;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
