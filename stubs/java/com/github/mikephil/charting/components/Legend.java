// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart (not served by Maven Central):
// only the legend form is kept (the stand-in draws no legend).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
