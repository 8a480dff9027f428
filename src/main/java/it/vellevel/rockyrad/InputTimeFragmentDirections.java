/*
 * Supplies the one navigation action from the time-entry screen to the ready screen, carrying only
 * an action id, without arguments.
 */
package it.vellevel.rockyrad;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InputTimeFragmentDirections {
  private InputTimeFragmentDirections() {}

  @NonNull
  public static NavDirections actionInputTimeFragmentToInputReadyFragment() {
    return new ActionOnlyNavDirections(R.id.action_inputTimeFragment_to_inputReadyFragment);
  }
}
