package com.daldafen.linkqualityrater.ui.chart;

/**
 * The style of the chart.
 */
enum ChartStyle {

	/** Standard pie chart, splitted */	
	STANDARD,
	
	/** One single color on an uncolored background */	
	SIMPLE_INDICATOR,
	
	/** One single color on an colored background */	
	SIMPLE_INDICATOR_COLOR,
	
	/** One single color on an uncolored background using a stroke */	
	SIMPLE_INDICATOR_STROKE,
	
	/** Splitted but only count the first values which is the percent at the center of the chart */	
	GRADED_INDICATOR

}
