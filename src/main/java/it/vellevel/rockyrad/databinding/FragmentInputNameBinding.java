/*
 * Binds the name entry field, its ready indicator image and its prompt label from the
 * fragment_input_name layout. Either inflate overload inflates without attaching, adds the root to
 * the parent only on request, and hands it to bind. bind looks up editTextName, nameReady and
 * textViewInputName in that order and throws a NullPointerException naming the first one absent.
 * Only when all three exist is the binding built around the root, cast to ConstraintLayout.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.vellevel.rockyrad.R;

public final class FragmentInputNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final ImageView nameReady;

  @NonNull
  public final TextView textViewInputName;

  private FragmentInputNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextName, @NonNull ImageView nameReady,
      @NonNull TextView textViewInputName) {
    this.rootView = rootView;
    this.editTextName = editTextName;
    this.nameReady = nameReady;
    this.textViewInputName = textViewInputName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_name, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputNameBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // A break exits this block past the return, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.nameReady;
      ImageView nameReady = ViewBindings.findChildViewById(rootView, id);
      if (nameReady == null) {
        break missingId;
      }

      id = R.id.textViewInputName;
      TextView textViewInputName = ViewBindings.findChildViewById(rootView, id);
      if (textViewInputName == null) {
        break missingId;
      }

      // The root is cast last, after the three lookups, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new FragmentInputNameBinding((ConstraintLayout) rootView, editTextName, nameReady,
          textViewInputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
