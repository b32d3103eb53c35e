// Stand-in for MPAndroidChart's PercentFormatter: labels slices as percentages of the chart's total.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

public class PercentFormatter {
    public PercentFormatter(PieChart chart) {
    }
}
