/*
 * Builds the navigation request that moves from the DAQ screen to the screenshot viewer, carrying
 * one argument: the screenshot's file name. The static factory creates an action object, and the
 * optional setter can replace the name before use. The AndroidX Navigation library then reads
 * getActionId and getArguments when the action is passed to navigate. The name is kept in a
 * private map under the key "screenshotFilename" and is copied into a new Bundle under that same
 * key on every getArguments call.
 */
package it.vellevel.rockyrad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class DAQFragmentDirections {
  private DAQFragmentDirections() {}

  @NonNull
  public static ActionDaqFragmentToScreenshotViewerFragment actionDaqFragmentToScreenshotViewerFragment(
      @NonNull String screenshotFilename) {
    return new ActionDaqFragmentToScreenshotViewerFragment(screenshotFilename);
  }

  public static class ActionDaqFragmentToScreenshotViewerFragment implements NavDirections {
    /**
     * Only String values are ever put here, and only under the key "screenshotFilename", so the
     * unchecked casts below cannot fail.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDaqFragmentToScreenshotViewerFragment(@NonNull String screenshotFilename) {
      // @NonNull is only a hint to tools, so a null passed from plain Java code is rejected here
      // instead of becoming a null Bundle entry later.
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenshotFilename", screenshotFilename);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDaqFragmentToScreenshotViewerFragment setScreenshotFilename(
        @NonNull String screenshotFilename) {
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenshotFilename", screenshotFilename);
      // Returns the same object so that setter calls can be chained before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is made on each call, so a caller that changes it does not alter the name
      // stored in this action.
      Bundle __result = new Bundle();
      // The constructor always stores the key and nothing removes it, so the copy happens for
      // every instance made through the factory.
      if (arguments.containsKey("screenshotFilename")) {
        String screenshotFilename = (String) arguments.get("screenshotFilename");
        __result.putString("screenshotFilename", screenshotFilename);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_daqFragment_to_screenshotViewerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreenshotFilename() {
      return (String) arguments.get("screenshotFilename");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDaqFragmentToScreenshotViewerFragment that = (ActionDaqFragmentToScreenshotViewerFragment) object;
      if (arguments.containsKey("screenshotFilename") != that.arguments.containsKey("screenshotFilename")) {
        return false;
      }
      if (getScreenshotFilename() != null ? !getScreenshotFilename().equals(that.getScreenshotFilename()) : that.getScreenshotFilename() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For the name "a" (hash 97), this gives 31*1+97 = 128, then 31*128 plus the action id, so
      // actions that are equal also hash alike.
      result = 31 * result + (getScreenshotFilename() != null ? getScreenshotFilename().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDaqFragmentToScreenshotViewerFragment(actionId=" + getActionId() + "){"
          + "screenshotFilename=" + getScreenshotFilename()
          + "}";
    }
  }
}
