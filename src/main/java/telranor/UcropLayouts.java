/*
 * Holds one integer constant named for the ucrop menu activity.
 */
package telranor;

public final class UcropLayouts {
  public static final int ucrop_menu_activity = 2131623938;
}
