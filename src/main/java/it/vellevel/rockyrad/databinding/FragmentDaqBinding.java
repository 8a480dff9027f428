/*
 * Binds the nine child views of the fragment_daq layout to public final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root to bind directly. bind
 * resolves every child by id in field order and builds the object only once all nine are found.
 * The first absent id aborts with a NullPointerException that names that resource. The root must
 * be a ConstraintLayout, since bind casts it to one and getRoot returns it as one.
 */
package it.vellevel.rockyrad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.vellevel.rockyrad.R;

public final class FragmentDaqBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same view that was passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView daqFragmentPhotoView;

  @NonNull
  public final View frameDaqFragment;

  @NonNull
  public final ImageView stopButton;

  @NonNull
  public final TextView textViewCountsDynamic;

  @NonNull
  public final TextView textViewCountsStatic;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTimeDynamic;

  @NonNull
  public final TextView textViewTimeStatic;

  @NonNull
  public final ImageView timeSyncButton;

  /**
   * Private, so every instance comes from bind, and each field has passed its null check there.
   */
  private FragmentDaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView daqFragmentPhotoView, @NonNull View frameDaqFragment,
      @NonNull ImageView stopButton, @NonNull TextView textViewCountsDynamic,
      @NonNull TextView textViewCountsStatic, @NonNull TextView textViewName,
      @NonNull TextView textViewTimeDynamic, @NonNull TextView textViewTimeStatic,
      @NonNull ImageView timeSyncButton) {
    this.rootView = rootView;
    this.daqFragmentPhotoView = daqFragmentPhotoView;
    this.frameDaqFragment = frameDaqFragment;
    this.stopButton = stopButton;
    this.textViewCountsDynamic = textViewCountsDynamic;
    this.textViewCountsStatic = textViewCountsStatic;
    this.textViewName = textViewName;
    this.textViewTimeDynamic = textViewTimeDynamic;
    this.textViewTimeStatic = textViewTimeStatic;
    this.timeSyncButton = timeSyncButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here, so the layout's own root comes back rather than the parent, and bind
    // receives the right view.
    View root = inflater.inflate(R.layout.fragment_daq, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaqBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. The id variable
    // still holds the id tried last, which is the missing one.
    missingId: {
      id = R.id.daqFragmentPhotoView;
      ImageView daqFragmentPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (daqFragmentPhotoView == null) {
        break missingId;
      }

      id = R.id.frameDaqFragment;
      View frameDaqFragment = ViewBindings.findChildViewById(rootView, id);
      if (frameDaqFragment == null) {
        break missingId;
      }

      id = R.id.stopButton;
      ImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.textViewCountsDynamic;
      TextView textViewCountsDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountsDynamic == null) {
        break missingId;
      }

      id = R.id.textViewCountsStatic;
      TextView textViewCountsStatic = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountsStatic == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTimeDynamic;
      TextView textViewTimeDynamic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeDynamic == null) {
        break missingId;
      }

      id = R.id.textViewTimeStatic;
      TextView textViewTimeStatic = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeStatic == null) {
        break missingId;
      }

      id = R.id.timeSyncButton;
      ImageView timeSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (timeSyncButton == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new FragmentDaqBinding((ConstraintLayout) rootView, daqFragmentPhotoView,
          frameDaqFragment, stopButton, textViewCountsDynamic, textViewCountsStatic, textViewName,
          textViewTimeDynamic, textViewTimeStatic, timeSyncButton);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if only
    // the stop button is absent, the first two lookups pass and the message ends in id/stopButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
