/*
 * Static constants shared by the screens: the splash quote as HTML with <br> line breaks, colour
 * resource ids that the splash reads at [0][0], and the drawer labels.
 */
package com.belvinor.mychecklist;

class Mydata {
	public static String[] flashScreenQuote = {
			"\"You don't have <br>to be great to start, <br>but you have to <br>start to be great.\"<br><br> - Zig Ziglar."
	};
	
	public static int backgroundColor[][] = {
			{R.color.background_color_bright_theme,R.color.background_color_light_theme},
			{R.color.background_color_bright_word,R.color.background_color_light_word},
			{R.color.background_color_bright_quote,R.color.background_color_light_quote},
	};
	
	public static String[] options = {
			"Things",
			"Task",
			"Travel Plan"
	};	
}
