/*
 * Holds six String values named min, avg, max, price, count and link, with no parsing. Text such
 * as "12.5" therefore stays text, and any arithmetic needs conversion by the caller. Each field is
 * null until its setter runs, and toString prints all six in declaration order.
 */
package com.solretix.app.Model;

public class Pr
{
    private String min;

    private String avg;

    private String max;

    private String price;

    private String count;

    private String link;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [min = "+min+", avg = "+avg+", max = "+max+", price = "+price+", count = "+count+", link = "+link+"]";
    }
}
