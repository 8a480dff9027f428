/*
 * Offers the two ways out of the photo viewer: forward to time entry, or back to photo input to
 * take another picture. Both are id-only actions that pass an empty argument Bundle.
 */
package it.vellevel.rockyrad;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class PhotoViewerFragmentDirections {
  private PhotoViewerFragmentDirections() {}

  @NonNull
  public static NavDirections actionPhotoViewerFragmentToInputTimeFragment() {
    return new ActionOnlyNavDirections(R.id.action_photoViewerFragment_to_inputTimeFragment);
  }

  @NonNull
  public static NavDirections actionPhotoViewerFragmentToInputPhotoFragment() {
    return new ActionOnlyNavDirections(R.id.action_photoViewerFragment_to_inputPhotoFragment);
  }
}
