/*
 * Mutable holder for a single Pr value, with a getter, a setter and a toString that embeds it.
 */
package com.solretix.Model;

import com.solretix.app.Model.Pr;

public class PriceCalculatorData {
    private Pr pr;

    public Pr getPr ()
    {
        return pr;
    }

    public void setPr (Pr pr)
    {
        this.pr = pr;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [pr = "+pr+"]";
    }
}
