/*
 * Immutable shown flag with an optional title; toString adds the quoted title only when it is
 * non-null, giving Info(isShown=false) otherwise.
 */
package app.hook;

public final class VisibilityInfo {
   public final boolean shown;
   public final String title;

   public VisibilityInfo(boolean shown, String title) {
      this.shown = shown;
      this.title = title;
   }

   @Override
   public final String toString() {
      String titleSuffix = (this.title != null) ? "; title=\"" + this.title + "\"" : "";
      return "Info(isShown=" + this.shown + titleSuffix + ")";
   }
}
