/*
 * Immutable holder for one topic name, which SubCategoryAdapter shows and copies into
 * Common.subtitle.
 */
package com.quamedex.meinenglischerassistent.model;

/**
 * One row of a topic list: just its name.
 */
public class Category
{
    private String category_name;

    public Category(String category_name)
    {
        this.category_name = category_name;
    }

    public String getCategory_name()
    {
        return category_name;
    }
}
