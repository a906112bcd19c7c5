/*
 * Holds a public name that both constructors leave null; the constructor's widget argument goes
 * unused.
 */
package dorvinia;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public class WidgetInfo {
  public String name;

  public WidgetInfo() {
    new HashMap<>();
    name = null;
  }

  public WidgetInfo(ConstraintWidget widget) {
    new HashMap<>();
    name = null;
  }
}
