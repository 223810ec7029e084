/*
 * Holds filter values: three string lists for clarities, colors and shapes, and lower and upper
 * weight bounds kept as strings. Each setter stores the caller's list reference itself, so later
 * changes to that list show through the getters. Nothing checks for null, for empty lists or that
 * weight_min is not above weight_max, and toString prints all five fields.
 */
package com.solretix.app.Model;

import java.util.ArrayList;

public class Filters
{
    private ArrayList<String> clarities;

    private ArrayList<String> colors;

    private ArrayList<String> shapes;
    
    private String weight_max;

    private String weight_min;

    public ArrayList<String> getClarities() {
        return clarities;
    }

    public void setClarities(ArrayList<String> clarities) {
        this.clarities = clarities;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public ArrayList<String> getShapes() {
        return shapes;
    }

    public void setShapes(ArrayList<String> shapes) {
        this.shapes = shapes;
    }

    public String getWeight_max() {
        return weight_max;
    }

    public void setWeight_max(String weight_max) {
        this.weight_max = weight_max;
    }

    public String getWeight_min() {
        return weight_min;
    }

    public void setWeight_min(String weight_min) {
        this.weight_min = weight_min;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [weight_min = "+weight_min+", weight_max = "+weight_max+", shapes = "+shapes+", clarities = "+clarities+", colors = "+colors+"]";
    }
}
