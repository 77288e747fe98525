package com.daldafen.linkqualityrater.ui.chart;

import com.daldafen.linkqualityrater.model.Theme;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Simple pie chart.<br>
 * A set of helper static methods quickly creates a chart.
 */
public class SimplePieChart extends JPanel {

	/** The style of chart */
	private ChartStyle style = null;
	/** The fill color of the pie chart if not ChartStyle.STANDARD*/
	private Color fillColor;
	/** The percent from the center if not ChartStyle.STANDARD */
	private double percent = 0;

	/**
	 * Constructor. Set to ChartStyle.SIMPLE_INDICATOR
	 */
	public SimplePieChart(int percent) {

		this.style = ChartStyle.SIMPLE_INDICATOR;
		// Expected range is 0 to 100, which maps onto the full 360 degrees of the disc.
		this.percent = percent;
	}
	
	/**
	 * Constructor. Set to ChartStyle.SIMPLE_INDICATOR_COLOR
	 */
	private SimplePieChart(int percent, Color color) {

		this.style = ChartStyle.SIMPLE_INDICATOR_COLOR;
		// The percent argument is ignored. This style only paints a plain disc in the given color,
		// which serves as the inner mask of a ring.
		this.percent = 0;
		this.fillColor = color;
	}

	/**
	 * Override paintComponent
	 */
	@Override
	protected void paintComponent(final Graphics g) {

		// 1. Adjust to panel size
		int w = this.getSize().width;
		// Only the width is used, for both axes, so the panel must be square or the disc is
		// clipped or leaves a gap.
		Graphics2D g2 = (Graphics2D) g;
		// Use antialiasing
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		if (this.style == ChartStyle.SIMPLE_INDICATOR) {

			// Thickness
			g2.setStroke(new BasicStroke(30.0f));

			// Colors
			Color front = Color.white;
			Color behind = new Color(191, 98, 4);

			g2.setColor(front);
			g2.fillOval(0, 0, w, w);
			g2.setColor(behind);
			// Start angle -270 is 12 o'clock, and a negative extent sweeps clockwise. For example,
			// 11 percent gives 11 / 100 * 360 = 39.6, truncated to 39 degrees.
			g2.fillArc(0, 0, w, w, -270, -Double.valueOf(this.percent / 100 * 360).intValue());
		} else if (this.style == ChartStyle.SIMPLE_INDICATOR_COLOR) {
				g2.setColor(this.fillColor);
				g2.fillOval(0, 0, w, w);

				Double angle = (this.percent / 100) * 360;
				
				// angle is counter-clockwise, negative to have it clockwise
				g2.draw(new Arc2D.Double(0, 0, w, w, -270, -angle.intValue(), Arc2D.OPEN));

		} else if (this.style == ChartStyle.SIMPLE_INDICATOR_STROKE) {

			// Thickness
			g2.setStroke(new BasicStroke(0.0f));

			// Colors
			Color front = Color.white;
			Color behind = new Color(191, 98, 4);



			g2.setColor(front);
			g2.fillOval(0, 0, w, w);
			g2.setColor(behind);

			Double angle = (this.percent / 100) * 360;

			// angle is counter-clockwise, negative to have it clockwise
			g2.draw(new Arc2D.Double(0, 0, w, w, -270, -angle.intValue(), Arc2D.OPEN));


		} else if (this.style == ChartStyle.STANDARD) {

			// No data series is ever provided to this chart
			ArrayList<Double> stat = null;
			ArrayList<Color> colors = null;

			int startDegree = -270; // Starting degree
			for (int i = 0; i < stat.size(); i++) {
				g2.setColor(colors.get(i));
				Double angle = (stat.get(i) / 100) * 360; // in degree
				g2.fillArc(0, 0, w, w, startDegree, -angle.intValue()); // -angle is counter-clockwise
				startDegree -= angle.intValue();
			}
		} else if (this.style == ChartStyle.GRADED_INDICATOR) {

			// No data series is ever provided to this chart
			ArrayList<Double> stat = null;
			ArrayList<Color> colors = null;

			// Colors
			int startDegree = -270; // Starting degree
			double cumul = 0;

			for (int i = 0; i < stat.size(); i++) {
				g2.setColor(colors.get(i));
				Double val = (stat.get(i));
				cumul += val;

				// Cumul beyond the percent: draw only the remaining part and stop
				if (cumul > this.percent) {
					cumul -= val;
					g2.fillArc(0, 0, w, w, startDegree, -Double.valueOf(((this.percent - cumul) / 100) * 360).intValue());
					break;
				} else {
					Double angle = (val / 100) * 360; // in degree
					g2.fillArc(0, 0, w, w, startDegree, -angle.intValue()); // -angle is counter-clockwise
					startDegree -= angle.intValue();
				}

			}

		}
	}

	/**
	 * Helper to quickly create a large chart
	 */
	public static JLayeredPane createLargeChart(String title, int numberOnTotal, int percentage) {
		// 0. Prepare the main panel
		JLayeredPane mainPanel = new JLayeredPane();
		// Wider than the 200 px children, which leaves a margin on the right.
		mainPanel.setPreferredSize(new Dimension(220, 260));
		mainPanel.setBackground(Theme.PRIMARY_COLOR);

		// 1. The label
		JLabel label = new JLabel(title);
		label.setForeground(Theme.LIGHT_COLOR);
		label.setFont(new Font("Arial", Font.PLAIN, 14));
		label.setHorizontalAlignment(JLabel.CENTER);
		label.setVerticalAlignment(JLabel.TOP);
		label.setBounds(0, 0, 200, 200);
		// In a JLayeredPane a higher layer paints on top: title 1, ring 2, inner disc 20, text 40.
		// Changing the order hides the ring or the numbers.
		mainPanel.add(label, new Integer(1), 0);

		// 2. The graphical chart
		SimplePieChart chartInv = new SimplePieChart(percentage);
		// Moved down 40 px to leave room for the title above.
		chartInv.setBounds(0, 40, 200, 200);
		mainPanel.add(chartInv, new Integer(2), 0);

		// 3. The 40 px smaller inner disc
		SimplePieChart chart = new SimplePieChart(0, Theme.PRIMARY_COLOR);// surely not the best way do it but we reuse the class....
		// Inset by 20 px from the ring on every side: (0+20, 40+20) with 200 - 40 = 160. It stays
		// concentric and leaves a 20 px band of the ring visible.
		chart.setBounds(20, 60, 160, 160);
		mainPanel.add(chart, new Integer(20), 0);

		// 4. The content
		String textCenter = "<html><body style='color:#ffffff'><p style='text-align:center;font-size:18px;color:#d6d9df;font-weight:100'>" + numberOnTotal
				+ "</p><p style='font-size:21px;'>" + percentage + "<span style='font-weight:100'>%</span></p></body></html>";
		final JLabel labelCenter = new JLabel(textCenter);
		labelCenter.setBounds(0, 90, 200, 100);
		labelCenter.setHorizontalAlignment(JLabel.CENTER);
		mainPanel.add(labelCenter, new Integer(40), 0);
		return mainPanel;
	}

	/**
	 * Helper to quickly create a small chart
	 */
	public static JLayeredPane createSmallChart(String title, int numberOnTotal, int percentage) {

				// 0. Prepare the main panel
				JLayeredPane mainPanel = new JLayeredPane();
				// Adds 15 px of margin around the 150 px chart.
				mainPanel.setPreferredSize(new Dimension(150+15, 180+15));

				// 1. The label
				JLabel label = new JLabel(title);
				label.setForeground(Theme.LIGHT_COLOR);
				label.setFont(new Font("Arial", Font.PLAIN, 14));
				label.setHorizontalAlignment(JLabel.CENTER);
				label.setVerticalAlignment(JLabel.TOP);
				label.setBounds(0, 0, 150, 150);
				mainPanel.add(label, new Integer(1), 0);

				// 2. The graphical chart
				SimplePieChart chartInv = new SimplePieChart(percentage);
				chartInv.setBounds(0, 30, 150, 150);
				mainPanel.add(chartInv, new Integer(2), 0);

				// 3. The 30 px smaller inner disc
				SimplePieChart chart = new SimplePieChart(0, Theme.PRIMARY_COLOR);// surely not the best way do it but we reuse the class....
				// Same layout at 150 px: offset (0+15, 30+15) with size 120 leaves a 15 px ring.
				chart.setBounds(15, 45, 150-30, 150-30);
				mainPanel.add(chart, new Integer(20), 0);

				// 4. The content
				String textCenter = "<html><body style='color:#ffffff'><p style='text-align:center;font-size:14px;color:#d6d9df;font-weight:100'>" + numberOnTotal
						+ "</p><p style='font-size:18px;'>" + percentage + "<span style='font-weight:100'>%</span></p></body></html>";
				final JLabel labelCenter = new JLabel(textCenter);
				// 0.45 * 150 = 67 and 0.5 * 150 = 75, which centres the text in the inner disc.
				labelCenter.setBounds(0, (int)(0.45*150), 150, (int)(0.5*150));
				labelCenter.setHorizontalAlignment(JLabel.CENTER);
				mainPanel.add(labelCenter, new Integer(40), 0);
				return mainPanel;
	}
	
	/**
	 * Test
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame();
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setPreferredSize(new Dimension(330, 400));
		GridBagConstraints gc = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(3, 3, 0, 3), 0, 0);

		panel.add(SimplePieChart.createLargeChart("NoFollow", 5, 11), gc);
		gc.gridx = 1;
		panel.add(SimplePieChart.createLargeChart("Money KW", 12, 4), gc);
		gc.gridx = 2;
		panel.add(SimplePieChart.createLargeChart("Low PR", 2, 3), gc);
		gc.gridx = 0;
		gc.gridy = 1;
		panel.add(SimplePieChart.createLargeChart("lowPROptimized", 8, 52), gc);
		gc.gridx = 1;
		panel.add(SimplePieChart.createLargeChart("ImageLink", 66, 74), gc);
		gc.gridx = 2;
		panel.add(SimplePieChart.createLargeChart("No Alt", 121, 88), gc);

		frame.add(panel);
		frame.setSize(new Dimension(330, 400));
		frame.setVisible(true);
	}

}
