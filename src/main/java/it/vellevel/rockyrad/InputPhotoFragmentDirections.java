/*
 * Supplies the one navigation action from the photo-input screen to the photo viewer, carrying
 * only its id and no arguments.
 */
package it.vellevel.rockyrad;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InputPhotoFragmentDirections {
  private InputPhotoFragmentDirections() {}

  @NonNull
  public static NavDirections actionInputPhotoFragmentToPhotoViewerFragment() {
    return new ActionOnlyNavDirections(R.id.action_inputPhotoFragment_to_photoViewerFragment);
  }
}
