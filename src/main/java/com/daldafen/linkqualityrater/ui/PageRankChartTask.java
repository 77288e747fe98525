/*
 * Fills the PageRank statistics view: on each run it loads the HBox layout from statistics.fxml,
 * puts a pie chart of the page-rank distribution first and a bar chart of top-level-domain counts
 * second, sets the scene on the given JFXPanel and posts a Swing task that adds that panel to
 * pageRankChart. Both charts read string tables from the StatsTableModel, whose rows hold a label
 * in column 0 and a count written as an integer in column 1. If the layout fails to load, the
 * stack trace is printed and nothing is added.
 */
package com.daldafen.linkqualityrater.ui;

import com.daldafen.linkqualityrater.model.StatsTableModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.XYChart;
import javafx.scene.layout.HBox;

final class PageRankChartTask implements Runnable {
    
    private TabStatistics statistics;
	private final StatsTableModel pageStats;
	private final JFXPanel panel;
    
    PageRankChartTask(TabStatistics statistics, StatsTableModel pageStats, JFXPanel panel) {
		this.statistics = statistics;
		this.pageStats = pageStats;
		this.panel = panel;
	}

	@Override
	public final void run() {
		   try {
              FXMLLoader loader = new FXMLLoader();
              loader.setLocation(TabStatistics.class.getResource("statistics.fxml"));
              HBox chartBox = (HBox)loader.load();
              Scene scene = new Scene(chartBox);
          		
              ObservableList<PieChart.Data> pieChartStats = FXCollections.observableArrayList();
              List<PieChart.Data> list = new ArrayList<PieChart.Data>();
          	  PieChart chart = new PieChart();
          	  // Rows with a zero count get no slice. The percentage is taken over the session's
          	  // total page count, not the sum of the rows, with integer division: a row {"3",
          	  // "12"} with 48 pages gives 1200 / 48 = 25 and the label "PR 3 : 12 (25%)".
          	  for (int i =0; i<pageStats.getPrDistribution().length; i++) {
          		  if (Double.parseDouble(pageStats.getPrDistribution()[i][1]) != 0) {
          			  int percentage = ((100 *Integer.parseInt(pageStats.getPrDistribution()[i][1])))/(statistics.fenetre.controller.pages.size());
	          		  StringBuilder builder = new StringBuilder();
	          		  builder.append("PR ").append(pageStats.getPrDistribution()[i][0]).append(" :").append(" ");
	          		  builder.append(pageStats.getPrDistribution()[i][1]).append(" ").append("(").append(percentage).append("%").append(")");
	          		  list.add(new PieChart.Data(builder.toString(), Integer.parseInt(pageStats.getPrDistribution()[i][1])));
          		  }
          	  }
          	  pieChartStats.addAll(list);
          	  chart.setData(pieChartStats);
          	  chart.setTitle("Distribution su TBPR des pages d'accueil");
          	  // Index 0 puts the pie chart before any children the FXML layout already holds.
          	  chartBox.getChildren().add(0, chart);
          	  String[][] topLevelDomainStats = pageStats.getTldTable();
          	  List<XYChart.Series<String, Number>> domainList = new ArrayList<XYChart.Series<String, Number>>();
          	  ObservableList<String> topDomainsList = FXCollections.observableArrayList();
              NumberAxis yAxis = new NumberAxis();
              // The axis uses topDomainsList, filled below in table order, so the bars follow the
              // order of the rows in getTldTable.
              CategoryAxis xAxis = new CategoryAxis(topDomainsList);
              BarChart<String, Number> barChart = new BarChart<String, Number>(xAxis, yAxis);
              XYChart.Series<String, Number> domainStats = new XYChart.Series<String, Number>();
              domainStats.setName("Nombre de TLD");
              for (int i = 0; i < topLevelDomainStats.length; i++) {
            	  topDomainsList.add(topLevelDomainStats[i][0]);
            	  domainStats.getData().add(new XYChart.Data<String, Number>(topLevelDomainStats[i][0],Integer.parseInt(topLevelDomainStats[i][1])));
              }
              domainList.add(domainStats);
              barChart.getData().addAll(domainList);
              barChart.setTitle("Distribution des Top Level Domain");
              // Index 1 puts the bar chart right after the pie chart.
              chartBox.getChildren().add(1, barChart);	
              panel.setScene(scene);
              // The JFXPanel is a Swing component, so it is added to pageRankChart on the Swing
              // event thread.
              SwingUtilities.invokeLater(() -> statistics.pageRankChart.add(panel));
              panel.setScene(scene);
     		}
          catch (IOException e) {
                e.printStackTrace();
          }
        }
	};
