/*
 * Supplies the single argument-free navigation action that moves from the ready screen on to the
 * DAQ screen.
 */
package it.vellevel.rockyrad;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class InputReadyFragmentDirections {
  private InputReadyFragmentDirections() {}

  @NonNull
  public static NavDirections actionInputReadyFragmentToDAQ() {
    return new ActionOnlyNavDirections(R.id.action_inputReadyFragment_to_DAQ);
  }
}
