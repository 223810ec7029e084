/*
 * Holds the two parts of a search's parameters, result options and filters, as a mutable bean;
 * SearchDiamondRequest carries one of these next to the authentication details.
 */
package com.solretix.Model;

import com.solretix.app.Model.Filters;

public class Parameters
{
    private Result_options result_options;

    private Filters filters;

    public Parameters(Result_options result_options, Filters filters)
    {
        this.result_options = result_options;
        this.filters = filters;
    }

    public Result_options getResult_options ()
    {
        return result_options;
    }

    public void setResult_options (Result_options result_options)
    {
        this.result_options = result_options;
    }

    public Filters getFilters ()
    {
        return filters;
    }

    public void setFilters (Filters filters)
    {
        this.filters = filters;
    }

    /**
     * Nested objects print through their own toString, and a null field prints as the text null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [result_options = "+result_options+", filters = "+filters+"]";
    }
}
