/*
 * Builds a pie chart with one slice per entry of the session's status counts, titled as a summary
 * of processed links, and places it in domainsSpacer through the given JFXPanel. The chart sits in
 * an AnchorPane whose minimum size comes from the statistics view's default width and height. The
 * slice count is printed to the console on each run.
 */
package com.daldafen.linkqualityrater.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import javax.swing.SwingUtilities;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.chart.PieChart;
import javafx.scene.layout.AnchorPane;

final class StatusChartTask implements Runnable {
		
	private TabStatistics statistics;
	private final JFXPanel panel;
	    
	StatusChartTask(TabStatistics statistics, JFXPanel panel) {
		this.statistics = statistics;
		this.panel = panel;
	}
	@Override
	public final void run() {
		
		AnchorPane anchorPane = new AnchorPane();
        // Unlike CountryChartTask, the pane gets a minimum size here from the statistics view's
        // defaults.
        anchorPane.setMinSize(statistics.defaultWidth, statistics.defaultHeight);       
        Scene scene = new Scene(anchorPane);
        ObservableList<PieChart.Data> pieChartStats = FXCollections.observableArrayList();
        List<PieChart.Data> list = new ArrayList<PieChart.Data>();
		PieChart chart = new PieChart();
		chart.setMinSize(anchorPane.getWidth(), anchorPane.getHeight());
		
		// Slices follow the map's own iteration order; each value is unboxed to int, and an empty
		// map gives an empty chart with only its title.
		Iterator<Entry<String, Integer>> entries = statistics.controller.getStatusCounts().entrySet().iterator();

		while (entries.hasNext()) {
		    Entry<String, Integer> entry = entries.next();
		    String key = entry.getKey();
		    int value = entry.getValue();
		    list.add(new PieChart.Data(key, value));
		}
		pieChartStats.addAll(list);
		System.out.println("rater stats :" + list.size());
		chart.setData(pieChartStats);
		chart.setTitle("Bilan des liens traités");
		anchorPane.getChildren().add(0, chart);

		panel.setScene(scene);
		// Each run adds the same JFXPanel to domainsSpacer, on the Swing thread. Swing first
		// removes it from any earlier parent.
		SwingUtilities.invokeLater(() -> statistics.domainsSpacer.add(panel));
	}
};
