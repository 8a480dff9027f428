/*
 * Carries the single required navigation argument screenshotFilename, a non-null String, between a
 * Bundle or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read it and throw
 * IllegalArgumentException when the key is absent or holds null. toBundle and toSavedStateHandle
 * write it back under the same key. Builder starts from a filename or from an existing instance,
 * can replace the value, and build copies its map into a new instance. Equality and hashing depend
 * only on the filename.
 */
package it.vellevel.rockyrad;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class screenshotViewerFragmentArgs implements NavArgs {
  @SuppressWarnings("StaticFinalBuilder")
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two from methods, which either put the filename right away or throw.
   */
  private screenshotViewerFragmentArgs() {
  }

  private screenshotViewerFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later changes to a Builder's map
    // do not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static screenshotViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    screenshotViewerFragmentArgs result = new screenshotViewerFragmentArgs();
    // Sets the loader the bundle uses to unparcel its contents, before any key is read.
    bundle.setClassLoader(screenshotViewerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("screenshotFilename")) {
      String screenshotFilename;
      screenshotFilename = bundle.getString("screenshotFilename");
      // A key that is present but holds null is rejected just like a missing key, so every
      // instance that is returned holds a non-null filename.
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("screenshotFilename", screenshotFilename);
    } else {
      throw new IllegalArgumentException("Required argument \"screenshotFilename\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static screenshotViewerFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    screenshotViewerFragmentArgs result = new screenshotViewerFragmentArgs();
    if (savedStateHandle.contains("screenshotFilename")) {
      String screenshotFilename;
      // The get call is generic, so a stored value that is not a String fails with
      // ClassCastException at this assignment, before the null check.
      screenshotFilename = savedStateHandle.get("screenshotFilename");
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      result.arguments.put("screenshotFilename", screenshotFilename);
    } else {
      throw new IllegalArgumentException("Required argument \"screenshotFilename\" is missing and does not have an android:defaultValue");
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getScreenshotFilename() {
    // Every construction path puts or copies this key with a non-null value, so this cast reads a
    // String that is always present.
    return (String) arguments.get("screenshotFilename");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The presence check skips writing when the key is absent, so the result never holds a null
    // entry for it.
    if (arguments.containsKey("screenshotFilename")) {
      String screenshotFilename = (String) arguments.get("screenshotFilename");
      __result.putString("screenshotFilename", screenshotFilename);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle each call, so changes to the returned handle do not affect this
    // instance.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("screenshotFilename")) {
      String screenshotFilename = (String) arguments.get("screenshotFilename");
      __result.set("screenshotFilename", screenshotFilename);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing with getClass makes instances of different classes unequal, even subclasses.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    screenshotViewerFragmentArgs that = (screenshotViewerFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key never equals one without it.
    if (arguments.containsKey("screenshotFilename") != that.arguments.containsKey("screenshotFilename")) {
      return false;
    }
    // Null-safe comparison: the two are equal when both filenames are null or when String.equals
    // holds.
    if (getScreenshotFilename() != null ? !getScreenshotFilename().equals(that.getScreenshotFilename()) : that.getScreenshotFilename() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Seed 1 times 31 plus the filename's hash. For "a", that is 31 + 97 = 128, and a null
    // filename gives 31.
    result = 31 * result + (getScreenshotFilename() != null ? getScreenshotFilename().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "screenshotViewerFragmentArgs{"
        + "screenshotFilename=" + getScreenshotFilename()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("StaticFinalBuilder")
    private final HashMap arguments = new HashMap();

    public Builder(screenshotViewerFragmentArgs original) {
      // Copies the entries, so editing this Builder leaves the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String screenshotFilename) {
      // Rejects null at construction, so every Builder holds the key from the start and build
      // always yields a complete instance.
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screenshotFilename", screenshotFilename);
    }

    @NonNull
    public screenshotViewerFragmentArgs build() {
      // The private constructor copies the map, so the Builder can keep being changed and reused
      // after build without altering results already built.
      screenshotViewerFragmentArgs result = new screenshotViewerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setScreenshotFilename(@NonNull String screenshotFilename) {
      if (screenshotFilename == null) {
        throw new IllegalArgumentException("Argument \"screenshotFilename\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the existing value; the map never holds more than this one key.
      this.arguments.put("screenshotFilename", screenshotFilename);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreenshotFilename() {
      // Reads the Builder's current value, reflecting any earlier setScreenshotFilename call.
      return (String) arguments.get("screenshotFilename");
    }
  }
}
