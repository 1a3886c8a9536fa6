/*
 * Immutable pair of display name and icon resource id; MainActivity builds one for each entry of
 * its parallel category and icon arrays.
 */
package com.quamedex.meinenglischerassistent.model;

/**
 * One row of a list with icons: its name and the drawable id of its icon.
 */
public class CategoryTransport
{
    private String category_name;
    /**
     * A drawable resource id, such as R.drawable.travel.
     */
    private int image_icon;

    public CategoryTransport(String category_name, int image_icon)
    {
        this.category_name = category_name;
        this.image_icon = image_icon;
    }

    public String getCategory_name()
    {
        return category_name;
    }

    public int getImage_icon()
    {
        return image_icon;
    }
}
