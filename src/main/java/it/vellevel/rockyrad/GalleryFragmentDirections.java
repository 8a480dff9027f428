/*
 * Builds the three navigation requests that leave the gallery screen: to name entry, to the DAQ
 * screen and to the screenshot viewer. The first two wrap only an action id in
 * ActionOnlyNavDirections, so they pass an empty argument Bundle. The viewer action is its own
 * class, which keeps the chosen file name in a private map. It hands the name over as a Bundle
 * string under "screenshotFilename" when the Navigation library calls getArguments. Equality and
 * hashing cover both the name and the action id, so two requests for the same file through this
 * action are treated as one value.
 */
package it.vellevel.rockyrad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class GalleryFragmentDirections {
  private GalleryFragmentDirections() {}

  @NonNull
  public static NavDirections actionGalleryFragmentToInputNameFragment() {
    // No arguments go with this action; the destination gets an empty Bundle.
    return new ActionOnlyNavDirections(R.id.action_GalleryFragment_to_inputNameFragment);
  }

  @NonNull
  public static ActionGalleryFragmentToScreenshotViewerFragment actionGalleryFragmentToScreenshotViewerFragment(
      @NonNull String screenshotFilename) {
    return new ActionGalleryFragmentToScreenshotViewerFragment(screenshotFilename);
  }

  @NonNull
  public static NavDirections actionGalleryFragmentToDaqFragment() {
    return new ActionOnlyNavDirections(R.id.action_GalleryFragment_to_daqFragment);
  }

  public static class ActionGalleryFragmentToScreenshotViewerFragment implements NavDirections {
    /**
     * Holds a single String under "screenshotFilename", which makes the raw-typed casts in the
     * getters hold.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionGalleryFragmentToScreenshotViewerFragment(@NonNull String screenshotFilename) {
      // @NonNull is not enforced at runtime, so null from plain Java callers is refused here with
      // IllegalArgumentException.
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenshotFilename", screenshotFilename);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionGalleryFragmentToScreenshotViewerFragment setScreenshotFilename(
        @NonNull String screenshotFilename) {
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier name under the same key; the map never holds more than one entry.
      this.arguments.put("screenshotFilename", screenshotFilename);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle on every call keeps caller edits away from the stored name.
      Bundle __result = new Bundle();
      if (arguments.containsKey("screenshotFilename")) {
        String screenshotFilename = (String) arguments.get("screenshotFilename");
        __result.putString("screenshotFilename", screenshotFilename);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_GalleryFragment_to_screenshotViewerFragment;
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
      ActionGalleryFragmentToScreenshotViewerFragment that = (ActionGalleryFragmentToScreenshotViewerFragment) object;
      // Both sides always hold the key, so in practice this check passes and the name comparison
      // decides.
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
      // With the name "a" (hash 97), the first step gives 31+97 = 128, and the next gives 3968
      // plus the action id.
      result = 31 * result + (getScreenshotFilename() != null ? getScreenshotFilename().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGalleryFragmentToScreenshotViewerFragment(actionId=" + getActionId() + "){"
          + "screenshotFilename=" + getScreenshotFilename()
          + "}";
    }
  }
}
