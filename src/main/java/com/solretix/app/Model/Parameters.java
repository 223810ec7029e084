/*
 * Pairs a Result_options with a Filters object, both given to the constructor and replaceable
 * through setters. It is the middle layer between SearchDiamondRequest and those two types, and
 * neither argument is checked for null.
 */
package com.solretix.app.Model;

public class Parameters
{
    private Result_options result_options;

    private Filters filters;

    public Parameters(Result_options result_options, Filters filters) {
        this.result_options = result_options;
        this.filters = filters;
    }

    public Filters getFilters() {
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public Result_options getResult_options() {
        return result_options;
    }

    public void setResult_options(Result_options result_options) {
        this.result_options = result_options;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [result_options = "+result_options+", filters = "+filters+"]";
    }
}
