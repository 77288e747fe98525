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

/**
 * Builds a pie chart from getCountryCounts, one slice per entry, and places it in networkHeader.
 * Unlike StatusChartTask, no minimum size is set on the pane.
 */
final class CountryChartTask implements Runnable {
	
	private TabStatistics statistics;
	private final JFXPanel panel;
	    
	CountryChartTask(TabStatistics statistics, JFXPanel panel) {
		this.statistics = statistics;
		this.panel = panel;
	}
	
	@Override
	public final void run() {
		AnchorPane anchorPane = new AnchorPane();
        Scene scene = new Scene(anchorPane);
        ObservableList<PieChart.Data> pieChartStats = FXCollections.observableArrayList();
        List<PieChart.Data> list = new ArrayList<PieChart.Data>();
		PieChart chart = new PieChart();
		// The pane has not been laid out yet, so both sizes read 0 here.
		chart.setMinSize(anchorPane.getWidth(), anchorPane.getHeight());
		
		Iterator<Entry<String, Integer>> entries = statistics.controller.getCountryCounts().entrySet().iterator();
		while (entries.hasNext()) {
		    Entry<String, Integer> entry = entries.next();
		    String key = entry.getKey();
		    int value = entry.getValue();
		    list.add(new PieChart.Data(key, value));
		}
		pieChartStats.addAll(list);
		System.out.println("country stats :" + list.size());
		chart.setData(pieChartStats);
		chart.setTitle("Pays des URLs testées");
		anchorPane.getChildren().add(0, chart);

		panel.setScene(scene);
		
		// The same JFXPanel is moved here on each run, on the Swing thread, because Swing removes
		// it from any earlier parent.
		SwingUtilities.invokeLater(() -> statistics.networkHeader.add(panel));
	
	}
}
