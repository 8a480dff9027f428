/*
 * Supplies the single id-only navigation action from the name-entry screen to the photo step, with
 * no arguments.
 */
package it.vellevel.rockyrad;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InputNameFragmentDirections {
  private InputNameFragmentDirections() {}

  @NonNull
  public static NavDirections actionInputNameFragmentToInputPhoto() {
    return new ActionOnlyNavDirections(R.id.action_inputNameFragment_to_inputPhoto);
  }
}
