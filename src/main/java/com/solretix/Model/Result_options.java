/*
 * Mutable holder for how results come back: a list of Sort_fields plus a limit and an offset, both
 * kept as strings rather than numbers; Parameters holds one next to the filters.
 */
package com.solretix.Model;

import com.solretix.app.Model.Sort_fields;

import java.util.ArrayList;

public class Result_options
{
    /**
     * The field has the same name as the Sort_fields type; in an expression the name means this
     * field, and in a type position it means the class.
     */
    private ArrayList<Sort_fields> Sort_fields;

    private String result_limit;

    private String result_offset;

    public Result_options(ArrayList<Sort_fields> Sort_fields, String result_limit, String result_offset)
    {
        this.Sort_fields = Sort_fields;
        this.result_limit = result_limit;
        this.result_offset = result_offset;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setSort_fields(ArrayList<Sort_fields> Sort_fields)
    {
        this.Sort_fields = Sort_fields;
    }

    public ArrayList<Sort_fields> getSort_fields()
    {
        return this.Sort_fields;
    }

    public String getResult_limit ()
    {
        return result_limit;
    }

    public void setResult_limit (String result_limit)
    {
        this.result_limit = result_limit;
    }

    public String getResult_offset ()
    {
        return result_offset;
    }

    public void setResult_offset (String result_offset)
    {
        this.result_offset = result_offset;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [sort_fields = "+Sort_fields+", result_limit = "+result_limit+", result_offset = "+result_offset+"]";
    }
}
