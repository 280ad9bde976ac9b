/*
 * States of an open/close transition: two at rest and two in motion.
 */
package ui.animation;

public enum OpenCloseState {
	Open,Close,Opening,Closing;
}
