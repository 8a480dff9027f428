/*
 * Binds the time-entry layout fragment_input_time: two NumberPickers, their two labels, a prompt
 * label and a ready image. inflate builds the view tree detached, attaches it only on request, and
 * delegates to bind, which finds all six children by id in field order. The first id that resolves
 * to nothing stops the lookups and produces a NullPointerException naming that resource. Otherwise
 * the binding is built around the root, cast to ConstraintLayout.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.vellevel.rockyrad.R;

public final class FragmentInputTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as found. This class sets no range or value on either picker, so any limits come from
   * the layout or from the caller.
   */
  @NonNull
  public final NumberPicker numberPickerHH;

  @NonNull
  public final NumberPicker numberPickerMM;

  @NonNull
  public final TextView textViewHH;

  @NonNull
  public final TextView textViewInputTime;

  @NonNull
  public final TextView textViewMM;

  @NonNull
  public final ImageView timeReady;

  /**
   * Private, so instances exist only after bind has confirmed that all six views are present.
   */
  private FragmentInputTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPicker numberPickerHH, @NonNull NumberPicker numberPickerMM,
      @NonNull TextView textViewHH, @NonNull TextView textViewInputTime,
      @NonNull TextView textViewMM, @NonNull ImageView timeReady) {
    this.rootView = rootView;
    this.numberPickerHH = numberPickerHH;
    this.numberPickerMM = numberPickerMM;
    this.textViewHH = textViewHH;
    this.textViewInputTime = textViewInputTime;
    this.textViewMM = textViewMM;
    this.timeReady = timeReady;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false, so inflate returns the layout's root, not the parent that bind must not
    // receive.
    View root = inflater.inflate(R.layout.fragment_input_time, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputTimeBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Any break leaves this block, skipping the return, with id naming the lookup that failed.
    missingId: {
      id = R.id.numberPickerHH;
      NumberPicker numberPickerHH = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerHH == null) {
        break missingId;
      }

      id = R.id.numberPickerMM;
      NumberPicker numberPickerMM = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMM == null) {
        break missingId;
      }

      id = R.id.textViewHH;
      TextView textViewHH = ViewBindings.findChildViewById(rootView, id);
      if (textViewHH == null) {
        break missingId;
      }

      id = R.id.textViewInputTime;
      TextView textViewInputTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputTime == null) {
        break missingId;
      }

      id = R.id.textViewMM;
      TextView textViewMM = ViewBindings.findChildViewById(rootView, id);
      if (textViewMM == null) {
        break missingId;
      }

      id = R.id.timeReady;
      ImageView timeReady = ViewBindings.findChildViewById(rootView, id);
      if (timeReady == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed.
      return new FragmentInputTimeBinding((ConstraintLayout) rootView, numberPickerHH,
          numberPickerMM, textViewHH, textViewInputTime, textViewMM, timeReady);
    }
    // For example, if only timeReady is missing, five lookups pass and the message names the
    // timeReady id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
