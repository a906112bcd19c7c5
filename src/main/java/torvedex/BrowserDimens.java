/*
 * Holds two integer constants named for browser actions context menu width and padding.
 */
package torvedex;

public final class BrowserDimens {
  public static final int browser_actions_context_menu_max_width = 2131165319;
  public static final int browser_actions_context_menu_min_padding = 2131165320;
}
