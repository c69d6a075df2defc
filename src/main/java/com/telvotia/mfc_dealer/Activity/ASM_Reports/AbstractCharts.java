/*
 * Configures the pie chart found under R.id.chart in the activity's layout and then hands it to
 * the subclass. setDataChart wraps setChartsInit, which sets percent values, a white hole and
 * background, touch rotation and tap highlighting, hides the legend and finally calls setPieChart.
 * Call setDataChart only after the content view holding R.id.chart is set.
 */
package com.telvotia.mfc_dealer.Activity.ASM_Reports;

import android.graphics.Color;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.telvotia.mfc_dealer.R;
import com.telvotia.mfc_dealer.graphdata.charts.PieChart;
import com.telvotia.mfc_dealer.graphdata.components.Legend;

abstract class AbstractCharts extends AppCompatActivity {
    /**
     * Any exception during setup is caught and dropped, including one from a chart that is absent
     * from the current layout, and setPieChart is then skipped without notice.
     */
    public void setDataChart(PieChart pieChart) {
        try {

            setChartsInit(pieChart);

        } catch (Exception e) {

        }

    }

    public void setChartsInit(PieChart pieChart) {

        // The argument is replaced by the view found in this activity's layout, so the chart
        // configured is always that one, not the one passed in.
        pieChart = findViewById(R.id.chart);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(35, 40, 35, 35);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        // This second call overrides the offsets set two lines above, so left 40, top 20, right 40
        // and bottom 20 are the values that stay in effect.
        pieChart.setExtraOffsets(40, 20, 40, 20);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(getResources().getColor(R.color.white));
        pieChart.setBackgroundColor(getResources().getColor(R.color.white));
        // The ambient shadow color setter exists only from API level 28 (P), so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pieChart.setOutlineAmbientShadowColor(getResources().getColor(R.color.graph_yellow));
        }
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(85f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
        // The subclass receives the chart only after every setting above has been applied.
        setPieChart(pieChart);
    }


    protected abstract void setPieChart(PieChart pieChart);
}
