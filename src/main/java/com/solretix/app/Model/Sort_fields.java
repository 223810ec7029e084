/*
 * Names one field to sort on and its direction, both free-form strings. No value is checked, so
 * any direction text is accepted; Result_options holds a list of these.
 */
package com.solretix.app.Model;

public class Sort_fields
{
    private String sort_direction;

    private String sort_field;

    public String getSort_direction() {
        return sort_direction;
    }

    public void setSort_direction(String sort_direction) {
        this.sort_direction = sort_direction;
    }

    public String getSort_field() {
        return sort_field;
    }

    public void setSort_field(String sort_field) {
        this.sort_field = sort_field;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [sort_direction = "+sort_direction+", sort_field = "+sort_field+"]";
    }
}
