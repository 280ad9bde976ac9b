/*
 * Visibility states: two settled and two mid-transition.
 */
package ui.animation;

public enum VisibilityState {
	/**
	 * 显示,显示中,隐藏,隐藏中
	 */
	Show,Showing,Dismiss,Dismissing

}
